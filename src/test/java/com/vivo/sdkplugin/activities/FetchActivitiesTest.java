/*
 * Checks what ActivitiesUtils.fetchActivities makes of the ActivitiesServer's answer. fetch, from
 * PluginTestBase, waits for the callback's params, which carry actsType and the item fields. The
 * exit item lands in the plug-in's prefs instead, so that test waits on a prefs key. The failure
 * test waits on the HttpRequester log and then checks that no params were delivered.
 */
package com.vivo.sdkplugin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vivo.sdkplugin.activities.utils.ActivitiesConfig;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Host;
import support.PluginTestBase;

@RunWith(RobolectricTestRunner.class)
public class FetchActivitiesTest extends PluginTestBase {
    @Test
    public void textItemsGiveType1OrType2() throws Exception {
        Map one = fetch(texts(text(101, 1)));
        // One text item is expected to give actsType "1" and two to give "2"; the items come back
        // as a JSON array string under actsTxtsContent.
        assertEquals("1", one.get("actsType"));
        assertEquals(101, new JSONArray((String) one.get("actsTxtsContent")).getJSONObject(0).getLong("activityId"));
        Map several = fetch(texts(text(101, 1), text(102, 2)));
        assertEquals("2", several.get("actsType"));
        assertEquals(2, new JSONArray((String) several.get("actsTxtsContent")).length());
    }

    @Test
    public void pictureItemIsSavedAndGivesType3Or4() throws Exception {
        // With a picture item present, type 3 is expected here (picType 1 with text items) and
        // type 4 below (picType 2 with an empty textItems array). activityId comes back as a
        // string.
        Map params = fetch(texts(text(101, 1)).put("picItem", picture(201, 1)));
        assertEquals("3", params.get("actsType"));
        assertEquals("201", params.get("activityId"));
        assertEquals(detailUrl(201), params.get("detailUrl"));
        String path = (String) params.get("pictureUrl");
        // pictureUrl is expected to be a non-empty local file under the cache directory, not the
        // server's picture URL; startHost empties that directory, so the file was saved during
        // this test.
        assertTrue(path.startsWith(ActivitiesConfig.PICTURE_CACHE_DIR) && new File(path).length() > 0);
        assertEquals("4", fetch(texts().put("picItem", picture(202, 2))).get("actsType"));
    }

    @Test
    public void exitItemIsStoredUntilAFetchWithoutOne() throws Exception {
        long endTime = System.currentTimeMillis() + 86400000L;
        // post does not wait for anything, so the test waits on the path key in prefs before
        // reading the other stored fields.
        post(texts(text(101, 1)).put("exitItem", exit(301, endTime, "Go")));
        Host.await(() -> prefs().contains(pkg + ".exit.actspath"));
        String path = prefs().getString(pkg + ".exit.actspath", null);
        assertTrue(new File(path).length() > 0);
        assertEquals("301", prefs().getString(pkg + ".activityId", null));
        assertEquals(endTime, prefs().getLong(pkg + "endTime", 0));
        assertEquals(detailUrl(301), prefs().getString(pkg + "detailUrl", null));
        assertEquals("Go", prefs().getString(pkg + "activityTypeDesc", null));

        // A later fetch whose answer has no exit item is expected to remove the stored keys and
        // delete the saved picture file.
        fetch(texts(text(101, 1)));
        assertFalse(prefs().contains(pkg + ".exit.actspath"));
        assertNull(prefs().getString(pkg + ".activityId", null));
        assertFalse(new File(path).exists());
    }

    @Test
    public void failedRequestCallsNothing() throws Exception {
        // With the server stopped the request fails; server is then set to null so that stopHost
        // does not stop it a second time.
        server.stop();
        post(texts(text(101, 1)));
        server = null;
        Host.await(() -> !Host.logs("HttpRequester").isEmpty());
        // The sleep and one more looper pass give a late callback time to reach loaded; await with
        // a condition that is always true only idles the main looper once.
        Thread.sleep(100);
        Host.await(() -> true);
        assertTrue(loaded.isEmpty());
    }
}
