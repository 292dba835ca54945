/*
 * Runs the usual three-step setup on the simple_page layout and leaves the title and body text to
 * subclasses. Subclasses override initWidget and call super first, because tv_content is only
 * looked up there, and tv_title is looked up in initHeader, which runs before it.
 */
package com.nordavex.myheartcommunity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordavex.myheartcommunity.R;

/**
 * The plain screens: the shared header, whose back closes them, over one line of text.
 */
public abstract class SimplePageActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_left;
    protected TextView tv_title, tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_page);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left_layout);
        ll_left.setVisibility(View.VISIBLE);
        tv_title = (TextView) findViewById(R.id.tv_main_title);
    }

    @Override
    public void initWidget() {
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void setWidgetState() {
        ll_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_left_layout) {
            finish();
        }
    }
}
