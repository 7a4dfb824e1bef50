package com.sdk.migame.payment;

import android.view.View;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

final class Pay50YuanClickListener implements View.OnClickListener {
    private MiAppPaymentActivity activity;

    Pay50YuanClickListener(MiAppPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MiCommplatform.getInstance().miUniPay(this.activity, 50, this.activity);
    }
}
