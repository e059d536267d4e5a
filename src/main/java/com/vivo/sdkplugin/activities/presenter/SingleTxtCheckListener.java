/*
 * Handles the check button of the single-text dialog. It reports event "081", jumps using the
 * entry's text id, then finishes the activity.
 */
package com.vivo.sdkplugin.activities.presenter;

import android.view.View;

import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.sdkplugin.activities.bean.ActsText;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.report.EventReporter;

final class SingleTxtCheckListener implements View.OnClickListener {
    final SingleTxtPresenter presenter;
    final String pkgName;
    final ActsText text;

    SingleTxtCheckListener(SingleTxtPresenter singleTxtPresenter, String pkg, ActsText actsText) {
        presenter = singleTxtPresenter;
        pkgName = pkg;
        text = actsText;
    }

    public final void onClick(View view) {
        String openId;
        // A missing account gives a null open id, and the report is still sent.
        AccountInfo account = AccountManager.getInstance().getAccountInfo(pkgName);
        if (account != null) {
            openId = account.getOpenId();
        } else {
            openId = null;
        }
        // The reported value is the entry's start time alone; the list variant prefixes it with
        // the row position.
        EventReporter.report(presenter.context, "081", String.valueOf(text.getStartTime()), pkgName, openId);
        JumpUtils.jump(presenter.activity, text.getTextId(), pkgName, null);
        presenter.activity.finish();
    }
}
