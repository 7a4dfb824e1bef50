/*
 * Payment-amount screen opened by MainActivity and built entirely in code. A vertical layout
 * inside a ScrollView holds a prompt, three rows of two fixed-amount buttons, a numeric amount
 * field, a note, an OK button and a tip text. Each amount button and the OK button get their own
 * listener holding this activity. The SDK reports the payment outcome through finishPayProcess,
 * which forwards the result code to PayResultHandler. The screen orientation comes from the
 * "screen" extra.
 */
package com.sdk.migame.payment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.OnPayProcessListener;

public class MiAppPaymentActivity extends Activity implements OnPayProcessListener{

    /**
     * Receives payment results as messages and is given this activity when constructed.
     */
    private Handler handler = new PayResultHandler(this);
    /**
     * Kept as a field, unlike the other views, so code outside onCreate can read the typed amount.
     */
    EditText amountInput;

    @Override
    public void finishPayProcess(int code) {
        handler.sendEmptyMessage(code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int statusBarHeight = 0;
        // Must come before setContentView, because Android throws when a window feature is
        // requested after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        try {
            // Same notch lookup as in MainActivity: a 0 identifier or an exception leaves the top
            // margin at 0.
            int resourceId = this.getApplicationContext().getResources().getIdentifier("notch_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = this.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to portrait when the launcher passes no "screen" extra.
        setRequestedOrientation(this.getIntent().getIntExtra("screen", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));

        LinearLayout root = new LinearLayout(this);
        root.setBackgroundColor(Color.WHITE);
        root.setOrientation(LinearLayout.VERTICAL);
        // The ScrollView wraps root so the whole form can scroll when it is taller than the
        // screen.
        ScrollView rootScrollView = new ScrollView(this);
        rootScrollView.setBackgroundColor(Color.WHITE);
        rootScrollView.addView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Carries the notch-height top margin into setContentView along with full-size width and
        // height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, statusBarHeight, 0, 0);
        setContentView(rootScrollView,params);

        TextView tipView = new TextView(this);
        tipView.setText(this.getString(R.string.demo_choess_money));
        tipView.setTextColor(Color.BLACK);
        tipView.setGravity(Gravity.CENTER_HORIZONTAL);
        tipView.setTextSize(20.0F);
        LinearLayout.LayoutParams textParams = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins set on LayoutParams are in pixels, so these gaps vary with screen density.
        textParams.setMargins(0, 20, 0, 8);
        root.addView(tipView,textParams);

        LinearLayout usualLayout1 = new LinearLayout(this);
        root.addView(usualLayout1,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button oneyuanButton = new Button(this);
        oneyuanButton.setText(this.getString(R.string.demo_pay_amount_1yuan));
        // A width of 0 with weight 1 splits each row evenly between its two buttons.
        usualLayout1.addView(oneyuanButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        oneyuanButton.setOnClickListener(new Pay1YuanClickListener(this));

        Button fiveyuanButton = new Button(this);
        fiveyuanButton.setText(this.getString(R.string.demo_pay_amount_5yuan));
        usualLayout1.addView(fiveyuanButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        fiveyuanButton.setOnClickListener(new Pay5YuanClickListener(this));

        LinearLayout usualLayout2 = new LinearLayout(this);
        root.addView(usualLayout2,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button tenyuanButton = new Button(this);
        tenyuanButton.setText(this.getString(R.string.demo_pay_amount_10yuan));
        usualLayout2.addView(tenyuanButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        tenyuanButton.setOnClickListener(new Pay10YuanClickListener(this));

        Button fiftyyuanButton = new Button(this);
        fiftyyuanButton.setText(this.getString(R.string.demo_pay_amount_50yuan));
        usualLayout2.addView(fiftyyuanButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        fiftyyuanButton.setOnClickListener(new Pay50YuanClickListener(this));

        LinearLayout usualLayout3 = new LinearLayout(this);
        root.addView(usualLayout3,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button hundredyuanButton = new Button(this);
        hundredyuanButton.setText(this.getString(R.string.demo_pay_amount_100yuan));
        usualLayout3.addView(hundredyuanButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        hundredyuanButton.setOnClickListener(new Pay100YuanClickListener(this));

        Button fivehundredyuanButton = new Button(this);
        fivehundredyuanButton.setText(this.getString(R.string.demo_pay_amount_500yuan));
        usualLayout3.addView(fivehundredyuanButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        fivehundredyuanButton.setOnClickListener(new Pay500YuanClickListener(this));

        this.amountInput = new EditText(this);
        // TYPE_CLASS_NUMBER with no flags brings up a numeric keyboard that accepts plain digits
        // only, with no sign or decimal point.
        this.amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.amountInput.setHint(this.getString(R.string.demo_input_amount));
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(40, 10, 40, 0);
        root.addView(this.amountInput,editParams);

        TextView curTextView = new TextView(this);
        curTextView.setTextColor(Color.BLACK);
        curTextView.setTextSize(18.0F);
        curTextView.setText(this.getString(R.string.demo_mibi_to_rmb));
        LinearLayout.LayoutParams curTVParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        curTVParams.leftMargin = 30;
        curTVParams.topMargin = 50;
        root.addView(curTextView,curTVParams);

        Button okButton = new Button(this);
        okButton.setText(this.getString(R.string.demo_btn_ok));
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(100, 20, 100, 0);
        root.addView(okButton,btnParams);
        // OkClickListener is built on this activity, which lets it reach amountInput.
        okButton.setOnClickListener(new OkClickListener(this));

        TextView msgTextView = new TextView(this);
        msgTextView.setTextColor(Color.BLACK);
        msgTextView.setTextSize(18.0F);
        msgTextView.setText(this.getString(R.string.demo_tip_text));
        LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        msgParams.leftMargin = 30;
        msgParams.rightMargin = 30;
        root.addView(msgTextView,msgParams);
    }
}
