/*
 * Demo home screen for the game SDK. Each button for login, payment, exit, role data and
 * orientation gets its own click listener. The activity itself receives the login result:
 * finishLoginProcess stores the session and account, then posts a code to MessageHandler. For
 * ONLINE and OFFLINE the handler opens MiAppPaymentActivity with a "from" tag and the current
 * orientationCode; for the other codes it shows toasts. Creation and destruction are forwarded to
 * MiCommplatform. Once a session id exists, the back key starts the SDK exit flow instead of
 * closing the screen.
 */
package com.sdk.migame.payment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

public class MainActivity extends Activity implements OnLoginProcessListener{

    /**
     * Message codes for MessageHandler. ONLINE and OFFLINE are package-visible so other classes
     * here can send them; the rest are private.
     */
    static final int ONLINE = 10000;
    static final int OFFLINE = 20000;
    private static final int LOGINSUCCESS = 30000;
    private static final int LOGINFAIL = 40000;
    private static final int ISLOGIN = 70000;

    private Button repeatPayButton;
    private Button unrepeatPayButton;
    private Button changeScreenButton;

    TextView screenText;

    /**
     * Built when the activity is constructed, so its default looper belongs to the thread
     * constructing the activity, and posted messages are handled there.
     */
    Handler handler = new MessageHandler();
    String sessionId;

    /**
     * Static, so the value outlives the activity and is shared by every instance. It is set before
     * LOGINSUCCESS is sent, because the handler reads it.
     */
    static MiAccountInfo accountInfo;
    /**
     * Package-visible, so other classes in the package can change the orientation that the payment
     * screen receives.
     */
    ScreenOrientation orientation = ScreenOrientation.vertical;
    int orientationCode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    final class MessageHandler extends Handler{
        private MainActivity activity;

        private MessageHandler(){
            this.activity = MainActivity.this;
        }

        /**
         * Codes not listed fall through the switch and are ignored.
         */
        public final void handleMessage(Message message){
            switch (message.what){
                case MainActivity.ONLINE:
                    Intent repeatPayIntent = new Intent(this.activity, MiAppPaymentActivity.class);
                    repeatPayIntent.putExtra("from", "repeatpay");
                    repeatPayIntent.putExtra("screen", orientationCode);
                    MainActivity.this.startActivity(repeatPayIntent);
                    break;
                case MainActivity.OFFLINE:
                    Intent unrepeatPayIntent = new Intent(this.activity, MiAppPaymentActivity.class);
                    unrepeatPayIntent.putExtra("from", "unrepeatpay");
                    unrepeatPayIntent.putExtra("screen", orientationCode);
                    MainActivity.this.startActivity(unrepeatPayIntent);
                    break;
                case MainActivity.LOGINSUCCESS:
                    // Logs the uid and nickname; the toast adds the sessionId. This relies on
                    // accountInfo having been set, which finishLoginProcess does before posting.
                    Log.e("MiGameSDK", this.activity.getResources().getString(R.string.login_success) + "\n" +
                            "uid:" + accountInfo.getUid() + "\n" +
                            "nikeName:" + accountInfo.getNikename());
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.login_success) + "\n" +
                            "uid:" + accountInfo.getUid() + "\n" +
                            "sessionId:" + accountInfo.getSessionId() + "\n" +
                            "nikeName:" + accountInfo.getNikename(), Toast.LENGTH_SHORT).show();
                    break;
                case MainActivity.LOGINFAIL:
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                    break;
                case MainActivity.ISLOGIN:
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.demo_islogin), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
        switch (code){
            case 0:
                // onKeyDown checks sessionId, so the exit flow is offered only after a login that
                // yielded a non-empty session id.
                sessionId = accountInfo.getSessionId();
                MainActivity.accountInfo = accountInfo;
                handler.sendEmptyMessage(LOGINSUCCESS);
                break;
            case -18006:
                handler.sendEmptyMessage(ISLOGIN);
                break;
            default:
                handler.sendEmptyMessage(LOGINFAIL);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int statusBarHeight = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Paired with onMainActivityDestory in onDestroy.
        MiCommplatform.getInstance().onMainActivityCreate(this);

        try {
            // getIdentifier returns 0 when the platform defines no notch_height dimension, which
            // leaves the top margin at 0. An exception is printed and also leaves it at 0.
            int resourceId = this.getApplicationContext().getResources().getIdentifier("notch_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = this.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout topLayout = findViewById(R.id.toplayout);
        // The cast requires the parent of toplayout in activity_main to be a RelativeLayout;
        // otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        topLayout.setLayoutParams(lp);

        this.findViewById(R.id.btn_login).setOnClickListener(new LoginListener(this));

        this.repeatPayButton = this.findViewById(R.id.btn_repeatpay);
        this.repeatPayButton.setOnClickListener(new RepeatPayClickListener(this));

        this.unrepeatPayButton = this.findViewById(R.id.btn_unrepeatpay);
        this.unrepeatPayButton.setOnClickListener(new UnrepeatPayClickListener(this));

        this.findViewById(R.id.btn_moneypayment).setOnClickListener(new MoneyPaymentClickListener(this));
        this.findViewById(R.id.btn_exit).setOnClickListener(new ExitClickListener(this));
        this.findViewById(R.id.btn_submit_role_data).setOnClickListener(new SubmitRoleDataClickListener(this));

        this.screenText = this.findViewById(R.id.text_screen);
        this.screenText.setTextColor(Color.BLACK);
        this.screenText.setTextSize(18.0F);
        // On a fresh instance orientation is still its initial vertical value here, so the
        // vertical label is shown.
        if (this.orientation == ScreenOrientation.horizontal) {
            this.screenText.setText(this.getResources().getString(R.string.screen_h));
        }
        else {
            this.screenText.setText(this.getResources().getString(R.string.screen_v));
        }

        this.changeScreenButton = this.findViewById(R.id.btn_change_screen);
        this.changeScreenButton.setOnClickListener(new ChangeScreenClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MiCommplatform.getInstance().onMainActivityDestory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when sessionId is non-empty; without a session, the default
        // back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(sessionId)) {
            MiCommplatform.getInstance().miAppExit(this, new AppExitListener(this));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showVerify(View view) {
        // Starts the SDK's real-name verification with a listener built on this activity.
        MiCommplatform.getInstance().realNameVerify(MainActivity.this, new RealNameVerifyListener(MainActivity.this));
    }
}
