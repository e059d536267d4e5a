/*
 * Shows a game's exit dialog and tells the SDK whether the player confirmed or dismissed leaving.
 * initView reads per-package preferences. With no account, a passed endTime or a stored picture
 * that does not load, it binds the presenter to null and sends event "082". Otherwise it builds an
 * ActsExitPicture from the stored fields, binds it and sends "083". A cached activity whose
 * endTime has passed is cleared. Close actions go through AppExitListener, and a layout that fails
 * to inflate sends the confirm callback at once.
 */
package com.vivo.sdkplugin.activities.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.sdkplugin.activities.bean.ActsExitPicture;
import com.vivo.sdkplugin.activities.presenter.ExitPicturePresenter;
import com.vivo.sdkplugin.activities.utils.ActivitiesUtils;
import com.vivo.unionsdk.LogUtils;
import com.vivo.unionsdk.ResourceHelper;
import com.vivo.unionsdk.cmd.CommandManager;
import com.vivo.unionsdk.cmd.UnionExitCallback;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.ui.BaseDialog;

import java.util.Map;

public final class AppExitDialog extends BaseDialog {
    /**
     * Sends "union_exit_confirm" for the package and finishes. initView calls it when the layout
     * is null, so the game still gets an exit result.
     */
    private void dismissWithCallback() {
        UnionExitCallback unionExitCallback = new UnionExitCallback();
        unionExitCallback.setPackageName(this.pkgName);
        unionExitCallback.setExitType("union_exit_confirm");
        CommandManager.getInstance(this.activity).sendCallback(this.pkgName, unionExitCallback);
        finish();
    }

    public AppExitDialog(Activity activity, Map map) {
        super(activity, map);
    }

    @Override
    protected final int getDisplayMode() {
        return 1;
    }

    @Override
    protected final void initView() {
        ExitPicturePresenter exitPicturePresenter;
        super.initView();
        View view = ResourceHelper.inflateLayout("vivo_app_exit_dialog", null);
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences(ActivitiesUtils.getPrefsName(this.pkgName),
                Context.MODE_PRIVATE);
        AccountInfo accountInfo = AccountManager.getInstance().getAccountInfo(this.pkgName);
        // A missing key reads as 0, which counts as ended: any current time minus 0 is positive.
        // With endTime 1000 and now 1500 the difference is 500 > 0, so the activity is over; a
        // future endTime keeps it running.
        long endTime = sharedPreferences.getLong(this.pkgName + "endTime", 0);
        boolean isExitActEnd = System.currentTimeMillis() - endTime > 0;
        LogUtils.d("UnionAppExitActivity", "dataBindToView, isUserInfoNull = " + (accountInfo == null) + " isExitActEnd = " + isExitActEnd);
        String openId;
        // No account and an ended activity both fall back to the plain exit view with no picture.
        if (accountInfo == null || isExitActEnd) {
            openId = accountInfo != null ? accountInfo.getOpenId() : null;
            EventReporter.report(this.activity, "082", "--", this.pkgName, openId);
            if (view == null) {
                LogUtils.e("UnionAppExitActivity", "dataBindToView, view == null");
                dismissWithCallback();
                return;
            }
            exitPicturePresenter = new ExitPicturePresenter(view, this.activity);
            exitPicturePresenter.bind(null);
            // Only a stored, nonzero endTime that has passed clears the cache; a missing endTime
            // (0) leaves it alone.
            if (endTime > 0 && isExitActEnd) {
                ActivitiesUtils.clearCachedActivity(this.activity, this.pkgName);
            }
        } else {
            Bitmap picture = ActivitiesUtils.loadBitmap(sharedPreferences.getString(this.pkgName + ".exit.actspath", null));
            // If the stored path yields no Bitmap, the plain view and the "082" report are used,
            // just as when logged out.
            if (picture == null) {
                openId = accountInfo.getOpenId();
                EventReporter.report(this.activity, "082", "--", this.pkgName, openId);
                if (view == null) {
                    LogUtils.e("UnionAppExitActivity", "dataBindToView, view == null");
                    dismissWithCallback();
                    return;
                }
                exitPicturePresenter = new ExitPicturePresenter(view, this.activity);
                exitPicturePresenter.bind(null);
            } else if (view == null) {
                LogUtils.e("UnionAppExitActivity", "dataBindToView, view == null");
                EventReporter.report(this.activity, "083", "--", this.pkgName, accountInfo.getOpenId());
                dismissWithCallback();
                return;
            } else {
                // Only this branch passes the package name to the presenter; the plain branches
                // omit it.
                exitPicturePresenter = new ExitPicturePresenter(view, this.activity, this.pkgName);
                ActsExitPicture actsExitPicture = new ActsExitPicture();
                // The stored ".activityId" string is parsed into the bean's activityId and is also
                // the "083" report content. A non-numeric value makes parseInt throw.
                String activityId = sharedPreferences.getString(this.pkgName + ".activityId", null);
                if (!TextUtils.isEmpty(activityId)) {
                    actsExitPicture.setActivityId(Integer.parseInt(activityId));
                }
                // These keys join the package name directly, without the dot used by ".activityId"
                // and ".exit.actspath"; writers must use the same spelling.
                actsExitPicture.setActivityTypeDesc(sharedPreferences.getString(this.pkgName + "activityTypeDesc", null));
                actsExitPicture.setDetailUrl(sharedPreferences.getString(this.pkgName + "detailUrl", null));
                actsExitPicture.setPicture(picture);
                exitPicturePresenter.bind(actsExitPicture);
                EventReporter.report(this.activity, "083", activityId, this.pkgName, accountInfo.getOpenId());
            }
        }
        // Every path that reaches here has a non-null view and presenter, because each null-view
        // case returns early.
        exitPicturePresenter.setExitCallback(new AppExitListener(this));
        Window window = getWindow();
        // Android requires requestFeature before setContentView, so this order must stay.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable built with no color is transparent, so only the inflated layout shows.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setContentView(view);
        // The width comes from a dimension resource; the height follows the content.
        window.setLayout(ResourceHelper.getDimensionPixel("vivo_exit_dialog_width"), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
