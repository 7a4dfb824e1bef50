package com.sdk.migame.payment;

import android.view.View;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

/**
 * Pays the amount typed into amountInput; an empty, zero or unreadable amount pays nothing.
 */
final class OkClickListener implements View.OnClickListener {
    private MiAppPaymentActivity activity;

    OkClickListener(MiAppPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int amount = 0;
        try {
            // parseInt throws for "", spaces, decimals, and anything past 2147483647; each of
            // these leaves 0.
            amount = Integer.parseInt(this.activity.amountInput.getText().toString());
        } catch (NumberFormatException e) {
            // Left at 0: nothing readable was typed.
        }
        // Negative input reaches here too and is refused like zero.
        if (amount <= 0) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.demo_amount_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        MiCommplatform.getInstance().miUniPay(this.activity, amount, this.activity);
    }
}
