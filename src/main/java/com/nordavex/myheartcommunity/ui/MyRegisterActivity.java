/*
 * Collects a phone number for registration and checks that it is not blank and passes
 * Utilss.isPhone. It then opens MyNoteCodeActivity with the number as the mPhone extra. onCreate
 * runs the three setup hooks in order so listeners are attached after the views are found, and
 * Umeng session tracking is paired in onResume and onPause.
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
import com.nordavex.myheartcommunity.utils.Utilss;
import com.umeng.analytics.MobclickAgent;

public class MyRegisterActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_left;
    private TextView tv_title;
    private EditText et_phone;
    private String mPhone ;
    private Button btn_Next_step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_register);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left_layout);
        ll_left.setVisibility(View.VISIBLE);
        tv_title = (TextView) findViewById(R.id.tv_main_title);
        tv_title.setText("注册");
    }

    @Override
    public void initWidget() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        btn_Next_step = (Button) findViewById(R.id.btn_Next_step);
    }

    @Override
    public void setWidgetState() {
        ll_left.setOnClickListener(this);
        btn_Next_step.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left_layout:
                finish();
                break;

            case R.id.btn_Next_step:
                // The trimmed number is checked for emptiness first and for format second; either
                // failure shows a toast and stays on this screen.
                mPhone = et_phone.getText().toString().trim();

                if(mPhone.equals("")){
                    Toast.makeText(this,"手机号不能为空",Toast.LENGTH_LONG).show();
                }
                else if (!Utilss.isPhone(mPhone)){
                    Toast.makeText(this,"请检查手机号",Toast.LENGTH_LONG).show();
                }
                else{
                    Intent intent= new Intent(MyRegisterActivity.this,MyNoteCodeActivity.class);
                    intent.putExtra("mPhone",mPhone);
                    // There is no finish call here, unlike the login success path, so pressing
                    // back on the code screen returns to this form with the number still in its
                    // field.
                    startActivity(intent);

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
}
