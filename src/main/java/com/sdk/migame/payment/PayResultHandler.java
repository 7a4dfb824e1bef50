package com.sdk.migame.payment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * The message code is the pay result code: 0 is paid, any other code is not.
 */
final class PayResultHandler extends Handler {
    private MiAppPaymentActivity activity;

    PayResultHandler(MiAppPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // The code is also formatted into the text, for example -1 for an unpaid result.
        int text = message.what == 0 ? R.string.demo_pay_success : R.string.demo_pay_failed;
        // getString with an argument fills the code into the chosen string's placeholder.
        Toast.makeText(this.activity, this.activity.getResources().getString(text, message.what), Toast.LENGTH_SHORT).show();
    }
}
