/*
 * Launch screen that chooses the colors other pages share, checks the app's signing signature,
 * then asks a server whether a newer version exists. The gradient and status-bar color are stored
 * in static fields, picked by the current hour. A signature mismatch stops at a red warning.
 * Otherwise an async request reports back through listeners on networkClient. A higher version
 * shows a blocking update dialog, no update leads to ToolboxPage, and a failure lets a tap on the
 * screen resend the request.
 */
package com.pellano.Toolbox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import textkit.common.strings.StringUtil;

import dialogkit.support.popup.DialogConfig;
import dialogkit.support.popup.DialogStyle;
import dialogkit.support.popup.MessageDialog;

import uikit.core.widget.ViewUtil;
import uikit.core.widget.AnchorLayout;
import uikit.core.widget.Panel;
import uikit.core.widget.View;
import uikit.core.widget.ButtonView;
import uikit.core.widget.ImageView;
import uikit.core.widget.JsonUtil;
import uikit.core.widget.HttpClient;
import uikit.core.widget.RuntimePolicy;
import uikit.core.widget.PrefsUtil;
import uikit.core.widget.DateUtil;
import uikit.core.widget.ActivityUtil;
import uikit.core.widget.BasePage;

import appkit.meta.pkginfo.AppInfo;

public class SplashActivity extends BasePage {

	public AnchorLayout rootLayout;
	public Panel logoPanel;
	public ImageView logoImage;
	public ButtonView appNameLabel;
	public ButtonView statusLabel;
	public ButtonView versionLabel;
	/**
	 * One client serves both the first request and any retry, so the listeners set once in
	 * onLoaded handle every response.
	 */
	public HttpClient networkClient = new HttpClient();
	public int themeResId = R.style.纯白; // 主题资源(默认)
	/**
	 * Static so SettingsPage can read them; they hold 0 and an empty array until onLoaded assigns
	 * them.
	 */
	public static int themeColor = 0; // 主题颜色值(可改)
	public static int[] gradientColors = new int[0]; // 渐变颜色数组(可改)
	/**
	 * Only lays out the logo, name, status and version widgets. The image, the version text and
	 * every status change come from onLoaded.
	 */
	public void onInit() {
		setLayout(rootLayout = new AnchorLayout(this));
		logoPanel = new Panel(this);
		logoImage = new ImageView(this);
		appNameLabel = new ButtonView(this);
		statusLabel = new ButtonView(this);
		versionLabel = new ButtonView(this);

		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		rootLayout.setBackgroundColor(-1);
		rootLayout.setFitsSystemWindows(true);
		rootLayout.addComponent(logoPanel);
		logoPanel.setWidth(-1);
		logoPanel.setHeightDp(300);
		rootLayout.setChildTopOffset(logoPanel , 145);
		logoPanel.setBackgroundColor(0x00FFFFFF);
		logoPanel.setCardElevation(0);
		logoPanel.setCornerRadius(0);
		rootLayout.setChildCentering(logoPanel , 1);
		rootLayout.setChildLeftOffset(logoPanel , 40);
		rootLayout.setChildRightOffset(logoPanel , 40);
		logoPanel.addComponent(logoImage);
		logoImage.setWidth(-1);
		logoImage.setClipToOutline(true);
		logoImage.setHeight(-1);
		logoImage.setAdjustViewBounds(true);
		logoImage.setScaleType(0);
		rootLayout.addComponent(appNameLabel);
		appNameLabel.setWidth(-1);
		appNameLabel.setHeight(-2);
		appNameLabel.setText("星瀚工具箱");
		appNameLabel.setClipToOutline(true);
		rootLayout.setChildCentering(appNameLabel , 0);
		appNameLabel.setTextSize(30);
		appNameLabel.setGravity(17);
		appNameLabel.setTextColor(0xFF000000);
		appNameLabel.setBold(true);
		rootLayout.setChildTopOffset(appNameLabel , 20);
		rootLayout.addComponent(statusLabel);
		statusLabel.setText("正在加载中...");
		statusLabel.setGravity(17);
		rootLayout.addComponent(versionLabel);
		rootLayout.setChildTopMargin(versionLabel , 700);
		versionLabel.setAllCaps(false);
		versionLabel.setGravity(17);
		versionLabel.setTextSize(15);
		versionLabel.setTextColor(0xFF000000);
		versionLabel.setBold(true);
	}

