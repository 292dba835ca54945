/*
 * Launches the start screen once without extras and once with the login flag. Without extras, the
 * test waits for the feed list to gain rows, then checks that the list is shown under the feed
 * title. With userloginflag 3, the "my" tab's login entry is shown and the feed list is hidden.
 */
package com.nordavex.myheartcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: run alone (see README) it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {

    @Test
    public void launcherShowsFeedWithItsRows() throws Exception {
        Activity main = launch(null);
        ListView list = main.findViewById(R.id.lv_recomr);
        waitFor(10, () -> list.getChildCount() > 0);
        for (String text : texts(main.getWindow().getDecorView())) {
            System.out.println(text);
        }
        assertTrue(list.isShown());
        assertEquals("动态", text(main, R.id.tv_main_title));
    }

    @Test
    public void loginFlagOpensMyTab() throws Exception {
        Activity main = launch(new Intent().putExtra("userloginflag", 3));
        assertTrue(main.findViewById(R.id.ll_enter).isShown());
        assertFalse(main.findViewById(R.id.lv_recomr).isShown());
    }
}
