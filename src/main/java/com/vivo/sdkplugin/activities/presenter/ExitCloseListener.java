/*
 * Forwards a tap on the picture dialog's close icon to ExitCallback.onCancel, which is the same
 * outcome as the cancel button.
 */
package com.vivo.sdkplugin.activities.presenter;

import android.view.View;

final class ExitCloseListener implements View.OnClickListener {
    final ExitPicturePresenter presenter;

    ExitCloseListener(ExitPicturePresenter exitPicturePresenter) {
        presenter = exitPicturePresenter;
    }

    public final void onClick(View view) {
        presenter.exitCallback.onCancel();
    }
}
