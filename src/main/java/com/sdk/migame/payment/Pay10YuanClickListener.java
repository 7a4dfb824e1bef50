/*
 * Pays a fixed amount of 10 on a click, through PayClickListener.
 */
package com.sdk.migame.payment;

final class Pay10YuanClickListener extends PayClickListener {
    Pay10YuanClickListener(MiAppPaymentActivity activity) {
        super(activity, 10);
    }
}
