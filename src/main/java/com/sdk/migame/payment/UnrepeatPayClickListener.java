/*
 * Posts MainActivity's OFFLINE message to its handler on a click; the activity's handler does the
 * work, such as opening the payment screen.
 */
package com.sdk.migame.payment;

import android.view.View;

final class UnrepeatPayClickListener implements View.OnClickListener {
    private MainActivity activity;

    UnrepeatPayClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.handler.sendEmptyMessage(MainActivity.OFFLINE);
    }
}
