/*
 * Displays a message-center screen whose only interaction is the back area, which closes it. The
 * card view from the layout gets rounded corners, elevation and padding in code. onCreate calls
 * the three setup hooks in order, and Umeng session tracking is paired in onResume and onPause.
 */
package com.nordavex.myheartcommunity.ui;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordavex.myheartcommunity.R;
import com.umeng.analytics.MobclickAgent;

public class MyNewsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_left;
    private TextView tv_title;
    private EditText et_user,et_password;
    private String mUser,mPassword,mPhone,Email;
    private Button btn_complete;
    private CardView cardview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_news);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left_layout);
        ll_left.setVisibility(View.VISIBLE);
        // The back listener is attached here rather than in setWidgetState, which is left empty.
        ll_left.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_main_title);
        tv_title.setText("消息中心");
    }

    @Override
    public void initWidget() {

        cardview=(CardView)findViewById(R.id.cardView);
        // Radius and elevation are float pixel values, and setContentPadding takes left, top,
        // right and bottom in that order.
        cardview.setRadius(8f);
        cardview.setCardElevation(8f);
        cardview.setContentPadding(5, 5, 5, 5);

    }

    @Override
    public void setWidgetState() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left_layout:
                finish();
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
