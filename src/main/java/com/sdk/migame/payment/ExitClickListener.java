/*
 * On a click, starts the platform's exit flow for MainActivity; the activity is finished only when
 * AppExitListener's onExit is called back.
 */
package com.sdk.migame.payment;

import android.view.View;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

final class ExitClickListener implements View.OnClickListener {
    private MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MiCommplatform.getInstance().miAppExit(this.activity, new AppExitListener(this.activity));
    }
}
