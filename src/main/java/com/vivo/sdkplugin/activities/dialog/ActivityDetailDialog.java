/*
 * Fetches an activity's detail by id and shows it in the content area. The constructor reads "id"
 * from params, and initView finishes the dialog when that id is empty. loadData builds the request
 * map and posts it through HttpRequester, with this dialog as callback and ActivityDetailParser as
 * parser. Both callbacks end in showContent: it receives the parsed detail URL on success, and
 * null on failure or when no bean comes back.
 */
package com.vivo.sdkplugin.activities.dialog;

import android.app.Activity;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.sdkplugin.activities.bean.AcitvitiesDetailDataBean;
import com.vivo.unionsdk.AppInfoUtil;
import com.vivo.unionsdk.DeviceUtil;
import com.vivo.unionsdk.RequestUtil;
import com.vivo.unionsdk.SdkInfoUtil;
import com.vivo.unionsdk.net.HttpRequester;
import com.vivo.unionsdk.net.RequestCallback;
import com.vivo.unionsdk.net.RequestError;
import com.vivo.unionsdk.net.ResponseData;
import com.vivo.unionsdk.ui.BaseContentDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 根据活动id请求并显示活动详情
 */

public final class ActivityDetailDialog extends BaseContentDialog implements RequestCallback {
    /**
     * Read once in the constructor; loadData sends it as "activityId".
     */
    private String activityId;

    public ActivityDetailDialog(Activity activity, Map map) {
        super(activity, map);
        this.activityId = (String) this.params.get("id");
    }

    @Override
    protected final void initView() {
        super.initView();
        // The "id" param is the only key this dialog reads from params. Without it the dialog
        // finishes.
        if (TextUtils.isEmpty(this.activityId)) {
            finish();
        }
    }

    @Override
    protected final void loadData() {
        super.loadData();
        Map hashMap = new HashMap();
        hashMap.put("version", "1.0.0");
        hashMap.put("appid", AppInfoUtil.getAppId(this.activity, this.pkgName));
        AccountInfo userInfo = AccountManager.getInstance().getAccountInfo(this.pkgName);
        // With no logged-in account the request carries no "openid" or "r" entry, only app and
        // device fields.
        if (userInfo != null) {
            hashMap.put("openid", userInfo.getOpenId());
            hashMap.put("r", RequestUtil.encode(userInfo.getToken()));
        }
        hashMap.put("activityId", this.activityId);
        hashMap.put("sdkversion", SdkInfoUtil.getSdkVersion(this.activity));
        hashMap.put("origin", SdkInfoUtil.isOrigin(this.activity) ? "1" : "0");
        hashMap.put("model", Build.MODEL);
        hashMap.put("imei", RequestUtil.encode(DeviceUtil.getImei(this.activity)));
        hashMap.put("u", RequestUtil.encode(DeviceUtil.getUniqueId()));
        // elapsedRealtime is milliseconds since boot, sent as an encoded string like the token,
        // IMEI and unique id.
        hashMap.put("elapsedtime", RequestUtil.encode(String.valueOf(SystemClock.elapsedRealtime())));
        // ActivityDetailParser parses the response, and its result reaches onRequestSuccess
        // through ResponseData.getData.
        HttpRequester.request(this.activity, 1, RequestUtil.URL_ACTIVITY_DETAIL, hashMap, this, new ActivityDetailParser(this, this.activity));
    }

    @Override
    public final void onRequestFailed(RequestError error) {
        showContent(null);
    }

    @Override
    public final void onRequestSuccess(ResponseData responseData) {
        // The cast relies on the parser storing an AcitvitiesDetailDataBean. A null bean is shown
        // the same way as a failed request.
        AcitvitiesDetailDataBean acitvitiesDetailDataBean = (AcitvitiesDetailDataBean) responseData.getData();
        if (acitvitiesDetailDataBean != null) {
            showContent(acitvitiesDetailDataBean.getDetailUrl());
        } else {
            showContent(null);
        }
    }
}
