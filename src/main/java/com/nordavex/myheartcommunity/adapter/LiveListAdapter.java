/*
 * Feeds a ListView with rows built from TitlistBean.ResultEntity items, choosing one of four row
 * layouts for each item from its numeric type string. getView asks getItemViewType for the layout.
 * With no recycled view it inflates the layout and caches the child views in a matching holder set
 * as the view's tag; otherwise it reads that holder back. It then writes a randomly drawn view
 * count and the title, and for the image layouts clears each ImageView and loads the item's image
 * paths in order through MyApplication.LoadImgWith. The list comes from the constructor or from a
 * later assignment to the public mList field.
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
import java.util.Random;

public class LiveListAdapter extends BaseAdapter  {

    Context context;

    /**
     * Public and read on every call, so a list assigned or replaced here is used by the next
     * getCount or getView; a null list makes the adapter report no rows.
     */
    public List<TitlistBean.ResultEntity> mList;

    /**
     * Shared across rows: each getView call overwrites it just before binding, so it holds only
     * the last drawn number and nothing is remembered per item.
     */
    private int viewCount;

    private final int TYPE_1=0; //从type里拿
    private final int TYPE_2=1;
    private final int TYPE_3=2;
    private final int TYPE_4=3;
    /**
     * Must match the four distinct values getItemViewType can return (0 to 3), because ListView
     * keeps one recycle pool per type and indexes it by those values.
     */
    private final int TYPE_COUNT=4;



    /**
     * Leaves mList null, so getCount returns 0 until the public field is assigned.
     */
    public LiveListAdapter(Context context) {
        this.context = context;
    }

    public LiveListAdapter(Context context ,List<TitlistBean.ResultEntity> mList) {
        this.context = context;
        this.mList =mList;


    }
    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * Maps the entry's type string "0" to "3" onto TYPE_1 to TYPE_4. Any other number falls
     * through to the text-only TYPE_4, and a null or non-numeric string makes parseInt throw
     * NumberFormatException.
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

    @Override
    public int getCount() {
        return mList == null? 0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads entries straight from mList instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id changes when items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ViewHolder2 viewHolder2=null;
        ViewHolder3 viewHolder3=null;
        ViewHolder4 viewHolder4=null;


        // Computed once and reused by the create, reuse and bind switches, so all three agree on
        // which holder class is live for this row.
        int type=getItemViewType(position);

        //判断当convertView为空时
        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    convertView= LayoutInflater.from(context).inflate(R.layout.item_home1, null);
                    viewHolder = new ViewHolder();
                    viewHolder.iv_image1 =(ImageView) convertView.findViewById(R.id.iv_image1);
                    viewHolder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
                    viewHolder.tv_ping=(TextView)convertView.findViewById(R.id.tv_ping);
                    convertView.setTag(viewHolder);
                    break;
                case TYPE_2:
                    viewHolder2 = new ViewHolder2();
                    convertView = View.inflate(context, R.layout.item_home2, null);
                    viewHolder2.iv_image1 = (ImageView) convertView.findViewById(R.id.iv_image1);
                    viewHolder2.iv_image2 = (ImageView) convertView.findViewById(R.id.iv_image2);
                    viewHolder2.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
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
                    viewHolder3.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
                    convertView.setTag(viewHolder3);
                    break;
                case TYPE_4:
                    convertView= LayoutInflater.from(context).inflate(R.layout.item_home4, null);
                    viewHolder4= new ViewHolder4();
                    viewHolder4.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
                    viewHolder4.tv_ping = (TextView)convertView.findViewById(R.id.tv_ping);
                    convertView.setTag(viewHolder4);
                    break;
            }
        } else {
            // ListView hands back a convertView only from the pool of the same view type, so the
            // tag holds the holder class created for that type and the cast matches.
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

        // 随机生成浏览量，取值2到998
        boolean end = false;
        // nextInt(999) yields 0 to 998; a draw of 0 or 1 fails the test and the loop draws again,
        // while a draw such as 57 ends it. A new Random is built on every call, so a row shows a
        // different count each time it is rebound, for example after scrolling back to it.
        Random ran = new Random();
        do {
            viewCount = ran.nextInt(999);
            if(1<viewCount && viewCount<999){
                end = true;
            }
        } while (!end);

        // Image cases clear every ImageView through Glide before loading, so a recycled row does
        // not keep, or later receive, images requested for the item it showed before. Each image
        // path is appended to a fixed host prefix.
        switch (type) {
            case TYPE_1:

                // The count is set first, then the title, then the image. A missing image entry or
                // a null URL list throws inside the try, which leaves the earlier fields set and
                // the image cleared.
                try {
                    viewHolder.tv_ping.setText("浏览量："+viewCount);
                viewHolder.tv_title.setText(mList.get(position).getTitle());
                Glide.clear(viewHolder.iv_image1);
                MyApplication.LoadImgWith(context,"http://media.example"+mList.get(position).getImageUrl().get(0),viewHolder.iv_image1);
                }catch (Exception e){
                }
                break;
            case TYPE_2:
                // Paths 0 and 1 are loaded in that order; with only one path the second get
                // throws, so the first image loads and the second view stays cleared.
                try {
                    viewHolder2.tv_ping.setText("浏览量："+viewCount);
                viewHolder2.tv_title.setText(mList.get(position).getTitle());
                Glide.clear(viewHolder2.iv_image1);
                Glide.clear(viewHolder2.iv_image2);
                MyApplication.LoadImgWith(context,"http://media.example"+mList.get(position).getImageUrl().get(0),viewHolder2.iv_image1);
                MyApplication.LoadImgWith(context,"http://media.example"+mList.get(position).getImageUrl().get(1),viewHolder2.iv_image2);
                }catch (Exception e){
                }
                break;
            case TYPE_3:
                // Needs three paths. With two, the third get throws after two loads have started,
                // and the third ImageView keeps the empty state left by its clear.
                try{
                    viewHolder3.tv_ping.setText("浏览量："+viewCount);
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
            // No try block here: this layout loads no images, and the texts come straight from the
            // entry.
            case TYPE_4:
               viewHolder4.tv_ping.setText("浏览量："+viewCount);
                viewHolder4.tv_title.setText(mList.get(position).getTitle());
                break;
        }
        return convertView;
    }

    /**
     * Each holder caches the findViewById results for one layout and lives as that row view's tag,
     * so rebinding a recycled row skips the lookups.
     */
    class ViewHolder {
        ImageView iv_image1;
        TextView tv_title;
        TextView tv_ping;
    }
    class ViewHolder2{
        ImageView iv_image1;
        ImageView iv_image2;
        TextView tv_title;
        TextView tv_ping;
    }
    class ViewHolder3{
        ImageView iv_image1;
        ImageView iv_image2;
        ImageView iv_image3;
        TextView tv_title;
        TextView tv_ping;
    }
    class ViewHolder4{
        TextView tv_title;
        TextView tv_ping;
    }
}
