/*
 * Parses one shared JSON array with Gson into each adapter's entry class, sets the adapter on a
 * bare ListView, and binds rows through getView to inspect the views they produce. A row's image
 * slots are counted by which of three image ids exist in it, and its loads by which of those image
 * views carry a tag.
 */
package com.nordavex.myheartcommunity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordavex.myheartcommunity.adapter.HomeListAdapter3;
import com.nordavex.myheartcommunity.adapter.HomeListAdapter5;
import com.nordavex.myheartcommunity.adapter.LiveListAdapter1;
import com.nordavex.myheartcommunity.bean.TitlistBean;
import com.nordavex.myheartcommunity.bean.TitlistBean3;
import com.nordavex.myheartcommunity.bean.TitlistBean5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Each adapter binds entries of every type it knows; "c" has fewer image paths than its layout,
 * "f" none.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Gson reads this relaxed form with unquoted names and single quotes. There are six entries,
     * the last a type 0 with no images, and each test takes a prefix of them.
     */
    private static final String ENTRIES = "[{type:'0',title:'a',imageUrl:['/1'],watchnumber:'11'},"
            + "{type:'1',title:'b',imageUrl:['/1','/2'],watchnumber:'12'},"
            + "{type:'2',title:'c',imageUrl:['/1','/2'],watchnumber:'13'},"
            + "{type:'3',title:'d',imageUrl:[],watchnumber:'14'},"
            + "{type:'4',title:'e',imageUrl:['/1'],watchnumber:'15'},"
            + "{type:'0',title:'f',imageUrl:[],watchnumber:'16'}]";
    private static final int[] IMAGES = {R.id.iv_image1, R.id.iv_image2, R.id.iv_image3};

    private Activity activity;
    private ListView list;

    @Before
    public void screen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ListView(activity);
        activity.setContentView(list);
    }

    /**
     * TypeToken.getParameterized builds List of the given class at runtime, so one helper serves
     * all three entry classes; subList keeps the first count entries, so a count of 5 drops "f".
     */
    private static <T> List<T> entries(Class<T> entry, int count) {
        List<T> all = new Gson().fromJson(ENTRIES, TypeToken.getParameterized(List.class, entry).getType());
        return all.subList(0, count);
    }

    /** Binds row i and checks its layout (image slots, item_home5 having no author), texts and loads. */
    private void row(int i, int slots, boolean home5, String title, String views, int loads) {
        // A null convertView forces a fresh inflate, so each call sees the layout chosen for that
        // row's type.
        View row = list.getAdapter().getView(i, null, list);
        int shownSlots = 0, loaded = 0;
        for (int id : IMAGES) {
            View image = row.findViewById(id);
            shownSlots += image == null ? 0 : 1;
            loaded += image != null && image.getTag() != null ? 1 : 0;
        }
        assertEquals(slots, shownSlots);
        assertEquals(home5, row.findViewById(R.id.tv_author) == null);
        assertEquals(title, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(views, ((TextView) row.findViewById(R.id.tv_ping)).getText().toString());
        assertEquals(loads, loaded);
    }

    @Test
    public void homeListAdapter3ShowsViewCounts() {
        List<TitlistBean3.ResultEntity> entries = entries(TitlistBean3.ResultEntity.class, 5);
        list.setAdapter(new HomeListAdapter3(activity, entries));
        row(0, 1, false, "a", "浏览量：11", 1);
        row(1, 2, false, "b", "浏览量：12", 2);
        // "c" lists two paths but its layout has three slots, so three slots and two loads are
        // expected.
        row(2, 3, false, "c", "浏览量：13", 2);
        row(3, 0, false, "d", "浏览量：14", 0);
        // A type this adapter does not know ("4") shows as a text row.
        row(4, 0, false, "e", "浏览量：15", 0);
    }

    @Test
    public void homeListAdapter3HidesAMissingImageUntilTheRowIsReused() {
        List<TitlistBean3.ResultEntity> all = entries(TitlistBean3.ResultEntity.class, 6);
        // Row 0 is "f", a type 0 entry with no images, so its single slot is hidden. Rebinding
        // that same view for "a", which has one image, must make the slot visible again.
        list.setAdapter(new HomeListAdapter3(activity, Arrays.asList(all.get(5), all.get(0))));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.iv_image1).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, row, list).findViewById(R.id.iv_image1).getVisibility());
    }

    @Test
    public void homeListAdapter5HasAFifthRowType() {
        list.setAdapter(new HomeListAdapter5(activity, entries(TitlistBean5.ResultEntity.class, 5)));
        row(0, 1, false, "a", "浏览量11", 1);
        row(1, 2, false, "b", "浏览量12", 2);
        row(2, 3, false, "c", "浏览量13", 2);
        row(3, 0, false, "d", "浏览量14", 0);
        // Type 4 is a known type here: one image slot, one load, and a layout with no author view.
        row(4, 1, true, "e", "浏览量15", 1);
    }

    @Test
    public void liveListAdapter1ShowsTitlesAndImagesOnly() {
        list.setAdapter(new LiveListAdapter1(activity, entries(TitlistBean.ResultEntity.class, 4)));
        // This adapter shows no view count, so tv_ping reads empty; only the first four entries
        // are given.
        row(0, 1, false, "a", "", 1);
        row(1, 2, false, "b", "", 2);
        row(2, 3, false, "c", "", 2);
        row(3, 0, false, "d", "", 0);
    }
}
