/*
 * Forwards a tap on the picture dialog's exit button to the presenter's ExitCallback as onConfirm;
 * that callback must be set first.
 */
package com.vivo.sdkplugin.activities.presenter;

import android.view.View;

final class ExitButtonListener implements View.OnClickListener {
    final ExitPicturePresenter presenter;

    ExitButtonListener(ExitPicturePresenter exitPicturePresenter) {
        presenter = exitPicturePresenter;
    }

    public final void onClick(View view) {
        presenter.exitCallback.onConfirm();
    }
}
