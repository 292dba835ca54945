/*
 * Shows the name and phone passed in the starting Intent, and the avatar stored as Base64 under
 * TotalApi's pimg, falling back to a bundled image when none is stored. Tapping the head starts a
 * picker for any image type. onActivityResult decodes the picked image, crops it to 160 by 160,
 * writes it back to pimg and shows it at once. On the next visit, initWidget decodes that same
 * stored string through DataUtils.
 */
package com.nordavex.myheartcommunity.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordavex.myheartcommunity.R;
import com.nordavex.myheartcommunity.api.TotalApi;
import com.nordavex.myheartcommunity.utils.DataUtils;
import com.nordavex.myheartcommunity.view.CircleImageview;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The profile: the name and phone it is given, and the head, which the user picks a picture for.
 */
public class MyHeadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to tell this picker's result apart from any
     * other.
     */
    private static final int PICK_IMAGE = 1;
    private LinearLayout ll_left;
    private TextView tv_title, tv_uname, tv_uphone;
    private CircleImageview iv_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_head);
        initHeader();
        initWidget();
        setWidgetState();
    }

    @Override
    public void initHeader() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left_layout);
        ll_left.setVisibility(View.VISIBLE);
        tv_title = (TextView) findViewById(R.id.tv_main_title);
        tv_title.setText("个人信息");
    }

    @Override
    public void initWidget() {
        iv_head = (CircleImageview) findViewById(R.id.iv_head);
        tv_uname = (TextView) findViewById(R.id.tv_uname);
        tv_uphone = (TextView) findViewById(R.id.tv_uphone);
        // Name and phone come only from the Intent extras; a missing extra gives null, which a
        // TextView shows as empty text.
        tv_uname.setText(getIntent().getStringExtra("uname"));
        tv_uphone.setText(getIntent().getStringExtra("uphone"));
        String pimg = TotalApi.getpimg(this);
        // Both an unset key (null) and an empty string fall back to the bundled image.
        if (pimg != null && !"".equals(pimg)) {
            iv_head.setImageBitmap(DataUtils.imageBitmap(pimg));
        } else {
            iv_head.setImageResource(R.mipmap.my);
        }
    }

    @Override
    public void setWidgetState() {
        ll_left.setOnClickListener(this);
        iv_head.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.iv_head:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
            default:
                break;
        }
    }

    /**
     * The picked picture, cut to a small square, is stored as pimg: Base64 of its PNG bytes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without change on a cancelled pick, a result for another request, or a result
        // with no content URI.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap picked = null;
        // try-with-resources closes the stream even if decoding throws; any exception leaves
        // picked null, which leads to the toast below.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            picked = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
        }
        if (picked == null) {
            showToast("图片读取失败");
            return;
        }
        // extractThumbnail scales and centre-crops to a square; a 1600 by 1200 photo is scaled to
        // about 213 by 160 and its middle 160 columns are kept.
        Bitmap head = ThumbnailUtils.extractThumbnail(picked, 160, 160);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect. The bytes are then turned into
        // Base64 text because pimg is a string preference.
        head.compress(Bitmap.CompressFormat.PNG, 100, out);
        TotalApi.setpimg(this, Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
        // Shows the cropped bitmap directly instead of decoding the stored string again.
        iv_head.setImageBitmap(head);
    }
}
