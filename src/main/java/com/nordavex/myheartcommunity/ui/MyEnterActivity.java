/*
 * Shows a login form that checks the typed name and password against values returned by TotalApi.
 * On a match it stores them, registers a Cyan comment account and opens MainActivity. onCreate
 * runs initHeader, initWidget and setWidgetState in that order, because setWidgetState attaches
 * click listeners to views found by the first two. A single onClick switch routes taps by view id,
 * and Umeng session tracking is paired in onResume and onPause.
 */
package com.nordavex.myheartcommunity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordavex.myheartcommunity.R;
import com.nordavex.myheartcommunity.api.TotalApi;
import com.nordavex.myheartcommunity.utils.DataUtils;
import com.nordavex.myheartcommunity.utils.FileUtils;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.umeng.analytics.MobclickAgent;

public class MyEnterActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_left;
    private TextView tv_title,tv_rights;
    private EditText et_phone;
    private EditText et_pass;
    private Button btn_enter;
    /**
     * username and password are read again from the fields on every login click, so they hold only
     * the last submitted values.
     */
    private String mPhone,password,username;
    private TextView tv_forget_psd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_first);

        initHeader();

        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left_layout);
        ll_left.setVisibility(View.VISIBLE);
        tv_title = (TextView) findViewById(R.id.tv_main_title);
        tv_title.setText("登录");

        // The right-hand title slot becomes the register link, which onClick handles under
        // R.id.tv_right_title.
        tv_rights=(TextView)findViewById(R.id.tv_right_title);
        tv_rights.setVisibility(View.VISIBLE);
        tv_rights.setText("注册");
    }

    @Override
    public void initWidget() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_pass = (EditText) findViewById(R.id.et_pass);
        btn_enter = (Button) findViewById(R.id.btn_enter);
        tv_forget_psd = (TextView) findViewById(R.id.tv_forget_psd);

        // FileUtils.readFromPre receives both fields; saveToPre in onClick writes the same name
        // and password pair after a successful login.
        FileUtils.readFromPre(this,et_phone,et_pass);
    }

    @Override
    public void setWidgetState() {
        tv_rights.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        btn_enter.setOnClickListener(this);
        tv_forget_psd.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.tv_right_title:
                // Opens the code-verification screen without the mPhone extra that
                // MyRegisterActivity passes, so the phone field there gets no value from this
                // path.
                Intent intent= new Intent(MyEnterActivity.this,MyNoteCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_enter:
                //屏蔽软键盘
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the input method is active and some view has
                // focus, because getCurrentFocus can return null.
                if(imm.isActive()&&getCurrentFocus()!=null){
                    if (getCurrentFocus().getWindowToken()!=null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }

                username = et_phone.getText().toString();
                password = et_pass.getText().toString();
                // Each failed check shows a toast and breaks out of the switch, so nothing below
                // runs; an empty name is reported before an empty password.
                if(username == null || username.length()==0){
                    Toast.makeText(this,"请输入用户名",Toast.LENGTH_LONG).show();
                    break;
                }
                if (password == null || password.length() == 0){
                    Toast.makeText(this,"请输入密码",Toast.LENGTH_LONG).show();
                    break;
                }

                // The expected name and password come from TotalApi. Both typed values must equal
                // them exactly, case-sensitive and untrimmed, or a user-not-found toast is shown.
                String ename =TotalApi.getename(this);
                String epsd =TotalApi.getepsd(this);

                if (username.equals(ename)& password.equals(epsd)){
                    TotalApi.setuname(this,username);
                    TotalApi.setpsd(this,password);
                    // The pair is saved and the comment account set before MainActivity starts
                    // with userloginflag set to 3; finish then takes this screen off the back
                    // stack.
                    FileUtils.saveToPre(this,username,password);
                    setCyanAccount(username);
                    Intent intent2= new Intent(MyEnterActivity.this, MainActivity.class);
                    intent2.putExtra("userloginflag",3);
                    startActivity(intent2);
                    finish();
                }else {
                    Toast.makeText(this,"用户不存在",Toast.LENGTH_LONG).show();
                    break;
                }
                break;
            default:
                break;
        }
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

    /**
     * Builds a Cyan SDK account that uses this device's Android ID as the external reference id,
     * the login name as the nickname and a fixed avatar image. The call is asynchronous: success
     * does nothing, and an error shows the SDK's message in a short toast.
     */
    private void setCyanAccount(String username) {
        AccountInfo account = new AccountInfo();
        String androidId = DataUtils.getAndroidId(this);
        account.isv_refer_id = androidId ;
        account.nickname = username;
        account.img_url = "http://assets.changyan.sohu.com/upload/asset/scs/images/pic/pic42_null.gif";

        CyanSdk.getInstance(this).setAccountInfo(account, new CallBack() {
            @Override
            public void success() {

            }

            @Override
            public void error(CyanException e) {
                Toast.makeText(MyEnterActivity.this, e.error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
