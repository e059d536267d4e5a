/*
 * Turns the parsed activities response into cached picture files, stored preferences and a
 * callback to the caller. The exit picture's details are stored per package in shared preferences.
 * When its file is not cached yet, it is fetched through one shared Volley queue and saved by
 * ExitPictureListener. The login picture takes the same path through LoginPictureListener, which
 * reports to the callback only after the file is saved. Text activities are reported at once.
 * Before each download, the cache directory is pruned down to files of the other picture kind for
 * this package.
 */
package com.vivo.sdkplugin.activities.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.union.volley.RequestQueue;
import com.union.volley.toolbox.ImageRequest;
import com.union.volley.toolbox.Volley;
import com.vivo.sdkplugin.activities.bean.AcitvitiesDataBean;
import com.vivo.sdkplugin.activities.bean.ActsExitPicture;
import com.vivo.sdkplugin.activities.bean.ActsLoginPicture;
import com.vivo.unionsdk.LogUtils;
import com.vivo.unionsdk.net.ResponseData;
import com.vivo.unionsdk.net.RequestCallback;
import com.vivo.unionsdk.net.RequestError;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

final class ActivitiesResponseHandler implements RequestCallback {
    /**
     * One queue serves every picture request, as each queue that Volley makes keeps its own
     * dispatcher threads running.
     */
    private static RequestQueue pictureQueue;

    /**
     * Receives each loaded activity. When it is null, onRequestSuccess does nothing at all, not
     * even cache pruning.
     */
    final ActivitiesCallback callback;
    final Context context;
    final String openId;
    /**
     * Prefixes every preference key and names both the preferences file and the cached picture
     * files.
     */
    final String packageName;

    ActivitiesResponseHandler(ActivitiesCallback callback, Context context, String packageName, String openId) {
        this.callback = callback;
        this.context = context;
        this.packageName = packageName;
        this.openId = openId;
    }

    /**
     * Builds the queue lazily on first use; synchronized so two threads cannot each build one.
     * Passing the application context keeps the static queue from holding the caller's context.
     */
    private static synchronized RequestQueue pictureQueue(Context context) {
        if (pictureQueue == null) {
            pictureQueue = Volley.newRequestQueue(context.getApplicationContext(), null);
        }
        return pictureQueue;
    }

    /**
     * Failures do nothing: the callback is not called and the stored details and cache are left as
     * they were.
     */
    @Override
    public final void onRequestFailed(RequestError error) {
    }

