/*
 * Opens MiAppPaymentActivity on a click. It puts MainActivity's current orientationCode in the
 * "screen" extra, so the payment screen follows the orientation chosen there, and it sets no
 * "from" extra.
 */
package com.sdk.migame.payment;

import android.content.Intent;
import android.view.View;

final class MoneyPaymentClickListener implements View.OnClickListener {
    private MainActivity activity;

    MoneyPaymentClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, MiAppPaymentActivity.class);
        intent.putExtra("screen", this.activity.orientationCode);
        this.activity.startActivity(intent);
    }
}
