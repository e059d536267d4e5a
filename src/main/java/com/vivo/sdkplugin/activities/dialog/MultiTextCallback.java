/*
 * Close handler for the multi-text type (2); on close it finishes the owning ActivitiesDialog.
 */
package com.vivo.sdkplugin.activities.dialog;

final class MultiTextCallback implements DialogCallback {
    final ActivitiesDialog dialog;

    MultiTextCallback(ActivitiesDialog activitiesDialog) {
        this.dialog = activitiesDialog;
    }

    @Override
    public final void onClose() {
        this.dialog.finish();
    }
}
