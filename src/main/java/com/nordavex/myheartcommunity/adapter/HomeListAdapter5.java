/*
 * Binds TitlistBean5.ResultEntity rows to a ListView with five row layouts, the fifth being a
 * single-image item_home5 row. getItemViewType logs each entry and maps its numeric type string to
 * a layout index. getView uses that index to inflate a layout or reuse a recycled view's holder,
 * then sets the title and view count and loads up to three images through
 * MyApplication.LoadImgWith, with a fixed host prefix. mList5 is public and may be null. After the
 * one-argument constructor, getCount reports zero until a list is assigned to that field.
 */
package com.nordavex.myheartcommunity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordavex.myheartcommunity.R;
import com.nordavex.myheartcommunity.bean.TitlistBean5;
import com.nordavex.myheartcommunity.ui.MyApplication;

import java.util.List;

public class HomeListAdapter5 extends BaseAdapter {
    Context context;
    Context content;
    /**
     * Public so that callers can set or replace the backing list. The adapter reads it on every
     * call and keeps no copy.
     */
    public List<TitlistBean5.ResultEntity> mList5;

    /**
     * Leaves mList5 null, so getCount returns 0 and the ListView asks for no rows until mList5 is
     * set.
     */
    public HomeListAdapter5(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference, so later changes to that list reach the adapter directly.
     */
    public HomeListAdapter5(Context context, List<TitlistBean5.ResultEntity> mList5) {
        this.context = context;
        this.mList5 = mList5;
    }

    @Override
    public int getViewTypeCount() {
        // There are five pools, one per layout, so recycled views return only for the same type
        // and the tag casts in getView hold.
        return TYPE_COUNT;
    }

    /**
     * The type must be a decimal string; parseInt throws on null or non-numeric text, and this
     * call runs outside the catch blocks in getView. Values 0 to 4 map to TYPE_1..TYPE_5, and
     * other numbers show as the text-only TYPE_4.
     */
    @Override
    public int getItemViewType(int position) {
        // The entry is logged on every type lookup. ListView also calls this method itself, so one
        // row can log more than once during a single layout pass.
        TitlistBean5.ResultEntity result = mList5.get(position);
        Log.i("ddd", "result=" + result);
        String types = mList5.get(position).getType();
        // For example, "4" maps to TYPE_5 here, while the four-type adapter shows that same value
        // as text only. A value with surrounding spaces, such as " 3", throws
        // NumberFormatException.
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
            case 4:
                return TYPE_5;
            default:
                break;
        }
        return TYPE_4;
    }

    /**
     * These are declared after the method that uses them, which Java allows for fields. Being
     * final with constant initializers lets them serve as the case labels in getView. Every value
     * must stay below TYPE_COUNT, because ListView uses them to index its pools.
     */
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;
    private final int TYPE_3 = 2;
    private final int TYPE_4 = 3;
    private final int TYPE_5 = 4;
    private final int TYPE_COUNT = 5;

    @Override
    public int getCount() {
        // A null list counts as empty, which is the state right after the one-argument
        // constructor.
        return null == mList5 ? 0 : mList5.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so code that needs the entry reads mList5 by position,
        // as getView does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the row's place in the list rather than the entry
        // it shows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;
        ViewHolder4 viewHolder4 = null;
        ViewHolder5 viewHolder5 = null;
        // The type comes first because it picks both the layout to inflate and the holder class
        // the recycled tag is cast to. If the pools were mixed, that cast would throw
        // ClassCastException.
        int type = getItemViewType(position);
        // For a new view, the layout is inflated without a parent, its children are looked up
        // once, and the holder is stored as the tag so that reuse skips findViewById.
        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_home1, null);
                    viewHolder = new ViewHolder();
                    viewHolder.iv_image1 = (ImageView) convertView.findViewById(R.id.iv_image1);
                    viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
                    convertView.setTag(viewHolder);
                    break;
                case TYPE_2:
                    viewHolder2 = new ViewHolder2();
                    convertView = View.inflate(context, R.layout.item_home2, null);
                    viewHolder2.iv_image1 = (ImageView) convertView.findViewById(R.id.iv_image1);
                    viewHolder2.iv_image2 = (ImageView) convertView.findViewById(R.id.iv_image2);
                    viewHolder2.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolder2.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder2.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
                    convertView.setTag(viewHolder2);
                    break;

