/*
 * Builds both tab fragments once and stacks them in the same container. It switches between them
 * by hiding and showing rather than replacing, so each fragment keeps its views and state.
 * onCreate runs initHeader, initWidget and setWidgetState in that order, because choosing the
 * first tab needs the fragments and tab labels to exist already.
 */
package com.nordavex.myheartcommunity.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.nordavex.myheartcommunity.R;
import com.nordavex.myheartcommunity.fragment.FragmentDynamic;
import com.nordavex.myheartcommunity.fragment.FragmentMy;

/**
 * The start: the feed tab and the "my" tab. userloginflag=3, sent after login, opens the "my" tab.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_tab_dynamic, tv_tab_my;
    private FragmentDynamic fragmentDynamic;
    private FragmentMy fragmentMy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
    }

    @Override
    public void initWidget() {
        tv_tab_dynamic = (TextView) findViewById(R.id.tv_tab_dynamic);
        tv_tab_my = (TextView) findViewById(R.id.tv_tab_my);
        fragmentDynamic = new FragmentDynamic();
        fragmentMy = new FragmentMy();
        // commitNow adds both fragments synchronously, so showTab can hide and show them during
        // the same onCreate without waiting for the transaction queue.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main, fragmentDynamic).add(R.id.fl_main, fragmentMy).commitNow();
    }

    @Override
    public void setWidgetState() {
        tv_tab_dynamic.setOnClickListener(this);
        tv_tab_my.setOnClickListener(this);
        // Any value other than 3 opens the feed tab, including a missing extra, which reads as 0.
        showTab(getIntent().getIntExtra("userloginflag", 0) == 3 ? fragmentMy : fragmentDynamic);
    }

    private void showTab(Fragment tab) {
        tv_tab_dynamic.setSelected(tab == fragmentDynamic);
        tv_tab_my.setSelected(tab == fragmentMy);
        getSupportFragmentManager().beginTransaction()
                .hide(fragmentDynamic).hide(fragmentMy).show(tab).commitNow();
    }

    @Override
    public void onClick(View v) {
        // Only the two tab labels get this listener in setWidgetState, so any id other than
        // tv_tab_my is the feed label.
        showTab(v.getId() == R.id.tv_tab_my ? fragmentMy : fragmentDynamic);
    }
}
