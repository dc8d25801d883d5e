/*
 * Installs a crash handler for error stacks and starts logcat reading for this application when it
 * initialises.
 */
package com.pellano.Toolbox;

import runtime.android.core.BaseApplication;

import tdr.util.CrashHandler;
import tdr.util.TDRLogcatReader;

public class TiecodeDebugApplication extends BaseApplication {
	@Override
	public void onInit() {
		//Catch Error Stack
		CrashHandler.getInstance().init();
		//Logcat Catch
		TDRLogcatReader.onContext(this, "com.tiecode.develop");
	}
}