                case TYPE_3:
                    viewHolder3 = new ViewHolder3();
                    convertView = View.inflate(context, R.layout.item_home3, null);
                    viewHolder3.iv_image1 = (ImageView) convertView.findViewById(R.id.iv_image1);
                    viewHolder3.iv_image2 = (ImageView) convertView.findViewById(R.id.iv_image2);
                    viewHolder3.iv_image3 = (ImageView) convertView.findViewById(R.id.iv_image3);
                    viewHolder3.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolder3.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder3.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
                    convertView.setTag(viewHolder3);
                    break;
                // Besides the title, time and view count, this layout exposes watch-number and
                // comment-number views, which is why ViewHolder4 carries fields for them.
                case TYPE_4:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_home4, null);
                    viewHolder4 = new ViewHolder4();
                    viewHolder4.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolder4.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder4.tv_watchnumber = (TextView) convertView.findViewById(R.id.tv_watchnumber);
                    viewHolder4.tv_commentnumber = (TextView) convertView.findViewById(R.id.tv_commentnumber);
                    viewHolder4.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
                    convertView.setTag(viewHolder4);
                    break;
                // Type-4 entries get their own layout with one image, looked up just like the
                // type-0 row but from item_home5.
                case TYPE_5:
                    viewHolder5 = new ViewHolder5();
                    convertView = View.inflate(context, R.layout.item_home5, null);
                    viewHolder5.iv_image1 = (ImageView) convertView.findViewById(R.id.iv_image1);
                    viewHolder5.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolder5.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder5.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
                    convertView.setTag(viewHolder5);
                    break;
            }
        } else {
            // For a recycled view, ListView supplies one from the pool of the same type, so the
            // tag holds the holder that was built for this layout.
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
                case TYPE_5:
                    viewHolder5 = (ViewHolder5) convertView.getTag();
                    break;
            }
        }

        // Image cases clear their slots, then load one URL per slot. When the entry has fewer URLs
        // than slots, get() throws IndexOutOfBoundsException after the earlier slots are requested,
        // and the empty catch leaves the row partly bound. A null image list throws
        // NullPointerException and is swallowed the same way.
        switch (type) {
            // Type 0 here differs from the four-type adapter. It clears the image and leaves
            // visibility alone, so an entry with no URLs shows an empty slot instead of hiding it.
            case TYPE_1:
                //设置title数据
                try {

                    viewHolder.tv_title.setText(mList5.get(position).getTitle());
                    viewHolder.tv_ping.setText("浏览量" + mList5.get(position).getWatchnumber());
                    Glide.clear(viewHolder.iv_image1);
                    List<String> imageUrl = mList5.get(position).getImageUrl();
                    if (imageUrl.size() != 0) {
                        MyApplication.LoadImgWith(context, "http://media.example" + mList5.get(position).getImageUrl().get(0), viewHolder.iv_image1);
                    }

                } catch (Exception e) {

                }
                break;
            case TYPE_2:
                try {
                    viewHolder2.tv_title.setText(mList5.get(position).getTitle());
                    viewHolder2.tv_ping.setText("浏览量" + mList5.get(position).getWatchnumber());
                    // Clearing both slots first stops a request started for the view's previous
                    // entry from filling this row after reuse.
                    Glide.clear(viewHolder2.iv_image1);
                    Glide.clear(viewHolder2.iv_image2);
                    List<String> imageUrl = mList5.get(position).getImageUrl();
                    // With one URL, slot one loads and get(1) throws, leaving slot two cleared and
                    // blank.
                    if (imageUrl.size() != 0) {
                        MyApplication.LoadImgWith(context, "http://media.example" + mList5.get(position).getImageUrl().get(0), viewHolder2.iv_image1);
                        MyApplication.LoadImgWith(context, "http://media.example" + mList5.get(position).getImageUrl().get(1), viewHolder2.iv_image2);
                    }
                } catch (Exception e) {

                }
                break;
            case TYPE_3:
                //设置title数据
                try {
                    viewHolder3.tv_title.setText(mList5.get(position).getTitle());
                    viewHolder3.tv_ping.setText("浏览量" + mList5.get(position).getWatchnumber());
                    Glide.clear(viewHolder3.iv_image1);
                    Glide.clear(viewHolder3.iv_image2);
                    Glide.clear(viewHolder3.iv_image3);
                    List<String> imageUrl = mList5.get(position).getImageUrl();
                    // With two URLs, the first two slots load and the third stays blank, because
                    // get(2) throws after the clears.
                    if (imageUrl.size() != 0) {
                        MyApplication.LoadImgWith(context, "http://media.example" + mList5.get(position).getImageUrl().get(0), viewHolder3.iv_image1);
                        MyApplication.LoadImgWith(context, "http://media.example" + mList5.get(position).getImageUrl().get(1), viewHolder3.iv_image2);
                        MyApplication.LoadImgWith(context, "http://media.example" + mList5.get(position).getImageUrl().get(2), viewHolder3.iv_image3);
                    }

                } catch (Exception e) {

                }

                break;
            case TYPE_4:
                // Text-only rows are wrapped as well, so a failure while setting text leaves the
                // recycled view's earlier text showing and does not escape getView.
                try {
                    viewHolder4.tv_title.setText(mList5.get(position).getTitle());
                    viewHolder4.tv_ping.setText("浏览量" + mList5.get(position).getWatchnumber());
                } catch (Exception e) {
                }
                break;
            case TYPE_5:
                // Type-4 rows bind the same way as type 0: clear the single image, then load the
                // first URL if the list is not empty.
                try {
                    viewHolder5.tv_title.setText(mList5.get(position).getTitle());
                    viewHolder5.tv_ping.setText("浏览量" + mList5.get(position).getWatchnumber());
                    Glide.clear(viewHolder5.iv_image1);
                    List<String> imageUrl = mList5.get(position).getImageUrl();
                    if (imageUrl.size() != 0) {
                        MyApplication.LoadImgWith(context, "http://media.example" + mList5.get(position).getImageUrl().get(0), viewHolder5.iv_image1);
                    }

                } catch (Exception e) {

                }
                break;

        }

        return convertView;
    }

    /**
     * Every holder carries the same set of text fields, but only the views looked up for its own
     * layout are filled in. For example, tv_watchnumber stays null in this type-0 holder.
     */
    class ViewHolder {
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_ping;
        public TextView tv_watchnumber;
        public TextView tv_commentnumber;
        public ImageView iv_image1;
    }

    class ViewHolder2 {
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_ping;
        public TextView tv_watchnumber;
        public TextView tv_commentnumber;
        public ImageView iv_image1, iv_image2;
    }

    //多个图片ITEM
    class ViewHolder3 {
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_ping;
        public TextView tv_watchnumber;
        public TextView tv_commentnumber;
        public ImageView iv_image1, iv_image2, iv_image3;
    }

    /**
     * The text-only holder, which serves type 3 and any unrecognized type number. It is the one
     * holder whose watch-number and comment-number fields are actually looked up.
     */
    class ViewHolder4 {
        public TextView tv_title;
        public TextView tv_ping;
        public TextView tv_time;
        public TextView tv_watchnumber;
        public TextView tv_commentnumber;
    }

    /**
     * Matches item_home5 for type-4 rows and has the same fields as the type-0 holder, with only
     * the image, title, time and view count filled in.
     */
    class ViewHolder5 {
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_ping;
        public TextView tv_watchnumber;
        public TextView tv_commentnumber;
        public ImageView iv_image1;
    }
}
