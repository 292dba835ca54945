/*
 * Tests the "my" tab: the login row, the profile with a picked head image, the rows that open
 * other screens, and logging out. myTab relaunches the launcher activity with userloginflag set to
 * 3. Login state is written with TotalApi's helpers before that relaunch, so the new screen reads
 * it on creation. The native graphics mode gives real bitmap pixels, which the head-image checks
 * need.
 */
package com.nordavex.myheartcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.nordavex.myheartcommunity.api.TotalApi;
import com.nordavex.myheartcommunity.ui.MyEnterActivity;
import com.nordavex.myheartcommunity.ui.MyHeadActivity;
import com.nordavex.myheartcommunity.ui.MyNewsActivity;
import com.nordavex.myheartcommunity.ui.MySettingActivity;
import com.nordavex.myheartcommunity.ui.MySetupHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTabTest extends AppTest {

    private static Activity myTab() throws Exception {
        return launch(new Intent().putExtra("userloginflag", 3));
    }

    private static boolean showsPlaceholder(Activity activity) {
        // Compares the resource the shown drawable was created from with the placeholder mipmap. A
        // picked image would not have been created from that id.
        return shadowOf(((ImageView) activity.findViewById(R.id.myiv_head)).getDrawable()).getCreatedFromResId() == R.mipmap.my;
    }

    private static int centre(Activity activity, int head) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(head)).getDrawable()).getBitmap();
        // Samples only the centre pixel, so scaling or cropping of the 40×40 image still reads red
        // there.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static void logIn(Context context) {
        // Stores only the name and the phone. It needs a Context, so callers pass an activity
        // launched beforehand.
        TotalApi.setuname(context, "carol");
        TotalApi.setuphone(context, "13600136000");
    }

    @Test
    public void nobodyLoggedInShowsLoginRow() throws Exception {
        Activity main = myTab();
        assertEquals("登录", text(main, R.id.tv_name));
        assertTrue(showsPlaceholder(main));
        main.findViewById(R.id.ll_enter).performClick();
        next(main, MyEnterActivity.class);
    }

    @Test
    public void profileShowsUserAndKeepsThePickedHead() throws Exception {
        // This first launch only supplies a Context. The profile is read by the second launch,
        // through myTab.
        logIn(launch(null));
        Activity main = myTab();
        assertEquals("carol", text(main, R.id.tv_name));
        main.findViewById(R.id.ll_enter).performClick();
        MyHeadActivity head = next(main, MyHeadActivity.class);
        assertEquals("carol", text(head, R.id.tv_uname));
        assertEquals("13600136000", text(head, R.id.tv_uphone));

        head.findViewById(R.id.iv_head).performClick();
        // The head image starts a pick for a result. The test answers that pick itself, with the
        // file below.
        Intent pick = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A 40×40 all-red PNG in a temp file is handed back as the data URI of the pick, the way a
        // gallery would return it.
        File picture = File.createTempFile("head", ".png");
        picture.deleteOnExit();
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertNotNull(TotalApi.getpimg(head));
        assertEquals(Color.RED, centre(head, R.id.iv_head));
        // A new tab instance also shows red, so the picked image is stored, not just set on the
        // head screen's view.
        assertEquals(Color.RED, centre(myTab(), R.id.myiv_head));
    }

    @Test
    public void rowsOpenMessagesHelpAndSettings() throws Exception {
        Activity main = myTab();
        // Each row lists a view id, the activity it must start, and that screen's title.
        Object[][] rows = {{R.id.ll_my1, MyNewsActivity.class, "消息中心"},
                {R.id.ll_my2, MySetupHelpActivity.class, "帮助"}, {R.id.ll_my3, MySettingActivity.class, "设置"}};
        for (Object[] row : rows) {
            main.findViewById((Integer) row[0]).performClick();
            @SuppressWarnings("unchecked")
            Activity screen = next(main, (Class<? extends Activity>) row[1]);
            assertEquals(row[2], text(screen, R.id.tv_main_title));
            screen.findViewById(R.id.ll_left_layout).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void logOutForgetsTheUser() throws Exception {
        Activity main = launch(null);
        logIn(main);
        TotalApi.setpsd(main, "pw");
        // Stores a head image, so the placeholder check after logout shows the image is cleared,
        // not just never set.
        TotalApi.setpimg(main, "AAAA");
        main = myTab();
        main.findViewById(R.id.ll_out).performClick();
        assertEquals("登录", text(main, R.id.tv_name));
        assertTrue(showsPlaceholder(main));
        assertEquals("", TotalApi.getuname(main));
        assertEquals("", TotalApi.getpimg(main));
        SharedPreferences stored = main.getSharedPreferences("totalapi", Context.MODE_PRIVATE);
        // After logout, the stored code reads "0" and the password is empty rather than removed,
        // since removed keys would give the null default.
        assertEquals("0", stored.getString("code", null));
        assertEquals("", stored.getString("psd", null));
    }
}
