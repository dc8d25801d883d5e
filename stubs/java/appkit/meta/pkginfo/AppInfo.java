// Part of the replacement for the app builder's UI runtime: the app's version and signature.
package appkit.meta.pkginfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import java.security.MessageDigest;
import uikit.core.widget.CryptoUtil;

public class AppInfo {
    private static PackageInfo info(Context context, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
    }

    public static String getVersionName(Context context) {
        try {
            return info(context, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return info(context, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Lowercase hex digest of the first signing certificate, "" when there is none. */
    public static String getSignature(Context context, String algorithm) {
        try {
            Signature[] signatures = info(context, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) return "";
            return CryptoUtil.hex(MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray()));
        } catch (Exception e) {
            return "";
        }
    }
}
