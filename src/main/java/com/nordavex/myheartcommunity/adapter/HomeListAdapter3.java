/*
 * Binds a list of TitlistBean3.ResultEntity rows to a ListView, choosing one of four row layouts
 * for each entry from its numeric type string. getItemViewType turns that string into a layout
 * index, and getView uses the index twice. First it inflates the layout, or recovers the holder
 * from a recycled view's tag. Then it fills the title and view count and loads zero to three
 * images through MyApplication.LoadImgWith, with a fixed host prefix put before each stored path.
 * The list given to the constructor is kept by reference and read on every call, so the adapter
 * holds no copy of its own.
 */
package com.nordavex.myheartcommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordavex.myheartcommunity.R;
import com.nordavex.myheartcommunity.bean.TitlistBean3;
import com.nordavex.myheartcommunity.ui.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class HomeListAdapter3 extends BaseAdapter {
    /**
     * getView overwrites this with a fresh random draw on every call, so it holds the value drawn
     * for whichever row was bound last.
     */
    private int viewCount;
    private Context context;
    private String count;
    private List<TitlistBean3.ResultEntity> mList;
    /**
     * getView uses these indexes as switch case labels, which compiles because each is a final
     * field with a constant initializer. They must stay between 0 and TYPE_COUNT - 1, because
     * ListView uses them to index its recycle pools.
     */
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;
    private final int TYPE_3 = 2;
    private final int TYPE_4 = 3;
    private final int TYPE_COUNT = 4;
    private long topicId;
    private String ids;

    public HomeListAdapter3(Context context, List<TitlistBean3.ResultEntity> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * With one pool per layout, ListView hands a row only a recycled view of the same layout, and
     * that is what makes the getTag casts in getView valid.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * The entry's type must be a decimal string; a null or non-numeric value makes
     * Integer.parseInt throw here, outside any catch in getView. Values 0 to 3 map straight to
     * TYPE_1..TYPE_4, and other numbers show as the text-only TYPE_4.
     */
    @Override
    public int getItemViewType(int position) {
        String types = mList.get(position).getType();
        int type = Integer.parseInt(types);
        switch (type) {
            case 0:
                return TYPE_1;
            case 1:
                return TYPE_2;
            case 2:
                return TYPE_3;
            case 3:
                return TYPE_4;
            default:
                break;
        }
        return TYPE_4;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so code that needs the entry reads mList by position,
        // as getView does.
        return null;
    }

    private List<HashMap<String, Object>> listData3 = new ArrayList<>();

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row's place in the list rather than the
        // entry it shows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;
        ViewHolder4 viewHolder4 = null;
        // The type is computed first because it decides both which layout to inflate and which
        // holder class the recycled tag is cast to. If the pools were mixed, that cast would throw
        // ClassCastException.
        int type = getItemViewType(position);
        // For a new view, the layout is inflated without a parent and its children are looked up
        // once and stored in a holder tag, so later reuse of the view skips findViewById.
        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_home1, null);
                    viewHolder = new ViewHolder();
                    viewHolder.iv_image1 = (ImageView) convertView.findViewById(R.id.iv_image1);
                    viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolder.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
                    viewHolder.tv_author = (TextView) convertView.findViewById(R.id.tv_author);
                    convertView.setTag(viewHolder);
                    break;
                case TYPE_2:
                    viewHolder2 = new ViewHolder2();
                    convertView = View.inflate(context, R.layout.item_home2, null);
                    viewHolder2.iv_image1 = (ImageView) convertView.findViewById(R.id.iv_image1);
                    viewHolder2.iv_image2 = (ImageView) convertView.findViewById(R.id.iv_image2);
                    viewHolder2.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolder2.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
                    viewHolder2.tv_author = (TextView) convertView.findViewById(R.id.tv_author);
                    convertView.setTag(viewHolder2);
                    break;

                case TYPE_3:
                    viewHolder3 = new ViewHolder3();
                    convertView = View.inflate(context, R.layout.item_home3, null);
                    viewHolder3.iv_image1 = (ImageView) convertView.findViewById(R.id.iv_image1);
                    viewHolder3.iv_image2 = (ImageView) convertView.findViewById(R.id.iv_image2);
                    viewHolder3.iv_image3 = (ImageView) convertView.findViewById(R.id.iv_image3);
                    viewHolder3.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolder3.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
                    viewHolder3.tv_author = (TextView) convertView.findViewById(R.id.tv_author);
                    convertView.setTag(viewHolder3);
                    break;
                case TYPE_4:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_home4, null);
                    viewHolder4 = new ViewHolder4();
                    viewHolder4.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolder4.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
                    viewHolder4.tv_author = (TextView) convertView.findViewById(R.id.tv_author);
                    convertView.setTag(viewHolder4);
                    break;
            }
        } else {
            // For a recycled view, ListView supplies one from the pool for this type, so the tag
            // holds the holder that was built for this layout.
            switch (type) {
                case TYPE_1:
                    viewHolder = (ViewHolder) convertView.getTag();
                    break;
                case TYPE_2:
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
                case TYPE_3:
                    viewHolder3 = (ViewHolder3) convertView.getTag();
                    break;

                case TYPE_4:
                    viewHolder4 = (ViewHolder4) convertView.getTag();
                    break;
            }
        }

        //随机生成
        boolean end = false;
        // nextInt(9999) yields 0 to 9998, so the loop repeats only on a draw of 0 or 1. For
        // example, a draw of 1 fails 1 < viewCount and draws again, while 2 or 9998 ends the loop
        // at once.
        Random ran = new Random();

        do {
            viewCount = ran.nextInt(9999);
            if (1 < viewCount && viewCount < 9999) {
                end = true;
            }
        } while (!end);

        // Each image case clears its slots, then loads one URL per image slot in the layout. If the
        // entry has fewer URLs than slots, get() throws IndexOutOfBoundsException after the earlier
        // slots are requested, and the catch keeps the row with whatever was set so far.
        switch (type) {
            // Unlike the other image cases, this one does not clear the slot. It hides the single
            // image when the URL list is empty and shows it otherwise, so a recycled row takes on
            // the visibility its new entry needs.
            case TYPE_1:
                //设置title数据
                try {
                    viewHolder.tv_title.setText(mList.get(position).getTitle());
                    viewHolder.tv_ping.setText("浏览量：" + mList.get(position).getWatchnumber());
                    List<String> imageUrl = mList.get(position).getImageUrl();
                    if (imageUrl.size() == 0) {
                        viewHolder.iv_image1.setVisibility(View.GONE);
                    } else {
                        viewHolder.iv_image1.setVisibility(View.VISIBLE);
                        MyApplication.LoadImgWith(context, "http://images.example" + mList.get(position).getImageUrl().get(0), viewHolder.iv_image1);
                    }
                } catch (Exception e) {

                }
                break;
            case TYPE_2:
                try {
                    viewHolder2.tv_title.setText(mList.get(position).getTitle());
                    viewHolder2.tv_ping.setText("浏览量：" + mList.get(position).getWatchnumber());
                    // Clearing both slots before loading stops a request started for the view's
                    // previous entry from filling this row after reuse.
                    Glide.clear(viewHolder2.iv_image1);
                    Glide.clear(viewHolder2.iv_image2);
                    List<String> imageUrl = mList.get(position).getImageUrl();
                    // Only an empty list is checked here. With exactly one URL, the first slot
                    // loads and the second stays blank after the clear above.
                    if (imageUrl.size() != 0) {
                        MyApplication.LoadImgWith(context, "http://images.example" + mList.get(position).getImageUrl().get(0), viewHolder2.iv_image1);
                        MyApplication.LoadImgWith(context, "http://images.example" + mList.get(position).getImageUrl().get(1), viewHolder2.iv_image2);
                    }
                } catch (Exception e) {

                }
                break;
            case TYPE_3:
                //设置title数据
                try {
                    viewHolder3.tv_title.setText(mList.get(position).getTitle());
                    viewHolder3.tv_ping.setText("浏览量：" + mList.get(position).getWatchnumber());
                    Glide.clear(viewHolder3.iv_image1);
                    Glide.clear(viewHolder3.iv_image2);
                    Glide.clear(viewHolder3.iv_image3);
                    List<String> imageUrl = mList.get(position).getImageUrl();
                    // With two URLs, slots one and two load and the third stays blank, because it
                    // was cleared before get(2) failed.
                    if (imageUrl.size() != 0) {
                        MyApplication.LoadImgWith(context, "http://images.example" + mList.get(position).getImageUrl().get(0), viewHolder3.iv_image1);
                        MyApplication.LoadImgWith(context, "http://images.example" + mList.get(position).getImageUrl().get(1), viewHolder3.iv_image2);
                        MyApplication.LoadImgWith(context, "http://images.example" + mList.get(position).getImageUrl().get(2), viewHolder3.iv_image3);
                    }
                } catch (Exception e) {

                }
                break;
            case TYPE_4:
                // This case has no try block, so unlike the image cases, any exception while
                // binding text propagates out of getView.
                viewHolder4.tv_title.setText(mList.get(position).getTitle());
                viewHolder4.tv_ping.setText("浏览量：" + mList.get(position).getWatchnumber());
                break;
        }

        return convertView;
    }

    /**
     * Holds the child views of one inflated item_home1 layout, so that rebinding a recycled type-0
     * row needs no further lookups.
     */
    class ViewHolder {
        public TextView tv_title;
        public TextView tv_ping;
        public TextView tv_author;
        public ImageView iv_image1;
    }

    class ViewHolder2 {
        public TextView tv_title;
        public TextView tv_ping;
        public TextView tv_author;
        public ImageView iv_image1, iv_image2;
    }

    //多个图片ITEM
    class ViewHolder3 {
        public TextView tv_title;
        public TextView tv_ping;
        public TextView tv_author;
        public ImageView iv_image1, iv_image2, iv_image3;
    }

    /**
     * The text-only holder, which serves both type 3 and any unrecognized type number.
     */
    class ViewHolder4 {
        public TextView tv_title;
        public TextView tv_ping;
        public TextView tv_author;
    }


}
