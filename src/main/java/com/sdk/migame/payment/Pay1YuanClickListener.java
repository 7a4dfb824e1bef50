/*
 * Pays a fixed amount of 1 on a click, through PayClickListener.
 */
package com.sdk.migame.payment;

final class Pay1YuanClickListener extends PayClickListener {
    Pay1YuanClickListener(MiAppPaymentActivity activity) {
        super(activity, 1);
    }
}
