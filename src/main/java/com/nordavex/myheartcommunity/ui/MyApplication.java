package com.nordavex.myheartcommunity.ui;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class MyApplication extends Application {

    /**
     * Hands the image at url to Glide, which loads it into imageView.
     */
    public static void LoadImgWith(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
