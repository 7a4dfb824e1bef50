/*
 * Pays a fixed amount of 500 on a click, through PayClickListener.
 */
package com.sdk.migame.payment;

final class Pay500YuanClickListener extends PayClickListener {
    Pay500YuanClickListener(MiAppPaymentActivity activity) {
        super(activity, 500);
    }
}
