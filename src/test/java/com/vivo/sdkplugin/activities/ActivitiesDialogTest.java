/*
 * Shows ActivitiesDialog in fresh activities, using params from PluginTestBase's fetch. It checks
 * the views, the reports sent on show and on tap, the detail URL started, and whether the hosting
 * activity finishes. It covers single text, multi text, empty or broken text content, and the
 * login picture.
 */
package com.vivo.sdkplugin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.sdkplugin.activities.dialog.ActivitiesDialog;
import com.vivo.unionsdk.ResourceHelper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Host;
import support.PluginTestBase;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesDialogTest extends PluginTestBase {
    /**
     * Each dialog gets its own activity, so isFinishing and the next started activity belong to
     * that dialog alone.
     */
    private static Activity show(Map params) {
        Activity activity = Host.newActivity();
        new ActivitiesDialog(activity, params).show();
        return activity;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The jump to a detail is seen as the data string of the next started Intent.
     */
    private static String jump(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void singleTextShowsTheFirstTextAndOpensItsDetail() throws Exception {
        Map params = fetch(texts(text(101, 1)));
        Activity activity = show(params);
        assertEquals("Title 101", text(Host.view(activity, "vivo_acts_singletxt_dialog_title")));
        assertEquals("Dec 101", text(Host.view(activity, "vivo_acts_singletxt_dialog_time")));
        assertEquals("Players 101", text(Host.view(activity, "vivo_acts_singletxt_dialog_object")));
        assertEquals("Desc 101", text(Host.view(activity, "vivo_acts_singletxt_dialog_brief")));
        // Showing sends report "080" with the item id and tapping check sends "081" with it; the
        // tap starts the detail and finishes the activity.
        assertTrue(reports().contains(report("080", "101")));
        Host.view(activity, "vivo_acts_singletxt_dialog_check_btn").performClick();
        assertTrue(reports().contains(report("081", "101")));
        assertEquals(detailUrl(101), jump(activity));
        assertTrue(activity.isFinishing());

        // Closing starts nothing and still finishes the activity.
        Activity closed = show(params);
        Host.view(closed, "vivo_acts_singletxt_dialog_close").performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void multiTextListsEachTextWithItsIconAndOpensTheTappedOne() throws Exception {
        Activity activity = show(fetch(texts(text(101, 1), text(102, 2))));
        // With several items, the report sent on show joins their ids with "*#*".
        assertTrue(reports().contains(report("080", "101*#*102")));
        ListView list = (ListView) Host.view(activity, "vivo_mutitxt_dialog_listview");
        assertEquals(2, list.getAdapter().getCount());
        // Type 1 items get the act icon and type 2 items the subscribe icon, checked through the
        // drawable resource each row's image was made from.
        String[] icons = {"vivo_acts_mutitxt_item_img_act", "vivo_acts_mutitxt_item_img_subscribe"};
        View row = null;
        for (int i = 0; i < 2; i++) {
            row = list.getAdapter().getView(i, null, list);
            assertEquals("Title " + (101 + i), text(row.findViewById(ResourceHelper.getIdentifier("vivo_acts_mutitxt_item_title", "id"))));
            ImageView icon = (ImageView) row.findViewById(ResourceHelper.getIdentifier("vivo_acts_mutitxt_item_img", "id"));
            assertEquals(ResourceHelper.getIdentifier(icons[i], "drawable"), shadowOf(icon.getBackground()).getCreatedFromResId());
        }
        // The tap report joins the row position and the item id, e.g. position 1 and id 102 give
        // "1*#*102". Unlike the single-text dialog, tapping a row leaves the activity open.
        list.performItemClick(row, 1, 1);
        assertTrue(reports().contains(report("081", "1*#*102")));
        assertEquals(detailUrl(102), jump(activity));
        assertFalse(activity.isFinishing());
        Host.view(activity, "vivo_acts_mutitxt_dialog_close").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textDialogsCloseWhenThereIsNothingToShow() {
        // Both actsType values are tried with an empty array and with text that is not JSON. Each
        // closes at once, and the report sent on show carries "--" in place of ids.
        for (String type : new String[] {"1", "2"}) {
            for (String content : new String[] {"[]", "not json"}) {
                Map params = new HashMap();
                params.put("actsType", type);
                params.put("actsTxtsContent", content);
                params.put("pkgName", pkg);
                assertTrue(type + content, show(params).isFinishing());
            }
        }
        assertTrue(reports().contains(report("080", "--")));
    }

    @Test
    public void loginPictureShowsTheSavedPictureAndOpensItsDetail() throws Exception {
        Map params = fetch(texts().put("picItem", picture(201, 1)));
        Activity activity = show(params);
        ImageView picture = (ImageView) Host.view(activity, "vivo_acts_loginpic_dialog_img");
        // pictureUrl holds the path of the saved file, and the shown bitmap was created from that
        // path.
        assertEquals(params.get("pictureUrl"), shadowOf(((BitmapDrawable) picture.getDrawable()).getBitmap()).getCreatedFromPath());
        assertTrue(reports().contains(report("080", "201")));
        picture.performClick();
        assertTrue(reports().contains(report("081", "201")));
        assertEquals(detailUrl(201), jump(activity));
        assertTrue(activity.isFinishing());

        // Closing the picture dialog also finishes the activity.
        Activity closed = show(params);
        Host.view(closed, "vivo_acts_loginpic_dialog_close").performClick();
        assertTrue(closed.isFinishing());
    }
}
