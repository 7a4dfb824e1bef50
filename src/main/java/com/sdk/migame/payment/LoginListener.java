/*
 * Starts the platform login on a click, passing MainActivity both as the calling activity and as
 * the second argument that the platform reports back to.
 */
package com.sdk.migame.payment;

import android.view.View;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

final class LoginListener implements View.OnClickListener {
    private MainActivity activity;

    LoginListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MiCommplatform.getInstance().miLogin(this.activity, this.activity);
    }
}
