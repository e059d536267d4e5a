/*
 * Close handler for the single-text type (1); on close it finishes the owning ActivitiesDialog.
 */
package com.vivo.sdkplugin.activities.dialog;

final class SingleTextCallback implements DialogCallback {
    final ActivitiesDialog dialog;

    SingleTextCallback(ActivitiesDialog activitiesDialog) {
        this.dialog = activitiesDialog;
    }

    @Override
    public final void onClose() {
        this.dialog.finish();
    }
}
