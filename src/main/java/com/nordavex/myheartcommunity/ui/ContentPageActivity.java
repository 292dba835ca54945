package com.nordavex.myheartcommunity.ui;

/**
 * A topic of the feed, opened with its tid.
 */
public class ContentPageActivity extends SimplePageActivity {

    @Override
    public void initWidget() {
        super.initWidget();
        tv_title.setText("帖子");
        tv_content.setText("帖子 " + getIntent().getStringExtra("tid"));
    }
}
