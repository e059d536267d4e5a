/*
 * Turns the detail response JSON into an AcitvitiesDetailDataBean wrapped in ResponseData for
 * ActivityDetailDialog.
 */
package com.vivo.sdkplugin.activities.dialog;

import android.content.Context;

import com.vivo.sdkplugin.activities.bean.AcitvitiesDetailDataBean;
import com.vivo.unionsdk.JsonUtils;
import com.vivo.unionsdk.net.ResponseData;
import com.vivo.unionsdk.net.ResponseParser;

import org.json.JSONObject;

final class ActivityDetailParser extends ResponseParser {
    final ActivityDetailDialog activityDialog;

    ActivityDetailParser(ActivityDetailDialog activityDetailDialog, Context context) {
        super(context);
        this.activityDialog = activityDetailDialog;
    }

    @Override
    protected final ResponseData parseData(JSONObject jsonObject) {
        // A new bean is set on every call, whatever keys the JSON holds.
        ResponseData responseData = new ResponseData();
        AcitvitiesDetailDataBean acitvitiesDetailDataBean = new AcitvitiesDetailDataBean();
        // Only the key "detail" is read, and it is stored as the detail URL that
        // ActivityDetailDialog passes to showContent.
        acitvitiesDetailDataBean.setDetailUrl(JsonUtils.getString(jsonObject, "detail"));
        responseData.setData(acitvitiesDetailDataBean);
        return responseData;
    }
}
