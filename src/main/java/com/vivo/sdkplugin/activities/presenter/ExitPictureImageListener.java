/*
 * Handles a tap on the exit dialog's picture with the same steps as the check button. The picture
 * captured at construction supplies the detail URL and the activity id.
 */
package com.vivo.sdkplugin.activities.presenter;

import android.view.View;

import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.sdkplugin.activities.bean.ActsExitPicture;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.report.EventReporter;

/**
 * Picture tap: jumps to the detail URL first, then reports event "084" with the picture's
 * activity id and finishes the activity.
 */
final class ExitPictureImageListener implements View.OnClickListener {
    final ExitPicturePresenter presenter;
    final ActsExitPicture picture;

    ExitPictureImageListener(ExitPicturePresenter exitPicturePresenter, ActsExitPicture actsExitPicture) {
        presenter = exitPicturePresenter;
        picture = actsExitPicture;
    }

    public final void onClick(View view) {
        String openId;
        JumpUtils.jump(presenter.activity, picture.getDetailUrl(), presenter.pkgName, null);
        // A missing account yields a null open id rather than skipping the report.
        AccountInfo account = AccountManager.getInstance().getAccountInfo(presenter.pkgName);
        if (account != null) {
            openId = account.getOpenId();
        } else {
            openId = null;
        }
        // String.valueOf turns the activity id into text before it is reported.
        EventReporter.report(presenter.context, "084", String.valueOf(picture.getActivityId()), presenter.pkgName, openId);
        presenter.activity.finish();
    }
}
