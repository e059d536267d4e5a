/*
 * Binds the exit dialog in one of two forms, chosen by whether the bound object is null. With no
 * picture it shows the text layout and wires the confirm and cancel buttons. With an
 * ActsExitPicture it shows the picture, the close icon and two buttons, each wired to a listener
 * in this package. Those listeners read activity, exitCallback and pkgName from this presenter
 * when clicked, so setExitCallback must be called before any tap.
 */
package com.vivo.sdkplugin.activities.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.union.apps.base.BasePresenter;
import com.vivo.sdkplugin.activities.bean.ActsExitPicture;
import com.vivo.unionsdk.LogUtils;
import com.vivo.unionsdk.ResourceHelper;
import com.vivo.unionsdk.open.ExitCallback;

public final class ExitPicturePresenter extends BasePresenter { //exit弹窗的presenter, 有图片描述, 无图片描述
    /**
     * Package-private so the listeners can jump from this activity and finish it.
     */
    Activity activity;
    ExitCallback exitCallback;
    /**
     * Stays null with the two-argument constructor; the picture listeners then look up the account
     * and report with a null package name.
     */
    String pkgName;

    public ExitPicturePresenter(View targetView, Activity act) {
        super(targetView);
        activity = act;
    }

    public ExitPicturePresenter(View targetView, Activity act, String pkg) {
        super(targetView);
        activity = act;
        pkgName = pkg;
    }

    public final void setExitCallback(ExitCallback callback) {
        exitCallback = callback;
    }

    /**
     * Left empty: onBind looks up each view by name on every bind instead of caching it.
     */
    @Override
    protected final void initView(View itemView) {
    }

    @Override
    protected final void onBind(Object t) {
        ActsExitPicture pic = (ActsExitPicture) t;
        // A null bound object selects the plain text dialog; this branch returns before any
        // picture view is touched.
        if (pic == null) {
            TextView actsTxt = (TextView) findViewByName("vivo_app_exit_dialog_acts_txt");
            RelativeLayout txtLayout = (RelativeLayout) findViewByName("vivo_app_exit_dialog_txt_layout");
            actsTxt.setVisibility(View.VISIBLE);
            txtLayout.setVisibility(View.VISIBLE);
            TextView confirmBtn = (TextView) findViewByName("vivo_app_exit_dialog_confirm_btn");
            TextView cancelBtn = (TextView) findViewByName("vivo_app_exit_dialog_cancel_btn");
            confirmBtn.setOnClickListener(new ExitConfirmListener(this));
            cancelBtn.setOnClickListener(new ExitCancelListener(this));
            LogUtils.d("vivoApk.ActivitiesLoginPicPresenter", "onBind(), actsExitPicture is null ....");
            return;
        }
        ImageView actsImg = (ImageView) findViewByName("vivo_app_exit_dialog_acts_img");
        RelativeLayout picLayout = (RelativeLayout) findViewByName("vivo_app_exit_dialog_pic_layout");
        TextView checkBtn = (TextView) findViewByName("vivo_app_exit_dialog_check_btn");
        // A null or empty activity type description falls back to the vivo_acts_dialog_exit
        // string, so a description of "" shows that default label.
        checkBtn.setText(TextUtils.isEmpty(pic.getActivityTypeDesc()) ? ResourceHelper.getString("vivo_acts_dialog_exit") : pic.getActivityTypeDesc());
        TextView exitBtn = (TextView) findViewByName("vivo_app_exit_dialog_exit_btn");
        ImageView closeImg = (ImageView) findViewByName("vivo_app_exit_dialog_close");
        // Only VISIBLE is set; this branch does not hide the text layout views.
        actsImg.setVisibility(View.VISIBLE);
        picLayout.setVisibility(View.VISIBLE);
        closeImg.setVisibility(View.VISIBLE);
        actsImg.setImageBitmap(pic.getPicture());
        actsImg.setOnClickListener(new ExitPictureImageListener(this, pic));
        checkBtn.setOnClickListener(new ExitPictureButtonListener(this, pic));
        closeImg.setOnClickListener(new ExitCloseListener(this));
        exitBtn.setOnClickListener(new ExitButtonListener(this));
    }
}
