/*
 * Relays the exit presenter's cancel and confirm actions to the SDK command channel for the
 * dialog's package, then closes the dialog. Both methods send a UnionExitCallback and differ only
 * in the exit type.
 */
package com.vivo.sdkplugin.activities.dialog;

import com.vivo.unionsdk.cmd.CommandManager;
import com.vivo.unionsdk.cmd.UnionExitCallback;
import com.vivo.unionsdk.open.ExitCallback;

final class AppExitListener implements ExitCallback {
    /**
     * pkgName and activity are read straight from this dialog, so they must stay reachable from
     * this package.
     */
    final AppExitDialog dialog;

    AppExitListener(AppExitDialog appExitDialog) {
        this.dialog = appExitDialog;
    }

    @Override
    public final void onCancel() {
        UnionExitCallback unionExitCallback = new UnionExitCallback();
        unionExitCallback.setPackageName(this.dialog.pkgName);
        unionExitCallback.setExitType("union_exit_dismiss");
        CommandManager.getInstance(this.dialog.activity).sendCallback(this.dialog.pkgName, unionExitCallback);
        this.dialog.finish();
    }

    @Override
    public final void onConfirm() {
        UnionExitCallback unionExitCallback = new UnionExitCallback();
        unionExitCallback.setPackageName(this.dialog.pkgName);
        unionExitCallback.setExitType("union_exit_confirm");
        CommandManager.getInstance(this.dialog.activity).sendCallback(this.dialog.pkgName, unionExitCallback);
        this.dialog.finish();
    }
}
