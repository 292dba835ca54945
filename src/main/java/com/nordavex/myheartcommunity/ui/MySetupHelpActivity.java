/*
 * One of the plain SimplePageActivity screens, filled with a fixed title and one line of help
 * text.
 */
package com.nordavex.myheartcommunity.ui;

/**
 * Help, from the "my" tab.
 */
public class MySetupHelpActivity extends SimplePageActivity {

    @Override
    public void initWidget() {
        super.initWidget();
        tv_title.setText("帮助");
        tv_content.setText("登录后可在“我的”页完善头像；忘记密码时请重新注册。");
    }
}
