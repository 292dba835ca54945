package com.nordavex.myheartcommunity.ui;

/**
 * Settings, from the "my" tab.
 */
public class MySettingActivity extends SimplePageActivity {

    @Override
    public void initWidget() {
        super.initWidget();
        tv_title.setText("设置");
    }
}