	@Override
	public void onLoaded() {
		ActivityUtil.setScreenOrientation(this , 1);
		RuntimePolicy.relaxThreadPolicy();
		RuntimePolicy.relaxVmPolicy();
		// Registers both preference keys before the update handler or SettingsPage reads 启动界面预加载.
		PrefsUtil.register(this,"启动界面预加载");
		PrefsUtil.register(this,"公告时间");
		// 初始化多模式弹窗
		DialogConfig.init(this);
		// 提前设置动画样式
		DialogConfig.setAnimationStyle(0);

		// 配置提示框
		DialogConfig.setGlobalStyle(DialogStyle.DEFAULT);
		// The hour picks the color set. The ranges are inclusive, so 8 is still the morning branch
		// and 9 the daytime one, and the final else covers 19 to 23 and 0 to 5. For example, 17
		// takes the dusk branch.
		int hour = StringUtil.toInt(DateUtil.formatNow("HH"), 10);
		if (hour >= 6 && hour <= 8) {
            // 清晨（日出）
            // 渐变色：蓝色 → 橙金色
            gradientColors = new int[] {0xFF5190DB,0xFFE29E5F};
			themeColor = 0xFFE29E5F; // 橙金色作为标题栏颜色
        } else if (hour >= 9 && hour <= 16) {
            // 白天
            gradientColors = new int[] {0xFF5190DB, 0xFF5190DB}; // 蓝色 → 蓝色
			themeColor = 0xFF5190DB; // 蓝色作为标题栏颜色
        } else if (hour >= 17 && hour <= 18) {
            // 傍晚（日落）
            // 渐变色：橙金色 → 蓝色
            gradientColors = new int[] {0xFFE29E5F, 0xFF5190DB};
			themeColor = 0xFF5190DB; // 蓝色作为标题栏颜色
        } else {
            // 晚上（夜晚）
            // 渐变色：浅蓝色 → 深蓝色
            gradientColors = new int[] {0xFF73EBFD,0xFF0050C2};
			themeColor = 0xFF0050C2; // 深蓝色作为标题栏颜色
        }
        ActivityUtil.setLightStatusBar(this,false);
		versionLabel.setText("v " + AppInfo.getVersionName(this));
		// 设置图标面板圆角
		applyPanelCorners(logoPanel, 45.0);
		logoImage.setImageResource(R.drawable.应用图标);
		statusLabel.setText("正在校验签名...");
		// Compares the MD5 signing signature with a fixed value. On a mismatch the status turns
		// red and nothing else runs from this method, so no update request is sent.
		if(StringUtil.notEquals(AppInfo.getSignature(this,"MD5"),"044c5b3ada6dc1647e70dc85286bce66")) {
			statusLabel.setText("签名校验失败！您下载的是盗版APP！");
			statusLabel.setTextColor(0xFFFF0000);
		} else {
			statusLabel.setText("签名校验完毕");
			statusLabel.setText("正在检查更新...");
			// The listeners below stay on networkClient, so the retry sent from the failure
			// handler also reports through them.
			networkClient.requestAsync("https://update.example/api/getUpdate","appId=YOUR_APP_ID",null,6000,"UTF-8");
			networkClient.setOnSuccessListener(new HttpClient.OnSuccessListener(){
					@Override public void dispatch(String response, byte[] data, String charset) {
						// A missing versionCode reads as 0, so the update branch runs only when
						// the server reports a code above the installed one. For example, an
						// installed 5 against a server 6 shows the dialog.
						JSONObject response_ = JsonUtil.getJSONObject(JsonUtil.parse(response),"result");
						int versionCode = JsonUtil.getInt(response_,"versionCode",0);
						final String downloadUrl = JsonUtil.getString(response_,"download");
						if (AppInfo.getVersionCode(SplashActivity.this) < versionCode) {
							statusLabel.setText("有新版本！");
							// 构建消息弹窗
							MessageDialog messageDialog = new MessageDialog();
							messageDialog.setTitle("有新版本~v" + JsonUtil.getString(response_,"versionName")); // 设置标题
							messageDialog.setMessage(JsonUtil.getString(response_,"content")); // 设置消息内容
							messageDialog.setOkButton("前往更新"); // 确认按钮
							messageDialog.setCancelButton("退出应用"); // 取消按钮
							// The dialog can't be dismissed, so the user must either go to the
							// download or quit, and both buttons finish this activity.
							messageDialog.setCancelable(false); // 不可取消
							messageDialog.show();
								// 设置确认按钮的监听器
							messageDialog.setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
									@Override
									public boolean dispatch() {
										// Opens the download link through a view intent, then
										// closes the splash screen.
										openUrl(SplashActivity.this,downloadUrl);
										finish();
										return true;
									}
								});

							// 设置取消按钮的监听器
							messageDialog.setOnCancelButtonClickListener(new MessageDialog.OnCancelButtonClickListener() {
									@Override
									public boolean dispatch() {
										finish();
										return true;
									}
								});
						} else {
							statusLabel.setText("无新版本");
							// With the 启动界面预加载 flag on, which is the default, ToolboxPage and
							// AboutPage are constructed ahead of time. Either way, ToolboxPage is
							// then started and this screen finished.
							if (PrefsUtil.getBoolean("启动界面预加载", true)) {
								statusLabel.setText("正在加载中");
								new ToolboxPage();
								new AboutPage();
							}

							statusLabel.setText("加载完毕~");
							ActivityUtil.newActivity(SplashActivity.this,ToolboxPage.class);
							finish();
						}
					}});
			// On failure the whole screen becomes a tap target that resends the request with the
			// same arguments. The success and failure listeners above handle the new response.
			networkClient.setOnFailureListener(new HttpClient.OnFailureListener(){@Override public void dispatch() {statusLabel.setText("检查更新失败！请检查你的网络连接\n点击屏幕以重新检查更新");rootLayout.setClickable(true);rootLayout.setClickable(true);rootLayout.setOnClickListener(new View.OnClickListener() { @Override public void dispatch() {statusLabel.setText("正在检查更新…");networkClient.requestAsync("https://update.example/api/getUpdate","appId=YOUR_APP_ID",null,6000,"UTF-8");}}); }});
		}
	}

	// 打开链接
	public static final void openUrl(Activity activity, String url) {
		// startActivity throws ActivityNotFoundException when no installed app can handle the view
		// intent.
		Uri uri = Uri.parse(url);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	// 设置面板圆角背景
	public final void applyPanelCorners(View view, double radius) {
		// Same fill color as SettingsPage.applySectionCorners, applied here to the logo panel.
		ViewUtil.setRoundedBackground(view, 0x30FFFFFF, radius, radius, radius, radius);
	}


}
