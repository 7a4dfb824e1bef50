/*
 * Pays a fixed amount of 5 on a click, through PayClickListener.
 */
package com.sdk.migame.payment;

final class Pay5YuanClickListener extends PayClickListener {
    Pay5YuanClickListener(MiAppPaymentActivity activity) {
        super(activity, 5);
    }
}
