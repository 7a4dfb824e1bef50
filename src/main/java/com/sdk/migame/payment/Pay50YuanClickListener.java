/*
 * Pays a fixed amount of 50 on a click, through PayClickListener.
 */
package com.sdk.migame.payment;

final class Pay50YuanClickListener extends PayClickListener {
    Pay50YuanClickListener(MiAppPaymentActivity activity) {
        super(activity, 50);
    }
}
