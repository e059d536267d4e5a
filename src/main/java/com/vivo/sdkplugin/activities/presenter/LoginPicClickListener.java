/*
 * Handles a tap on the login picture. Package name and activity id are fixed when the listener is
 * built, while the detail URL is read from presenter.params at click time, so it follows the map
 * from the latest onBind.
 */
package com.vivo.sdkplugin.activities.presenter;

import android.view.View;

import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.report.EventReporter;

final class LoginPicClickListener implements View.OnClickListener {
    final LoginPicPresenter presenter;
    final String pkgName;
    final String activityId;

    LoginPicClickListener(LoginPicPresenter loginPicPresenter, String pkg, String actId) {
        presenter = loginPicPresenter;
        pkgName = pkg;
        activityId = actId;
    }

    public final void onClick(View view) {
        String openId;
        // With no stored account for the package the open id is null, and the report still goes
        // out.
        AccountInfo account = AccountManager.getInstance().getAccountInfo(pkgName);
        if (account != null) {
            openId = account.getOpenId();
        } else {
            openId = null;
        }
        EventReporter.report(presenter.context, "081", activityId, pkgName, openId);
        JumpUtils.jump(presenter.activity, (String) presenter.params.get("detailUrl"), pkgName, null);
        presenter.activity.finish();
    }
}
