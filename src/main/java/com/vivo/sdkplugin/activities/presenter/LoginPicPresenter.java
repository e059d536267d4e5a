/*
 * Shows a single-picture dialog driven by a map with pkgName, pictureUrl, activityId and detailUrl
 * entries. initView caches the image and close views, and onBind relies on them. onBind loads the
 * bitmap, wires the picture tap to LoginPicClickListener and wires the close icon to
 * LoginPicCloseListener.
 */
package com.vivo.sdkplugin.activities.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.union.apps.base.BasePresenter;
import com.vivo.sdkplugin.activities.dialog.DialogCallback;
import com.vivo.sdkplugin.activities.utils.ActivitiesUtils;
import com.vivo.unionsdk.LogUtils;

import java.util.Map;

public final class LoginPicPresenter extends BasePresenter { //登录弹图样式的presenter
    Activity activity;
    DialogCallback callback;
    /**
     * Kept so LoginPicClickListener can read detailUrl at tap time; package-private for that
     * reason.
     */
    Map params;
    private ImageView picImage;
    private ImageView closeButton;

    public LoginPicPresenter(View targetView, Activity act) {
        super(targetView);
        activity = act;
    }

    public final void setCallback(DialogCallback c) {
        callback = c;
    }

    @Override
    protected final void initView(View itemView) {
        picImage = (ImageView) findViewByName("vivo_acts_loginpic_dialog_img");
        closeButton = (ImageView) findViewByName("vivo_acts_loginpic_dialog_close");
    }

    @Override
    protected final void onBind(Object t) {
        Map map = (Map) t;
        // A null or empty map closes the dialog through the callback, which must have been set
        // with setCallback before binding.
        if (map == null || map.size() == 0) {
            LogUtils.d("vivoApk.ActivitiesLoginPicPresenter", "onBind(), params is null ....");
            callback.onClose();
            return;
        }
        params = map;
        String pkgName = (String) params.get("pkgName");
        String actsLoginPicUri = (String) params.get("pictureUrl");
        String activityId = (String) params.get("activityId");
        picImage.setImageBitmap(ActivitiesUtils.loadBitmap(actsLoginPicUri));
        picImage.setOnClickListener(new LoginPicClickListener(this, pkgName, activityId));
        closeButton.setOnClickListener(new LoginPicCloseListener(this));
    }
}
