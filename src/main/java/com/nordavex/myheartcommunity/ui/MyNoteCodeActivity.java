/*
 * Runs the SMS verification step of registration. It makes a four-digit code when the screen is
 * built and sends it by SMS to the entered phone through a Retrofit call. The user moves on to
 * MySetupUserPsdActivity only when the typed code matches. Pressing send validates the number,
 * stores it through TotalApi, disables the button and starts a 60-second MyCount countdown that
 * re-enables it; a failed request ends the countdown at once. The code stays fixed for the life of
 * the activity, so a resend texts the same value.
 */
package com.nordavex.myheartcommunity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordavex.myheartcommunity.R;
import com.nordavex.myheartcommunity.api.MyphoneApi;
import com.nordavex.myheartcommunity.api.TotalApi;
import com.nordavex.myheartcommunity.utils.Utilss;
import com.umeng.analytics.MobclickAgent;

import java.security.SecureRandom;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MyNoteCodeActivity extends BaseActivity implements View.OnClickListener {

    private Handler handler = new Handler();
    private int action = 1;
    private LinearLayout ll_left;
    private TextView tv_title,tv_tit;
    private EditText et_phones,et_code;
    private Button btn_code,btn_next;
    private MyCount mc;
    private String mPhone,mCode,smsText, smsMob;
    int code;
    /**
     * Account id and key sent with each SMS request in sendCode.
     */
    private String Uid = "YOUR_SMS_UID";//用户账号
    private String Key = "YOUR_SMS_KEY";
    private String codeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_note_code);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left_layout);
        ll_left.setVisibility(View.VISIBLE);

        tv_title = (TextView) findViewById(R.id.tv_main_title);
        tv_title.setText("验证码");


    }

    @Override
    public void initWidget() {

        // nextInt(9999) returns 0 to 9998, and the loop retries until the value lies between 1001
        // and 9998. The code therefore always has four digits: for example, 537 is rejected and
        // 4821 is kept.
        SecureRandom random = new SecureRandom();
        while (true) {
            code = random.nextInt(9999);
            if (code > 1000 && code < 9999) {
                break;
            }
        }

        // smsText is the message body that sendCode sends, and codeText is the string that
        // btn_next compares against.
        smsText = "请求的验证码:" + code;
        codeText = code + "";
        et_phones = (EditText) findViewById(R.id.et_phone1);
        // The number arrives as the mPhone extra from MyRegisterActivity; when the extra is
        // absent, the user types the number here.
        et_phones.setText(getIntent().getStringExtra("mPhone"));
        et_code = (EditText) findViewById(R.id.et_code);
        btn_code = (Button) findViewById(R.id.btn_code);
        btn_next = (Button) findViewById(R.id.btn_next);
    }

    @Override
    public void setWidgetState() {
        ll_left.setOnClickListener(this);
        btn_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.btn_code:
                mPhone = et_phones.getText().toString().trim();

                // trim removes surrounding spaces, so a blank entry counts as empty; the format
                // check is done by Utilss.isPhone.
                if (mPhone.equals("")) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_LONG).show();
                } else if (!Utilss.isPhone(mPhone)) {
                    Toast.makeText(this, "请检查手机号", Toast.LENGTH_LONG).show();
                } else {
                    btn_code.setEnabled(false);
                    // The timer is created on the first valid send and reused for later ones.
                    if (mc == null) {
                        mc = new MyCount(60000, 1000);
                    }
                    mc.start();
                    TotalApi.setuphone(MyNoteCodeActivity.this, mPhone);
                    // The phone is stored before the request goes out, whatever the request's
                    // result.
                    sendCode();
                }
                break;
            case R.id.btn_next:
                mCode = et_code.getText().toString().trim();
                if (mCode.equals("")) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
                } else {
                    // The typed code is compared with the one generated in initWidget. mPhone,
                    // passed on to the next screen, is the number from the last valid send press.
                    if (mCode.equals(codeText)) {
                        Intent intent2 = new Intent(MyNoteCodeActivity.this, MySetupUserPsdActivity.class);
                        intent2.putExtra("mPhone", mPhone);
                        startActivity(intent2);
                    } else {
                        Toast.makeText(this, "验证码不正确", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void sendCode() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://utf8.api.smschinese.cn")
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        MyphoneApi myphoneApi = retrofit.create(MyphoneApi.class);
        Call<String> call = myphoneApi.myphoneAPI(Uid, Key, mPhone,smsText);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // The scalars converter returns the raw response text. A 200 reply with a
                // non-empty body is only logged; any other status shows a server-error toast while
                // the countdown keeps running.
                if (response.code() == 200) {
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        try {
                            Log.e("getjson", jsonData);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    Toast.makeText(MyNoteCodeActivity.this, "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }

            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // mc is non-null here because it is created before sendCode is first called.
                // cancel stops the ticks, and the direct onFinish call re-enables the button and
                // restores its label immediately.
                Toast.makeText(MyNoteCodeActivity.this, "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                mc.cancel();
                mc.onFinish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer change the button after the screen is
        // destroyed.
        if (mc != null) {
            mc.cancel();
        }
    }

    /**
     * Drives the send button: each tick keeps it disabled and shows the whole seconds left, and
     * finishing restores the send label.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_code.setEnabled(true);
            btn_code.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_code.setEnabled(false);
            // Integer division drops the fraction, so 59400 ms left is shown as 59 followed by the
            // seconds suffix.
            btn_code.setText(millisUntilFinished / 1000 + "秒");
        }

    }
}
