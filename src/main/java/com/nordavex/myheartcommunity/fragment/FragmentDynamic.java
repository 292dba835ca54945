/*
 * Shows the post-title list tab: titles are fetched page by page over Retrofit as a raw JSON
 * string, parsed with Gson into TitlistBean, reversed per page and appended to mList, which
 * LiveListAdapter displays. The first page is requested from a runnable posted on the refresh
 * layout, while pull-to-refresh and load-more each wait two seconds on a Handler before acting.
 * Paging runs on two fields: p is the last page number asked for and pages is the total reported
 * by the last parsed response, so load-more only requests while p stays within pages. Tapping a
 * row opens ContentPageActivity with that row's tid, and the floating button opens
 * ForumPostActivity.
 */
package com.nordavex.myheartcommunity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myheartcommunity.R;
import com.nordavex.myheartcommunity.adapter.LiveListAdapter;
import com.nordavex.myheartcommunity.api.TitlistApi;
import com.nordavex.myheartcommunity.bean.TitlistBean;
import com.nordavex.myheartcommunity.ui.ContentPageActivity;
import com.nordavex.myheartcommunity.ui.ForumPostActivity;
import com.nordavex.myheartcommunity.utils.Utilss;
import com.nordavex.myheartcommunity.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 *整体框架第三个Fragment
 */

public class FragmentDynamic extends Fragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMore, View.OnClickListener {

    /**
     * Inflated once and kept, so a recreated view reuses the same widgets and the list data held
     * in mList.
     */
    private View view;
    private SwipeRefreshLayout swip;
    private LoadMoreListView mListView;
    private FloatingActionButton fabutton;
    private int id = 1;
    private List<TitlistBean.ResultEntity> mList = new ArrayList<>();
    private LiveListAdapter mAdapter;
    /**
     * Last page number requested; starts at 1 to match the initial loadPage(1, 1) and is only ever
     * incremented in this class.
     */
    private int p = 1;
    /**
     * Total page count from the last parsed response; it stays 0 until one arrives, so a load-more
     * before then moves p to 2, finds 0 < 2 and shows the no-data toast.
     */
    private int pages;
    private TextView tv_title;
    private TextView tv_right;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Inflated with a null parent, so the root's layout_ attributes from the XML are not
            // applied against the container.
            view = inflater.inflate(R.layout.fragment_recommend, null);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initWidget must run before setWidgetState, which uses mListView; the load posted in
        // initWidget runs only later, after setWidgetState has created mAdapter, which the
        // response handler notifies.
        initHeader();
        initWidget();
        setWidgetState();
    }

    private void initHeader() {
        tv_title = (TextView) view.findViewById(R.id.tv_main_title);
        tv_title.setText("动态");
    }

    private void initWidget() {
        fabutton = (FloatingActionButton) view.findViewById(R.id.fab);
        fabutton.setOnClickListener(this);

        mListView = (LoadMoreListView) view.findViewById(R.id.lv_recomr);
        mListView.setLoadMoreListen(this);

        swip = (SwipeRefreshLayout) view.findViewById(R.id.swip_indexr);
        swip.setOnRefreshListener(this);
        swip.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // post() runs after the layout is attached, so setRefreshing takes effect. loadPage
        // is asynchronous, so the spinner stops as soon as the request is queued, not when data
        // arrives.
        swip.post(new Runnable() {
            @Override
            public void run() {
                swip.setRefreshing(true);
                // Skipping the request when mList already holds rows keeps a recreated view from
                // appending the first page a second time.
                if (mList.size() == 0) {
                    loadPage(1, 1);
                }
                swip.setRefreshing(false);
            }
        });


    }

    private void setWidgetState() {

        // The adapter wraps mList itself and loadPage appends into that same list, so mList must
        // never be reassigned.
        mAdapter = new LiveListAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
        /**
         *点击条目进入内容页，传递tid
         */
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), ContentPageActivity.class);
                // Row position i is used directly as the index into mList, the same list the
                // adapter shows.
                intent.putExtra("tid", mList.get(i).getTid());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Pull-to-refresh only fetches when the list is empty, and then with 2 as the
                // first argument instead of the 1 used for the first load; with rows present it
                // just stops the spinner and toasts.
                if (mList.size() == 0) {
                    loadPage(2, 1);
                }
                if (swip.isShown()) {
                    swip.setRefreshing(false);
                }
                // The user may have left within the two seconds; a detached fragment has no
                // activity to show a toast in.
                if (isAdded()) {
                    Toast.makeText(getActivity(), "刷新完成", Toast.LENGTH_SHORT).show();
                }

            }
        }, 2000);


    }

    //上拉
    @Override
    public void loadMore() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // p is incremented before the check. Example with pages = 3: p goes 2 and 3 and
                // each loads, then 4 gives 3 < 4 and a toast, and every further call keeps raising
                // p and toasting.
                p++;
                if (pages < p) {
                    if (isAdded()) {
                        Toast.makeText(getActivity(), "暂无新数据！", Toast.LENGTH_SHORT).show();
                    }
                    swip.setRefreshing(false);//这里p一直会被累加
                } else {
                    loadPage(2, p);
                }
                // Runs right after the request is queued, not when it returns; the new rows are
                // announced again by notifyDataSetChanged in onResponse.
                mListView.onLoadComplete();
                mAdapter.notifyDataSetChanged();
            }
        }, 2000);

    }

    private void loadPage(int id, int p) {
        // A new Retrofit instance and API proxy are built per call; the scalars converter hands
        // the body back as a plain String, which is parsed by hand with Gson below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())//对返回额数据处理
                .build();
        TitlistApi titlistApi = retrofit.create(TitlistApi.class);
        Call<String> call = titlistApi.mTitlistAPI(id, p);
        Log.e("getHistory2", call.request().url().toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            //通过JSON解析，因为传回了一个完整的JSON字符串，
                    if (response.code() == 200) {
                        if (!Utilss.isEmpty(response.body())) {
                            String jsonData = response.body();//JSON是传回的所有数据
                            Gson gson = new Gson();
                            try {
                                // Retrofit on Android delivers this callback on the main thread,
                                // so mList and the adapter are changed on the UI thread.
                                TitlistBean json = gson.fromJson(jsonData, TitlistBean.class);
                                String page = json.getPages();
                                // The "pages" field arrives as a string. A bad value throws
                                // NumberFormatException, which the catch below reports before
                                // anything is appended.
                                pages = Integer.parseInt(page);
                                List<TitlistBean.ResultEntity> result = json.getResult();//这里是JSON的result

                                // Only each page is reversed, not the whole list: page 1 [a,b,c]
                                // becomes [c,b,a], then page 2 [d,e] leaves the list as
                                // [c,b,a,e,d].
                                Collections.reverse(result);//倒序
                                mList.addAll(result);
                                mAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                    } else {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                        }
                }

            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                Intent intent = new Intent(getActivity(), ForumPostActivity.class);
                startActivity(intent);
                break;


        }
    }
}
