/*
 * Collects a user name and password and stores them as TotalApi's ename and epsd. Both fields are
 * trimmed and checked in order, name before password, and each empty case gives its own toast. On
 * success it broadcasts the close-all request and then opens a fresh login screen.
 */
package com.nordavex.myheartcommunity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordavex.myheartcommunity.R;
import com.nordavex.myheartcommunity.api.TotalApi;

/**
 * The last sign-up step: the name and password that login then accepts.
 */
public class MySetupUserPsdActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_left;
    private TextView tv_title;
    private EditText et_user, et_password;
    private Button btn_complete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_setup_psd);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left_layout);
        ll_left.setVisibility(View.VISIBLE);
        tv_title = (TextView) findViewById(R.id.tv_main_title);
        tv_title.setText("设置账号");
    }

    @Override
    public void initWidget() {
        et_user = (EditText) findViewById(R.id.et_user);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_complete = (Button) findViewById(R.id.btn_complete);
    }

    @Override
    public void setWidgetState() {
        ll_left.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.btn_complete:
                // Because of the trim, a name made only of spaces counts as empty, and the stored
                // values carry no leading or trailing spaces.
                String mUser = et_user.getText().toString().trim();
                String mPassword = et_password.getText().toString().trim();
                if (mUser.length() == 0) {
                    Toast.makeText(this, "请输入用户名", Toast.LENGTH_LONG).show();
                } else if (mPassword.length() == 0) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
                } else {
                    // The new pair overwrites any earlier account, since each key holds a single
                    // value.
                    TotalApi.setename(this, mUser);
                    TotalApi.setepsd(this, mPassword);
                    // Closes every open screen, this one and the sign-up screens before it.
                    sendBroadcast(new Intent("com.nordavex.toys.ui.BaseActivity").putExtra("closeAll", 1));
                    // Started after the broadcast is sent; in AccountTest this new login screen
                    // stays usable while every earlier screen finishes.
                    startActivity(new Intent(this, MyEnterActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
