// Stand-in for the union SDK's app info helper (outside code, served by no registry).
package com.vivo.unionsdk;

import android.content.Context;

public class AppInfoUtil {
    public static final String PREFS_NAME = "vivo_union_sdk";

    /** The app id that VivoUnionSDK was initialised with for that package, or null. */
    public static String getAppId(Context context, String pkgName) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(pkgName, null);
    }
}
