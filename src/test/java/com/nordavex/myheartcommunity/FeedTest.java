/*
 * Tests the launcher screen's topic list the way a user would use it. Before each test, the app is
 * launched and the test waits until the first page of five rows has arrived. Each test then
 * scrolls, pulls to refresh or taps, and checks the rows, the latest toast, or which activity was
 * started next. Paging and errors come from the stub feed server's five-topic pages and from the
 * stub.feedStatus property, which AppTest clears before every test.
 */
package com.nordavex.myheartcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nordavex.myheartcommunity.adapter.LiveListAdapter;
import com.nordavex.myheartcommunity.ui.ContentPageActivity;
import com.nordavex.myheartcommunity.ui.ForumPostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends AppTest {
    private Activity main;
    private ListView list;

    @Before
    public void openFeed() throws Exception {
        main = launch(null);
        list = main.findViewById(R.id.lv_recomr);
        // Polls in 10 ms steps. It fails at once if more than five rows appear, so an extra load
        // beyond the first page is caught instead of passing unnoticed while the test waits.
        waitFor(10, () -> { if (list.getCount() > 5) fail("" + list.getCount()); return list.getCount() == 5; });
    }

    private List<String> tids() {
        List<String> tids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Reads the adapter's mList field directly, so the ids come in the order of the
            // adapter's data, not the order of the views drawn on screen.
            tids.add(((LiveListAdapter) list.getAdapter()).mList.get(i).getTid());
        }
        return tids;
    }

    private void scrollToEnd() {
        // Selecting the last position is how every paging test reaches the end of the list.
        list.setSelection(list.getCount() - 1);
    }

    @Test
    public void firstPageIsShownReversedInRowsOfItsType() {
        assertEquals(Arrays.asList("1005", "1004", "1003", "1002", "1001"), tids());
        // By type: 1005 "0" (one image), 1004 "2" (three), 1003 "3" (text only), 1002 "1" (two).
        View one = row(0);
        // row(0) is topic 1005, the one-image type. Its layout has no iv_image2 at all, so the
        // null on the next line shows the row type chose the layout.
        assertEquals("失眠多梦该如何调理", ((TextView) one.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(one.findViewById(R.id.iv_image1).getTag() != null);
        assertNull(one.findViewById(R.id.iv_image2));
        View three = row(1);
        assertTrue(three.findViewById(R.id.iv_image3).getTag() != null);
        // Strips the label in front of the number and checks only a range, not an exact count.
        int views = Integer.parseInt(((TextView) three.findViewById(R.id.tv_ping)).getText().toString().replace("浏览量：", ""));
        assertTrue(views > 1 && views < 999);
        assertNull(row(2).findViewById(R.id.iv_image1));
        assertTrue(row(3).findViewById(R.id.iv_image2).getTag() != null);
        assertNull(row(3).findViewById(R.id.iv_image3));
    }

    private View row(int position) {
        // Builds a new row with no view to recycle, so a view of another row type can't be reused,
        // and the row needn't be on screen.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilThereAreNoMore() throws Exception {
        scrollToEnd();
        // Traced: the first scroll gives 5+5=10 rows and the second 10+3=13. The third scroll then
        // gets the no-more-data toast, and the count stays at 13.
        waitFor(100, () -> list.getCount() == 10);
        assertEquals(Arrays.asList("1010", "1009", "1008", "1007", "1006"), tids().subList(5, 10));
        scrollToEnd();
        waitFor(100, () -> list.getCount() == 13);
        scrollToEnd();
        waitFor(100, () -> "暂无新数据！".equals(toast()));
        assertEquals(13, list.getCount());
    }

    @Test
    public void serverErrorShowsToastAndKeepsTheList() throws Exception {
        // The stub reads this property on each request. It is set after the first page has loaded,
        // so only the next page request gets a 500.
        System.setProperty("stub.feedStatus", "500");
        scrollToEnd();
        waitFor(100, () -> "服务器错误,请稍后再试".equals(toast()));
        assertEquals(5, list.getCount());
    }

    @Test
    public void pullingDownRefreshes() throws Exception {
        SwipeRefreshLayout swip = main.findViewById(R.id.swip_indexr);
        long t = SystemClock.uptimeMillis();
        // Down at y=10, then moves to 40 and 400, then up at 400. This drags 390 pixels downward,
        // which the next assert shows is enough to start a refresh.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            swip.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
        }
        assertTrue(swip.isRefreshing());
        // The spinner's animation, which Robolectric does not run, calls its listener when it ends.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(swip);
        refresh.onRefresh();
        waitFor(100, () -> "刷新完成".equals(toast()));
        // After a refresh there are still five rows, so a refresh replaces the list instead of
        // appending to it.
        assertEquals(5, list.getCount());
        // Leaving the app before the next refresh ends: the refresh ends quietly.
        ShadowToast.reset();
        refresh.onRefresh();
        launched.pause().stop().destroy();
        // Advances the clock two seconds after the activity is destroyed. Any pending refresh
        // result has then run, and it must not show a toast.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertNull(toast());
    }

    @Test
    public void tappingARowOpensItsTopic() throws Exception {
        // Position 1 holds 1004 in the order checked at the top of the first test, which is the
        // tid the page receives.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ContentPageActivity page = next(main, ContentPageActivity.class);
        assertEquals("1004", page.getIntent().getStringExtra("tid"));
        page.findViewById(R.id.ll_left_layout).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void buttonOpensNewPost() throws Exception {
        main.findViewById(R.id.fab).performClick();
        ForumPostActivity post = next(main, ForumPostActivity.class);
        assertEquals("发帖", text(post, R.id.tv_main_title));
    }
}
