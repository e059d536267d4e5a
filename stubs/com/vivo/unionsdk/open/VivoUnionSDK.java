// Stand-in for the union pay SDK (outside code, served by no registry). Billing is not rebuilt:
// every pay answers unpaid unless a test's own call sets another answer with setPayResult.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.vivo.unionsdk.AppInfoUtil;

public class VivoUnionSDK {
    private static boolean paySuccess = false;
    private static String payResultCode = "-1";

    /** For tests only: how the next pays answer. */
    public static void setPayResult(boolean success, String resultCode) {
        paySuccess = success;
        payResultCode = resultCode;
    }

    /** Initialises the SDK for the app with its app id, which AppInfoUtil.getAppId then gives. */
    public static void a(Application app, String appId, boolean debug) {
        app.getSharedPreferences(AppInfoUtil.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(app.getPackageName(), appId).commit();
    }

    public static void a(Activity activity, VivoPayInfo payInfo, d callback) {
        Log.i("VivoUnionSDK", "pay " + payInfo.g() + " answers " + paySuccess + " " + payResultCode);
        callback.a(payInfo.transNo, paySuccess, payResultCode);
    }
}
