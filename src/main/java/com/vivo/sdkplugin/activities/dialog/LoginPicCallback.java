/*
 * Close handler for the login-picture type (3); on close it finishes the owning ActivitiesDialog.
 */
package com.vivo.sdkplugin.activities.dialog;

final class LoginPicCallback implements DialogCallback {
    final ActivitiesDialog dialog;

    LoginPicCallback(ActivitiesDialog activitiesDialog) {
        this.dialog = activitiesDialog;
    }

    @Override
    public final void onClose() {
        this.dialog.finish();
    }
}
