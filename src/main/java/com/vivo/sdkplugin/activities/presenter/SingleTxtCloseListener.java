/*
 * Passes a tap on the single-text dialog's close area to the presenter's DialogCallback.onClose;
 * setCallback must run before the tap.
 */
package com.vivo.sdkplugin.activities.presenter;

import android.view.View;

final class SingleTxtCloseListener implements View.OnClickListener {
    final SingleTxtPresenter presenter;

    SingleTxtCloseListener(SingleTxtPresenter singleTxtPresenter) {
        presenter = singleTxtPresenter;
    }

    public final void onClick(View view) {
        presenter.callback.onClose();
    }
}
