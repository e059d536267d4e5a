/*
 * Click listener for the multi-text close view. It keeps the presenter only to reach its callback,
 * which must be set before a click.
 */
package com.vivo.sdkplugin.activities.presenter;

import android.view.View;

final class MutiTxtCloseListener implements View.OnClickListener {
    final MutiTxtPresenter presenter;

    MutiTxtCloseListener(MutiTxtPresenter mutiTxtPresenter) {
        presenter = mutiTxtPresenter;
    }

    /**
     * Closing is left entirely to the dialog callback.
     */
    public final void onClick(View view) {
        presenter.callback.onClose();
    }
}
