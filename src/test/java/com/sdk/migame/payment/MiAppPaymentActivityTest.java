/*
 * Runs MiAppPaymentActivity and presses its buttons by their visible text. It checks the result
 * toast and the amount the platform singleton records as paid. The platform reports -1 until
 * setPaid(true), so the first test shows that nothing counts as paid after a failed result. The
 * second shows that OK refuses an empty amount and pays exactly what was typed.
 */
package com.sdk.migame.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MiAppPaymentActivityTest {
    private MiAppPaymentActivity activity;
    private MiCommplatform platform;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MiAppPaymentActivity.class).setup().get();
        platform = MiCommplatform.getInstance();
    }

    /** Clicks the view that shows the given string and lets the pay result through. */
    private void click(int text) {
        find(activity.getWindow().getDecorView(), activity.getString(text)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search from the given view: the first TextView whose text equals the string
     * wins, and null means none matched. Buttons are TextViews, so they are found by their label.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void payIsUnpaidUnlessThePlatformPays() {
        click(R.string.demo_pay_amount_5yuan);
        // Without setPaid(true) the result code is -1 and the paid amount stays 0.
        assertEquals(activity.getString(R.string.demo_pay_failed, -1), ShadowToast.getTextOfLatestToast());
        assertEquals(0, platform.getPaidAmount());

        platform.setPaid(true);
        click(R.string.demo_pay_amount_50yuan);
        assertEquals(activity.getString(R.string.demo_pay_success, 0), ShadowToast.getTextOfLatestToast());
        assertEquals(50, platform.getPaidAmount());
    }

    @Test
    public void okPaysTheTypedAmountOnly() {
        platform.setPaid(true);
        click(R.string.demo_btn_ok);
        // An empty input parses as nothing, so the listener stops before the platform and the paid
        // amount stays 0.
        assertEquals(activity.getString(R.string.demo_amount_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, platform.getPaidAmount());

        activity.amountInput.setText("7");
        click(R.string.demo_btn_ok);
        assertEquals(activity.getString(R.string.demo_pay_success, 0), ShadowToast.getTextOfLatestToast());
        // The typed "7" is parsed and paid as 7.
        assertEquals(7, platform.getPaidAmount());
    }
}
