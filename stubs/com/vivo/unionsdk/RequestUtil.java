// Stand-in for the union SDK's request helper (outside code, served by no registry).
package com.vivo.unionsdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class RequestUtil {
    /** Reaches this machine through the hosts setting that the build gives. */
    public static final String URL_ACTIVITY_DETAIL = "http://union.sdk-service.example:8997/activity/detail";

    /** A value as the server takes it: Base64 of its UTF-8 bytes; null gives "". */
    public static String encode(String value) {
        return value == null ? "" : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
