/*
 * Posts MainActivity's ONLINE message to its handler on a click; the activity's handler does the
 * work, such as opening the payment screen.
 */
package com.sdk.migame.payment;

import android.view.View;

final class RepeatPayClickListener implements View.OnClickListener {
    private MainActivity activity;

    RepeatPayClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.handler.sendEmptyMessage(MainActivity.ONLINE);
    }
}