    @Override
    public final void onRequestSuccess(ResponseData ret) {
        // The cast relies on ActivitiesResponseParser, whose parseData sets an AcitvitiesDataBean
        // on every path.
        AcitvitiesDataBean dataBean = (AcitvitiesDataBean) ret.getData();
        if (this.callback != null && dataBean != null) {
            final ActsExitPicture exitPicture = dataBean.getExitPicture();
            // With no exit picture, or one with an empty title (the picture URL), the package's
            // stored exit details are removed and files lacking its login key are deleted.
            if (exitPicture == null || TextUtils.isEmpty(exitPicture.getTitle())) {
                ActivitiesUtils.clearCachedActivity(this.context, this.packageName);
            } else {
                LogUtils.debug("ActivitiesUtils", "activities, dealwith exit item");
                final String exitPictureUrl = exitPicture.getTitle();
                // Details are committed here, before the picture is known to be cached. The same
                // editor is handed to ExitPictureSaver, which writes through it later.
                final SharedPreferences.Editor editor = this.context.getSharedPreferences(ActivitiesUtils.getPrefsName(this.packageName), Context.MODE_PRIVATE).edit();
                editor.putString(this.packageName + ".activityId", String.valueOf(exitPicture.getActivityId()));
                editor.putString(this.packageName + "detailUrl", exitPicture.getDetailUrl());
                editor.putString(this.packageName + "activityTypeDesc", exitPicture.getActivityTypeDesc());
                editor.putLong(this.packageName + "endTime", exitPicture.getEndTime());
                editor.commit();
                String exitPictureFile = "acts_exit_pic.temp";
                if (!TextUtils.isEmpty(this.packageName) && !TextUtils.isEmpty(exitPictureUrl)) {
                    // With packageName "com.a.b" and a URL whose hashCode is 12345, the name is
                    // "12345_com_a_b_acts_exit_pic.temp", so each URL gets its own file. An empty
                    // packageName leaves the plain "acts_exit_pic.temp".
                    exitPictureFile = exitPictureUrl.hashCode() + ActivitiesUtils.buildCacheKey(this.packageName, exitPictureFile);
                }
                final String exitPicturePath = ActivitiesConfig.PICTURE_CACHE_DIR + exitPictureFile;
                // A missing file wipes the details just committed and starts the download;
                // ExitPictureSaver writes them back with the path once the file is saved. An
                // existing file only needs its path recorded.
                if (!new File(exitPicturePath).exists()) {
                    ActivitiesUtils.clearCachedActivity(this.context, this.packageName);
                    pictureQueue(this.context).add(new ImageRequest(exitPictureUrl, new ExitPictureListener(this, exitPicturePath, editor, exitPicture), Bitmap.Config.ARGB_8888));
                } else {
                    editor.putString(this.packageName + ".exit.actspath", exitPicturePath).commit();
                }
            }
            // The activity type is handled apart from the exit picture. Zero or less, meaning no
            // texts and no picture item were parsed, sends no callback.
            int actsType = dataBean.getActsType();
            if (actsType > 0) {
                Map<String, String> callbackMap = new HashMap<>();
                callbackMap.put("actsType", String.valueOf(actsType));
                // Types above TYPE_MULTI_TEXT carry a login picture. Both text types take the else
                // branch, where all texts go out as one JSON array string.
                if (actsType > AcitvitiesDataBean.TYPE_MULTI_TEXT) {
                    LogUtils.debug("ActivitiesUtils", "activities, dealwith muti text item");
                    ActsLoginPicture loginPicture = dataBean.getLoginPicture();
                    String loginPictureUrl = loginPicture.getTitle();
                    String loginPictureFile = "acts_login_pic.temp";
                    if (!TextUtils.isEmpty(this.packageName) && !TextUtils.isEmpty(loginPictureUrl)) {
                        loginPictureFile = loginPictureUrl.hashCode() + ActivitiesUtils.buildCacheKey(this.packageName, loginPictureFile);
                    }
                    String loginPicturePath = ActivitiesConfig.PICTURE_CACHE_DIR + loginPictureFile;
                    // The map's activityId comes from the picture's start time, not from its
                    // activityId field.
                    String activityId = String.valueOf(loginPicture.getStartTime());
                    callbackMap.put("activityId", activityId);
                    // If the file is not cached, the cache is pruned down to this package's exit
                    // pictures, the download starts, and the callback fires later from
                    // LoginPictureSaver. A cached file fires the callback at once, with pictureUrl
                    // naming the local file.
                    if (!new File(loginPicturePath).exists()) {
                        ActivitiesUtils.clearExitPicture(this.packageName);
                        pictureQueue(this.context).add(new ImageRequest(loginPicture.getTitle(), new LoginPictureListener(this, loginPicturePath, dataBean, callbackMap), Bitmap.Config.ARGB_8888));
                    } else {
                        dataBean.getLoginPicture().setPictureUrl(loginPicturePath);
                        // The callback is skipped if any getter fails.
                        if (ActivitiesUtils.fillMapFromGetters(callbackMap, dataBean.getLoginPicture())) {
                            this.callback.onActivitiesLoaded(callbackMap, this.openId, this.packageName);
                        }
                    }
                } else {
                    ActivitiesUtils.clearExitPicture(this.packageName);
                    JSONArray texts = dataBean.getRawTexts();
                    // clearExitPicture has already run, even when no text follows and nothing is
                    // reported.
                    if (texts != null && texts.length() > 0) {
                        LogUtils.debug("ActivitiesUtils", "activities, dealwith single text item");
                        callbackMap.put("actsTxtsContent", texts.toString());
                        this.callback.onActivitiesLoaded(callbackMap, this.openId, this.packageName);
                    }
                }
            }
        }
    }
}
