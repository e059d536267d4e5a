/*
 * Close handler for the login-picture type 4; on close it finishes the owning ActivitiesDialog.
 */
package com.vivo.sdkplugin.activities.dialog;

final class LoginPicDetailCallback implements DialogCallback {
    final ActivitiesDialog dialog;

    LoginPicDetailCallback(ActivitiesDialog activitiesDialog) {
        this.dialog = activitiesDialog;
    }

    @Override
    public final void onClose() {
        this.dialog.finish();
    }
}
