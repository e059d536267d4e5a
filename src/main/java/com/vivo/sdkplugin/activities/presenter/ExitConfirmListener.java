/*
 * Forwards a tap on the text dialog's confirm button to ExitCallback.onConfirm, which is the same
 * outcome as the picture dialog's exit button.
 */
package com.vivo.sdkplugin.activities.presenter;

import android.view.View;

final class ExitConfirmListener implements View.OnClickListener {
    final ExitPicturePresenter presenter;

    ExitConfirmListener(ExitPicturePresenter exitPicturePresenter) {
        presenter = exitPicturePresenter;
    }

    public final void onClick(View view) {
        presenter.exitCallback.onConfirm();
    }
}
