/*
 * Pays a fixed amount of 100 on a click, through PayClickListener.
 */
package com.sdk.migame.payment;

final class Pay100YuanClickListener extends PayClickListener {
    Pay100YuanClickListener(MiAppPaymentActivity activity) {
        super(activity, 100);
    }
}
