/*
 * Toggles MainActivity between portrait and landscape on each click. It writes the new
 * ScreenOrientation and the matching ActivityInfo code into the activity's fields and updates
 * screenText's label. MoneyPaymentClickListener later passes orientationCode on to the payment
 * screen, so the two fields must change together.
 */
package com.sdk.migame.payment;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

final class ChangeScreenClickListener implements View.OnClickListener {
    private MainActivity activity;

    ChangeScreenClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any orientation other than vertical counts as horizontal and switches back to portrait.
        if (this.activity.orientation == ScreenOrientation.vertical) {
            this.activity.orientation = ScreenOrientation.horizontal;
            this.activity.orientationCode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            this.activity.screenText.setText(this.activity.getResources().getString(R.string.screen_h));
        } else {
            this.activity.orientation = ScreenOrientation.vertical;
            this.activity.orientationCode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            this.activity.screenText.setText(this.activity.getResources().getString(R.string.screen_v));
        }
        this.activity.setRequestedOrientation(this.activity.orientationCode);
    }
}
