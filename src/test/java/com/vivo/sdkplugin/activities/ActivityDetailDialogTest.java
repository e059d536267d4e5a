/*
 * Checks the activity detail dialog. show builds the dialog's params from the package name and an
 * optional id, then opens it on a fresh Activity. content waits until the content frame has its
 * first child and returns it. With the ActivitiesServer holding text items, a known id is expected
 * to load that item's detail URL in a WebView. An unknown id is expected to leave a TextView, and
 * no id to finish the Activity.
 */
package com.vivo.sdkplugin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.vivo.sdkplugin.activities.dialog.ActivityDetailDialog;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Host;
import support.PluginTestBase;

@RunWith(RobolectricTestRunner.class)
public class ActivityDetailDialogTest extends PluginTestBase {
    private Activity show(String id) {
        Map params = new HashMap();
        params.put("pkgName", pkg);
        // A null id leaves the "id" key out rather than mapping it to null, which is the case the
        // second test's show(null) covers.
        if (id != null) {
            params.put("id", id);
        }
        Activity activity = Host.newActivity();
        new ActivityDetailDialog(activity, params).show();
        return activity;
    }

    private static View content(Activity activity) {
        // Polled rather than read at once, so any view the dialog adds through the main looper has
        // time to appear; await fails the test after ten seconds if none does.
        Host.await(() -> ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void showsTheDetailThatTheServerGivesForTheId() throws Exception {
        server.putActivities(APP_ID, texts(text(101, 1), text(102, 2)));
        WebView web = (WebView) content(show("102"));
        assertEquals(detailUrl(102), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void showsNoContentWhenTheRequestFailsAndFinishesWithoutAnId() throws Exception {
        server.putActivities(APP_ID, texts(text(101, 1)));
        // Id 999 matches no text item on the server, so a TextView rather than a WebView is
        // expected as the content.
        assertTrue(content(show("999")) instanceof TextView);
        Activity noId = show(null);
        assertTrue(noId.isFinishing());
    }
}
