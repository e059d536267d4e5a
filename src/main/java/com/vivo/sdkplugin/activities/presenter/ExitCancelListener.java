/*
 * Forwards a tap on the text dialog's cancel button to the presenter's ExitCallback as onCancel;
 * setExitCallback must have run first.
 */
package com.vivo.sdkplugin.activities.presenter;

import android.view.View;

final class ExitCancelListener implements View.OnClickListener {
    final ExitPicturePresenter presenter;

    ExitCancelListener(ExitPicturePresenter exitPicturePresenter) {
        presenter = exitPicturePresenter;
    }

    public final void onClick(View view) {
        presenter.exitCallback.onCancel();
    }
}
