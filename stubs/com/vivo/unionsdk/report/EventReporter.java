// Stand-in for the union SDK's event reporting (outside code, served by no registry): it sends
// nothing and logs each report, so a run shows which went out and with what.
package com.vivo.unionsdk.report;

import android.content.Context;
import android.util.Log;

public class EventReporter {
    public static void report(Context context, String eventId, String content, String pkgName, String openId) {
        Log.i("EventReporter", "event " + eventId + " content=" + content + " pkg=" + pkgName + " openId=" + openId);
    }
}
