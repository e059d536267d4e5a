/*
 * Click listener for the login-picture close view. It keeps the presenter only to reach its
 * callback, so that callback must be set before any click.
 */
package com.vivo.sdkplugin.activities.presenter;

import android.view.View;

final class LoginPicCloseListener implements View.OnClickListener {
    final LoginPicPresenter presenter;

    LoginPicCloseListener(LoginPicPresenter loginPicPresenter) {
        presenter = loginPicPresenter;
    }

    /**
     * Closing is left entirely to the dialog callback.
     */
    public final void onClick(View view) {
        presenter.callback.onClose();
    }
}
