/*
 * Handles a tap on a row of the multi-text list. It reports event "081" and jumps using the tapped
 * entry's text id, without finishing the activity.
 */
package com.vivo.sdkplugin.activities.presenter;

import android.view.View;
import android.widget.AdapterView;

import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.sdkplugin.activities.bean.ActsText;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.report.EventReporter;

final class MutiTxtItemClickListener implements AdapterView.OnItemClickListener {
    final MutiTxtPresenter presenter;
    final String pkgName;

    MutiTxtItemClickListener(MutiTxtPresenter mutiTxtPresenter, String pkg) {
        presenter = mutiTxtPresenter;
        pkgName = pkg;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        String accountId = null;
        AccountInfo account = AccountManager.getInstance().getAccountInfo(pkgName);
        if (account != null) {
            accountId = account.getOpenId();
        }
        // position indexes presenter.items, the same list given to the adapter, so the row and the
        // entry line up.
        ActsText item = presenter.items.get(position);
        // The reported value joins position and start time with "*#*", so row 2 with start time
        // 1500 gives "2*#*1500".
        EventReporter.report(presenter.context, "081", position + "*#*" + item.getStartTime(), pkgName, accountId);
        JumpUtils.jump(presenter.activity, item.getTextId(), pkgName, null);
    }
}
