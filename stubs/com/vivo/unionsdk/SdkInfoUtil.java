// Stand-in for the union SDK's own info (outside code, served by no registry).
package com.vivo.unionsdk;

import android.content.Context;

public class SdkInfoUtil {
    public static final String SDK_VERSION = "1.0.0";

    public static String getSdkVersion(Context context) {
        return SDK_VERSION;
    }

    /** Whether the game runs on the original channel build; this stand-in is never one. */
    public static boolean isOrigin(Context context) {
        return false;
    }
}
