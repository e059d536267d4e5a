// Stand-in for the union SDK's jump helper (outside code, served by no registry): it opens the url.
package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class JumpUtils {
    public static void jump(Activity activity, String url, String pkgName, Bundle extra) {
        Log.i("JumpUtils", "jump to " + url + " for " + pkgName);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (extra != null) {
            intent.putExtras(extra);
        }
        activity.startActivity(intent);
    }
}
