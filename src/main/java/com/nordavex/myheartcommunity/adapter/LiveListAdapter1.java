/*
 * Feeds a ListView with rows built from TitlistBean.ResultEntity items, choosing one of four
 * layouts for each item from its numeric type string. getView inflates the chosen layout and keeps
 * its title and image views in a matching holder stored as the view's tag, or takes that holder
 * back from a recycled view. It then sets the title and, for image layouts, clears and reloads up
 * to three images through MyApplication.LoadImgWith. A header view can be stored through a setter
 * that also asks attached lists to refresh.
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
import com.nordavex.myheartcommunity.bean.TitlistBean;
import com.nordavex.myheartcommunity.ui.MyApplication;

import java.util.List;

public class LiveListAdapter1 extends BaseAdapter  {

    Context context;

    /**
     * Public and read on each call; assigning a new list changes what the next getCount and
     * getView see, and null gives zero rows.
     */
    public List<TitlistBean.ResultEntity> mList;

    private final int TYPE_1=0; //从type里拿
    private final int TYPE_2=1;
    private final int TYPE_3=2;
    private final int TYPE_4=3;
    /**
     * Equals the number of values getItemViewType can return, letting ListView keep a separate
     * recycle pool for each of the four layouts.
     */
    private final int TYPE_COUNT=4;
    private View mHeaderView;


    /**
     * mList stays null with this constructor, so the adapter shows nothing until the field is
     * assigned.
     */
    public LiveListAdapter1(Context context) {
        this.context = context;
    }

    public LiveListAdapter1(Context context , List<TitlistBean.ResultEntity> mList) {
        this.context = context;
        this.mList =mList;
    }
    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * "0" to "3" map to TYPE_1 to TYPE_4. Any other number gives the title-only TYPE_4, and a
     * null or non-numeric type string throws NumberFormatException from parseInt.
     */
    @Override
    public int getItemViewType(int position) {
        int currentType=TYPE_4;
        TitlistBean.ResultEntity result=mList.get(position);
        Log.i("ddd","result="+result);
        String types=mList.get(position).getType();
        int  type=Integer.parseInt(types);
        switch (type){
            case 0:
                currentType=TYPE_1;
                break;
            case 1:
                currentType=TYPE_2;
                break;
            case 2:
                currentType=TYPE_3;
                break;
            case 3:
                currentType=TYPE_4;
                break;
        }
        return currentType;
    }
    public View getmHeaderView() {
        return mHeaderView;
    }

    /**
     * Stores the view, then calls notifyDataSetChanged so any ListView using this adapter asks for
     * its rows again.
     */
    public  void setmHeaderView(View mHeaderView){
        this.mHeaderView=mHeaderView;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mList == null? 0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null for every position; rows are bound from mList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids move when earlier items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ViewHolder2 viewHolder2=null;
        ViewHolder3 viewHolder3=null;
        ViewHolder4 viewHolder4=null;


        // Resolved once per call; the create, reuse and bind switches all branch on this same
        // value, keeping the holder that was set consistent with the one read.
        int type=getItemViewType(position);

        //判断当convertView为空时
        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    convertView= LayoutInflater.from(context).inflate(R.layout.item_home1, null);
                    viewHolder = new ViewHolder();
                    viewHolder.iv_image1 =(ImageView) convertView.findViewById(R.id.iv_image1);
                    viewHolder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
                    convertView.setTag(viewHolder);
                    break;
                case TYPE_2:
                    viewHolder2 = new ViewHolder2();
                    convertView = View.inflate(context, R.layout.item_home2, null);
                    viewHolder2.iv_image1 = (ImageView) convertView.findViewById(R.id.iv_image1);
                    viewHolder2.iv_image2 = (ImageView) convertView.findViewById(R.id.iv_image2);
                    viewHolder2.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    convertView.setTag(viewHolder2);
                    break;
                case TYPE_3:
                    viewHolder3 = new ViewHolder3();
                    convertView = View.inflate(context, R.layout.item_home3, null);
                    viewHolder3.iv_image1 = (ImageView) convertView.findViewById(R.id.iv_image1);
                    viewHolder3.iv_image2 = (ImageView) convertView.findViewById(R.id.iv_image2);
                    viewHolder3.iv_image3 = (ImageView) convertView.findViewById(R.id.iv_image3);
                    viewHolder3.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    convertView.setTag(viewHolder3);
                    break;
                case TYPE_4:
                    convertView= LayoutInflater.from(context).inflate(R.layout.item_home4, null);
                    viewHolder4= new ViewHolder4();
                    viewHolder4.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
                    convertView.setTag(viewHolder4);
                    break;
            }
        } else {
            // A recycled view always comes from the pool of this same type, so casting its tag to
            // the holder class for that type succeeds.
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
        // Each image branch clears its ImageViews through Glide before loading, so images
        // requested for a row's previous item cannot appear in the recycled row. Each path is
        // appended to a fixed host prefix.
        switch (type) {
            case TYPE_1:

                // The title is set before the image. A short or null image list throws inside the
                // try and leaves the title shown with an empty image.
                try {
                viewHolder.tv_title.setText(mList.get(position).getTitle());
                Glide.clear(viewHolder.iv_image1);
                MyApplication.LoadImgWith(context,"http://media.example"+mList.get(position).getImageUrl().get(0),viewHolder.iv_image1);
                }catch (Exception e){
                }
                break;
            case TYPE_2:
                // Loads paths 0 then 1; if the entry has a single path, the first image loads and
                // the exception on index 1 leaves the second view empty.
                try {
                viewHolder2.tv_title.setText(mList.get(position).getTitle());
                Glide.clear(viewHolder2.iv_image1);
                Glide.clear(viewHolder2.iv_image2);
                MyApplication.LoadImgWith(context,"http://media.example"+mList.get(position).getImageUrl().get(0),viewHolder2.iv_image1);
                MyApplication.LoadImgWith(context,"http://media.example"+mList.get(position).getImageUrl().get(1),viewHolder2.iv_image2);
                }catch (Exception e){
                }
                break;
            // Uses image paths 0 to 2; loading stops at the first missing index and the remaining
            // images stay cleared.
            case TYPE_3:
                try{
                viewHolder3.tv_title.setText(mList.get(position).getTitle());
                Glide.clear(viewHolder3.iv_image1);
                Glide.clear(viewHolder3.iv_image2);
                Glide.clear(viewHolder3.iv_image3);
                MyApplication.LoadImgWith(context,"http://media.example"+mList.get(position).getImageUrl().get(0),viewHolder3.iv_image1);
                MyApplication.LoadImgWith(context,"http://media.example"+mList.get(position).getImageUrl().get(1),viewHolder3.iv_image2);
                MyApplication.LoadImgWith(context,"http://media.example"+mList.get(position).getImageUrl().get(2),viewHolder3.iv_image3);

                }catch (Exception e){
                }
                break;
            // Plain text layout, so no image handling and no try block; only the title is bound.
            case TYPE_4:
                viewHolder4.tv_title.setText(mList.get(position).getTitle());
                break;
        }
        return convertView;
    }

    /**
     * Holders keep one layout's child views, set as the row's tag on inflation, so reuse avoids
     * repeating findViewById.
     */
    class ViewHolder {
        ImageView iv_image1;
        TextView tv_title;
    }
    class ViewHolder2{
        ImageView iv_image1;
        ImageView iv_image2;
        TextView tv_title;
    }
    class ViewHolder3{
        ImageView iv_image1;
        ImageView iv_image2;
        ImageView iv_image3;
        TextView tv_title;
    }
    class ViewHolder4{
        TextView tv_title;
    }
}
