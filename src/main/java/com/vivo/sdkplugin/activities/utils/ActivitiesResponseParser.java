/*
 * Turns the activities JSON into an AcitvitiesDataBean for ActivitiesResponseHandler. The main
 * activity is either a picture item or a list of text items: a picItem with a positive picType
 * wins, and textItems are read only otherwise. The exit item is read separately in either case and
 * kept only when its picUrl is not empty. The bean is set on the ResponseData even when it holds
 * nothing.
 */
package com.vivo.sdkplugin.activities.utils;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.activities.bean.AcitvitiesDataBean;
import com.vivo.sdkplugin.activities.bean.ActsExitPicture;
import com.vivo.sdkplugin.activities.bean.ActsLoginPicture;
import com.vivo.unionsdk.JsonUtils;
import com.vivo.unionsdk.LogUtils;
import com.vivo.unionsdk.net.ResponseData;
import com.vivo.unionsdk.net.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

final class ActivitiesResponseParser extends ResponseParser {
    ActivitiesResponseParser(Context context) {
        super(context);
    }

    @Override
    protected final ResponseData parseData(JSONObject jsonObject) {
        ResponseData ret = new ResponseData();
        AcitvitiesDataBean dataBean = new AcitvitiesDataBean();
        JSONObject picItem = JsonUtils.getJSONObject(jsonObject, "picItem");
        // A picItem whose picType is zero or below counts as absent, so the text items are read
        // instead.
        if (picItem == null || JsonUtils.getInt(picItem, "picType") <= 0) {
            LogUtils.debug("ActivitiesUtils", "activities, parse text item");
            JSONArray texts = JsonUtils.getJSONArray(jsonObject, "textItems");
            if (texts != null && texts.length() > 0) {
                // The raw array is kept so the handler can pass it on unchanged as a string.
                dataBean.setRawTexts(texts);
                // Exactly one text gives 1 and more give 2. With no texts, the type is not set.
                dataBean.setActsType(texts.length() == 1 ? AcitvitiesDataBean.TYPE_SINGLE_TEXT : AcitvitiesDataBean.TYPE_MULTI_TEXT);
            }
        } else {
            LogUtils.debug("ActivitiesUtils", "activities, parse pic item");
            ActsLoginPicture loginPicture = new ActsLoginPicture();
            // The handler reports activityId from the start time, which this branch leaves unset.
            loginPicture.setActivityId(JsonUtils.getInt(picItem, "activityId"));
            // The handler downloads the picture at title.
            loginPicture.setTitle(JsonUtils.getString(picItem, "picUrl"));
            loginPicture.setDetailUrl(JsonUtils.getString(picItem, "detailUrl"));
            dataBean.setLoginPicture(loginPicture);
            // picType 1 gives TYPE_LOGIN_PIC, and any other positive value gives
            // TYPE_LOGIN_PIC_ACTIVITY.
            dataBean.setActsType(JsonUtils.getInt(picItem, "picType") == 1 ? AcitvitiesDataBean.TYPE_LOGIN_PIC : AcitvitiesDataBean.TYPE_LOGIN_PIC_ACTIVITY);
        }
        JSONObject exitItem = JsonUtils.getJSONObject(jsonObject, "exitItem");
        // An exitItem without picUrl is dropped entirely, which makes the handler clear the
        // package's stored exit details.
        if (!(exitItem == null || TextUtils.isEmpty(JsonUtils.getString(exitItem, "picUrl")))) {
            LogUtils.debug("ActivitiesUtils", "activities, parse exit item");
            ActsExitPicture exitPicture = new ActsExitPicture();
            // The handler downloads title and caches activityId as ".activityId" (reported with 083
            // and 084) and endTime as "endTime" (how long the exit dialog shows the picture).
            exitPicture.setActivityId(JsonUtils.getInt(exitItem, "activityId"));
            exitPicture.setTitle(JsonUtils.getString(exitItem, "picUrl"));
            // detailUrl and activityTypeDesc are stored by the handler under keys with no dot
            // after the package name.
            exitPicture.setDetailUrl(JsonUtils.getString(exitItem, "detailUrl"));
            exitPicture.setActivityTypeDesc(JsonUtils.getString(exitItem, "activityTypeDesc"));
            exitPicture.setEndTime(JsonUtils.getLong(exitItem, "endTime"));
            dataBean.setExitPicture(exitPicture);
        }
        ret.setData(dataBean);
        return ret;
    }
}
