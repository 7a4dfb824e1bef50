/*
 * Runs MainActivity under Robolectric with the platform singleton. It checks each button's effect
 * through toasts, started intents, the requested orientation and the role data the singleton
 * records. The static MainActivity.accountInfo is cleared before each test, because otherwise
 * login state would carry over between tests in the same JVM. click() performs the click and then
 * idles the main looper, so handler messages and callbacks posted there run before the assertions.
 */
package com.sdk.migame.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        MainActivity.accountInfo = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initMarksTheAppInitialised() {
        // Relies on the application's init having reported code 0 before the test body runs.
        assertTrue(MiAppApplication.isInitialized);
    }

    @Test
    public void loginSucceedsOnceThenSaysAlreadyLoggedIn() {
        click(R.id.btn_login);
        String toast = ShadowToast.getTextOfLatestToast();
        // The success toast starts with login_success and embeds the uid and session id.
        assertTrue(toast, toast.startsWith(activity.getString(R.string.login_success)));
        assertTrue(toast, toast.contains("uid:" + MainActivity.accountInfo.getUid()));
        assertTrue(toast, toast.contains("sessionId:" + activity.sessionId));

        click(R.id.btn_login);
        // A second login is refused with demo_islogin instead of logging in again.
        assertEquals(activity.getString(R.string.demo_islogin), ShadowToast.getTextOfLatestToast());
    }

    private void assertOpensPayment(int button, String from) {
        click(button);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MiAppPaymentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(from, intent.getStringExtra("from"));
        // The default orientation is portrait, so each payment intent here carries
        // SCREEN_ORIENTATION_PORTRAIT.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, intent.getIntExtra("screen", -1));
    }

    @Test
    public void paymentButtonsOpenThePaymentScreen() {
        assertOpensPayment(R.id.btn_repeatpay, "repeatpay");
        assertOpensPayment(R.id.btn_unrepeatpay, "unrepeatpay");
        // The money payment button sets no "from" extra, so it reads back as null.
        assertOpensPayment(R.id.btn_moneypayment, null);
    }

    @Test
    public void changeScreenTogglesOrientation() {
        TextView screenText = activity.findViewById(R.id.text_screen);
        click(R.id.btn_change_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(activity.getString(R.string.screen_h), screenText.getText().toString());

        click(R.id.btn_change_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(activity.getString(R.string.screen_v), screenText.getText().toString());
        // The payment screen follows the orientation.
        click(R.id.btn_change_screen);
        // After the third toggle the screen is landscape again, and that code travels in the
        // "screen" extra.
        click(R.id.btn_moneypayment);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, shadowOf(activity).getNextStartedActivity().getIntExtra("screen", -1));
    }

    @Test
    public void exitFinishesTheActivity() {
        click(R.id.btn_exit);
        // The platform's exit callback reaches AppExitListener, which finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyExitsOnlyAfterLogin() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Before login the back key must not finish the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());

        click(R.id.btn_login);
        // After login the key is consumed and leads to the activity finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void roleDataNeedsALogin() {
        click(R.id.btn_submit_role_data);
        assertEquals(activity.getString(R.string.demo_login_first), ShadowToast.getTextOfLatestToast());
        // Without a login no role data reaches the platform.
        assertNull(MiCommplatform.getInstance().getRoleId());

        click(R.id.btn_login);
        click(R.id.btn_submit_role_data);
        // The role id and name come from the account's uid and nickname.
        assertEquals(MainActivity.accountInfo.getUid(), MiCommplatform.getInstance().getRoleId());
        assertEquals(MainActivity.accountInfo.getNikename(), MiCommplatform.getInstance().getRoleName());
    }

    @Test
    public void verificationShowsTheAnswer() {
        click(R.id.btn_login);
        click(R.id.btn_verify);
        assertEquals(activity.getString(R.string.demo_verify_result, 0), ShadowToast.getTextOfLatestToast());
    }
}
