package com.nordavex.myheartcommunity.ui;

/**
 * The new-post screen that the feed's button opens.
 */
public class ForumPostActivity extends SimplePageActivity {

    @Override
    public void initWidget() {
        super.initWidget();
        tv_title.setText("发帖");
    }
}
