/*
 * Drives the exit dialog through its picture layout and its text layout. fetchExit has the
 * ActivitiesServer return an exit item and waits until the plug-in's prefs hold the saved picture
 * path; show then opens the dialog on a fresh Activity. Each check looks at which named views are
 * visible, what the EventReporter and CommandManager logs last recorded, and whether the Activity
 * is finishing. The text layout is expected when no exit item is stored and when the player is
 * signed out. Once the stored endTime has passed, the stored item is expected to be cleared.
 */
package com.vivo.sdkplugin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.sdkplugin.activities.dialog.AppExitDialog;
import com.vivo.unionsdk.ResourceHelper;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Host;
import support.PluginTestBase;

@RunWith(RobolectricTestRunner.class)
public class AppExitDialogTest extends PluginTestBase {
    /**
     * One day ahead (86400000 ms = 24 × 60 × 60 × 1000), so the exit item's activity counts as
     * running for the whole test; it is computed once, when the class loads.
     */
    private static final long TOMORROW = System.currentTimeMillis() + 86400000L;

    private Activity show() {
        Activity activity = Host.newActivity();
        new AppExitDialog(activity, Collections.singletonMap("pkgName", pkg)).show();
        return activity;
    }

    private void fetchExit(JSONObject exit) throws Exception {
        post(texts(text(101, 1)).put("exitItem", exit));
        // Waits on the prefs key holding the saved picture path, since the exit item is kept under
        // pkg-prefixed prefs keys (as FetchActivitiesTest checks) rather than only in the
        // callback's params.
        Host.await(() -> prefs().contains(pkg + ".exit.actspath"));
    }

    private boolean shown(Activity activity, String name) {
        return Host.view(activity, name).getVisibility() == View.VISIBLE;
    }

    private String exitSent() {
        // The newest CommandManager line is the callback from the most recent tap, since each tap
        // logs one line; with nothing logged yet, get(-1) throws IndexOutOfBoundsException.
        return Host.logs("CommandManager").get(Host.logs("CommandManager").size() - 1);
    }

    @Test
    public void showsTheExitPictureWhileItsActivityRuns() throws Exception {
        fetchExit(exit(301, TOMORROW, "Go and see"));
        Activity activity = show();
        // With a stored exit item, an end time in the future and a signed-in player, the picture
        // parts are expected visible and the text layout hidden.
        assertTrue(shown(activity, "vivo_app_exit_dialog_acts_img") && shown(activity, "vivo_app_exit_dialog_pic_layout"));
        assertFalse(shown(activity, "vivo_app_exit_dialog_txt_layout"));
        // Showing the picture is expected to report event 083 with the activity id 301 as its
        // content.
        assertTrue(reports().contains(report("083", "301")));
        TextView check = (TextView) Host.view(activity, "vivo_app_exit_dialog_check_btn");
        assertEquals("Go and see", check.getText().toString());
        // Each tappable view gets its own freshly shown dialog, because a tap finishes the
        // Activity it was shown on.
        for (String name : new String[] {"vivo_app_exit_dialog_check_btn", "vivo_app_exit_dialog_acts_img"}) {
            Activity tapped = show();
            int before = reports().size();
            Host.view(tapped, name).performClick();
            // A tap is expected to start an Activity whose data is the exit item's detail URL, log
            // report 084 as the newest line, and finish the dialog's Activity.
            assertEquals(detailUrl(301), shadowOf(tapped).getNextStartedActivity().getDataString());
            assertEquals(report("084", "301"), reports().get(reports().size() - 1));
            assertTrue(reports().size() > before && tapped.isFinishing());
        }
        Activity exited = show();
        Host.view(exited, "vivo_app_exit_dialog_exit_btn").performClick();
        // The expected text follows CommandManager.sendCallback's format: the exit type, then the
        // callback's package name in brackets.
        assertEquals("exit callback to " + pkg + ": union_exit_confirm (" + pkg + ")", exitSent());
        assertTrue(exited.isFinishing());
        Activity closed = show();
        Host.view(closed, "vivo_app_exit_dialog_close").performClick();
        // The close view is expected to send union_exit_dismiss, the same exit type that the
        // cancel button sends in the text layout.
        assertTrue(exitSent().contains("union_exit_dismiss") && closed.isFinishing());
    }

    @Test
    public void checkButtonFallsBackToTheExitString() throws Exception {
        // An empty activityTypeDesc is expected to make the check button fall back to the
        // vivo_acts_dialog_exit string.
        fetchExit(exit(302, TOMORROW, ""));
        TextView check = (TextView) Host.view(show(), "vivo_app_exit_dialog_check_btn");
        assertEquals(ResourceHelper.getString("vivo_acts_dialog_exit"), check.getText().toString());
    }

    @Test
    public void showsTheTextPartWithoutPlayerPictureOrRunningActivity() throws Exception {
        // Nothing has been fetched yet in this test, so no exit item is stored and the text layout
        // is expected.
        Activity noPicture = show();
        assertTrue(shown(noPicture, "vivo_app_exit_dialog_txt_layout") && !shown(noPicture, "vivo_app_exit_dialog_acts_img"));
        Host.view(noPicture, "vivo_app_exit_dialog_confirm_btn").performClick();
        assertTrue(exitSent().contains("union_exit_confirm") && noPicture.isFinishing());

        fetchExit(exit(301, TOMORROW, "Go"));
        // Signing out after the fetch keeps the stored exit item, yet the dialog is expected to
        // show the text layout instead of the picture.
        AccountManager.getInstance().signOut(pkg);
        Activity signedOut = show();
        assertTrue(shown(signedOut, "vivo_app_exit_dialog_acts_txt") && !shown(signedOut, "vivo_app_exit_dialog_pic_layout"));
        Host.view(signedOut, "vivo_app_exit_dialog_cancel_btn").performClick();
        assertTrue(exitSent().contains("union_exit_dismiss") && signedOut.isFinishing());
        // The stored endTime is still present after a signed-out showing, and the next step relies
        // on it by overwriting it.
        assertTrue(prefs().contains(pkg + "endTime"));

        // Setting the end one second in the past makes the stored item expire when the dialog is
        // next shown: both keys are expected to be gone afterwards.
        prefs().edit().putLong(pkg + "endTime", System.currentTimeMillis() - 1000).commit();
        show();
        assertFalse(prefs().contains(pkg + "endTime") || prefs().contains(pkg + ".exit.actspath"));
        // The player is still signed out, so the expected line has openId=null; replace swaps
        // OPEN_ID out of the formatted report string.
        assertEquals(report("082", "--").replace(OPEN_ID, "null"), reports().get(reports().size() - 1));
    }
}
