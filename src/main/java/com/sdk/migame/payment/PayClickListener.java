package com.sdk.migame.payment;

import android.view.View;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

/**
 * Pays a fixed amount through the platform; the payment screen's amount buttons each name theirs.
 */
class PayClickListener implements View.OnClickListener {
    private MiAppPaymentActivity activity;
    private int amount;

    PayClickListener(MiAppPaymentActivity activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public final void onClick(View view) {
        // No amount check is made here, unlike OkClickListener. The activity is also the pay
        // callback.
        MiCommplatform.getInstance().miUniPay(this.activity, this.amount, this.activity);
    }
}
