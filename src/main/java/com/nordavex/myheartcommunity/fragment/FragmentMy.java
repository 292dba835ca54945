/*
 * Shows the profile tab from the login values stored through TotalApi: a stored non-empty name
 * counts as signed in and is shown, otherwise "登录", and a stored image string is turned into the
 * head bitmap by DataUtils or the default drawable is used. Setup runs in onActivityCreated, where
 * initWidget looks up views and fills them and setWidgetState then attaches this fragment as click
 * listener. onClick sends each row to its activity, picking login or profile editing by the same
 * name test, and the logout row clears the stored values and resets the two views itself, because
 * initWidget is not run again.
 */
package com.nordavex.myheartcommunity.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordavex.myheartcommunity.R;
import com.nordavex.myheartcommunity.api.TotalApi;
import com.nordavex.myheartcommunity.ui.MyEnterActivity;
import com.nordavex.myheartcommunity.ui.MyHeadActivity;
import com.nordavex.myheartcommunity.ui.MyNewsActivity;
import com.nordavex.myheartcommunity.ui.MySettingActivity;
import com.nordavex.myheartcommunity.ui.MySetupHelpActivity;
import com.nordavex.myheartcommunity.utils.DataUtils;
import com.nordavex.myheartcommunity.view.CircleImageview;

/**
 * 整体框架第四个Fragment
 */

public class FragmentMy extends Fragment implements View.OnClickListener {
    /**
     * Inflated once and reused when the fragment's view is recreated.
     */
    private View view;
    private LinearLayout ll_enters;
    private LinearLayout ll_mys1;
    private LinearLayout ll_mys2;
    private LinearLayout ll_mys3;
    private LinearLayout ll_mys4;
    private LinearLayout ll_outs;
    private TextView tv_names;
    private CircleImageview iv_heads;
    private Bitmap headBitmap;
    private TextView tv_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my, null);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initWidget has to run before setWidgetState, which attaches listeners to the layouts
        // initWidget looks up.
        initHeader();
        initWidget();
        setWidgetState();
    }

private void initHeader() {
}

    private void initWidget() {
        iv_heads = (CircleImageview) view.findViewById(R.id.myiv_head);
        /*
        初次登陆————获取字段
         */
        ll_enters = (LinearLayout) view.findViewById(R.id.ll_enter);
        ll_mys1 = (LinearLayout) view.findViewById(R.id.ll_my1);
        ll_mys2 = (LinearLayout) view.findViewById(R.id.ll_my2);
        ll_mys3 = (LinearLayout) view.findViewById(R.id.ll_my3);
        ll_mys4 = (LinearLayout) view.findViewById(R.id.ll_my4);
        ll_outs = (LinearLayout) view.findViewById(R.id.ll_out);
        tv_names= (TextView) view.findViewById(R.id.tv_name);
        // A null or empty stored name means signed out; logout writes the empty string, so it
        // lands in this branch.
        if(TotalApi.getuname(getActivity())!=null &&!"".equals(TotalApi.getuname(getActivity()))) {
            tv_names.setText(TotalApi.getuname(getActivity()));
        }else {
            tv_names.setText("登录");
        }

        if (TotalApi.getpimg(getActivity()) != null && !"".equals(TotalApi.getpimg(getActivity()))){
            // Kept in headBitmap; the stored image string is decoded by DataUtils.imageBitmap, and
            // its format is set by that helper.
            headBitmap = DataUtils.imageBitmap(TotalApi.getpimg(getActivity()));
            iv_heads.setImageBitmap(headBitmap);
        }else {
            iv_heads.setImageResource(R.mipmap.my);
        }
    }

    private void setWidgetState() {
        // Only these five layouts get this fragment as listener, so onClick receives just their
        // ids.
        ll_enters.setOnClickListener(this);
        ll_mys1.setOnClickListener(this);
        ll_mys2.setOnClickListener(this);
        ll_mys3.setOnClickListener(this);
        ll_outs.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_enter:

                /*
                ***未登录状态下点击'登录'跳转登录界面！
                **如果登录过后点击'登录'或circle图片跳转到个人完善页面
                 */
                if(TotalApi.getuname(getActivity())!=null &&!"".equals(TotalApi.getuname(getActivity()))) {
                    Intent headintent = new Intent(getActivity(), MyHeadActivity.class);
                    headintent.putExtra("uname",TotalApi.getuname(getActivity()));
                    headintent.putExtra("uphone",TotalApi.getuphone(getActivity()));
                    getActivity().startActivity(headintent);
                }else {
                    getActivity().startActivity(new Intent(getActivity(), MyEnterActivity.class));
                }
                break;
            case R.id.ll_my1:
                 /*
            *我的消息
            */
                getActivity().startActivity(new Intent(getActivity(), MyNewsActivity.class));
                break;
            case R.id.ll_my2:              /*
            *设置帮助
             */
                Intent setup = new Intent(getActivity(), MySetupHelpActivity.class);
                getActivity().startActivity(setup);
                break;
            case R.id.ll_my3:               /*
            *设置
             */
                Intent set = new Intent(getActivity(), MySettingActivity.class);
                getActivity().startActivity(set);
                break;
            case R.id.ll_out:              /*
            *退出
             */
                TotalApi.setuname(getActivity(), "");
                TotalApi.setpsd(getActivity(),"");
                TotalApi.setpimg(getActivity(),"");
                TotalApi.setcode(getActivity(),"0");
                // The views are reset here directly because they were filled only once, in
                // initWidget.
                iv_heads.setImageResource(R.mipmap.my);
                tv_names.setText("登录");
                break;

        }

    }
}
