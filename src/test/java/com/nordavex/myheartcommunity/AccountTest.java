/*
 * Drives the sign-up and login screens through Robolectric the way a user would, clicking views
 * and reading the toast each press raises. Sign-up runs from the start screen through login, code
 * request and account setup. The code is read from the gateway's outbox file, which requestCode
 * deletes first so that a fresh file means a new message. launch, next, waitFor, toast and text
 * are inherited from AppTest.
 */
package com.nordavex.myheartcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.nordavex.myheartcommunity.api.TotalApi;
import com.nordavex.myheartcommunity.ui.MainActivity;
import com.nordavex.myheartcommunity.ui.MyEnterActivity;
import com.nordavex.myheartcommunity.ui.MyNoteCodeActivity;
import com.nordavex.myheartcommunity.ui.MyRegisterActivity;
import com.nordavex.myheartcommunity.ui.MySetupUserPsdActivity;
import com.nordavex.myheartcommunity.utils.Utilss;
import com.sohu.cyan.android.sdk.api.CyanSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {
    /**
     * A path relative to the directory the tests run in.
     */
    private static final File OUTBOX = new File("target/sms-outbox.txt");

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Presses the view and returns the toast it brought. */
    private static String press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return toast();
    }

    /**
     * Kept as fields so the sign-up test can check that the start and login screens opened along
     * the way are finished by the close-all broadcast.
     */
    private Activity main;
    private MyEnterActivity enter;

    /** From the start: the "my" tab's "登录", then "注册". */
    private MyNoteCodeActivity openCodeScreen() throws Exception {
        // With no extras the start screen opens on the feed tab, so the "my" tab is clicked before
        // its login entry.
        main = launch(null);
        main.findViewById(R.id.tv_tab_my).performClick();
        main.findViewById(R.id.ll_enter).performClick();
        enter = next(main, MyEnterActivity.class);
        enter.findViewById(R.id.tv_right_title).performClick();
        return next(enter, MyNoteCodeActivity.class);
    }

    /** Asks for a code for the phone and reads it from the gateway's outbox. */
    private static String requestCode(MyNoteCodeActivity note, String phone) throws Exception {
        // Deleting the file first means waitFor only ends once this request has written it.
        OUTBOX.delete();
        type(note, R.id.et_phone1, phone);
        note.findViewById(R.id.btn_code).performClick();
        waitFor(10, () -> OUTBOX.exists());
        List<String> lines = Files.readAllLines(OUTBOX.toPath(), StandardCharsets.UTF_8);
        // The last line is the newest message. It must begin with the phone and a tab, and the
        // code is everything after the first colon.
        String line = lines.get(lines.size() - 1);
        assertTrue(line.startsWith(phone + "\t"));
        return line.substring(line.indexOf(':') + 1);
    }

    @Test
    public void codeScreenChecksPhoneAndCode() throws Exception {
        MyNoteCodeActivity note = openCodeScreen();
        // The empty check comes before the format check, so pressing with no phone gives the empty
        // message.
        assertEquals("手机号不能为空", press(note, R.id.btn_code));
        type(note, R.id.et_phone1, "2380013800");
        assertEquals("请检查手机号", press(note, R.id.btn_code));
        String code = requestCode(note, "13800138000");
        Button button = note.findViewById(R.id.btn_code);
        // After a valid request the button is disabled and shows a 60-second countdown, and the
        // phone is stored as uphone.
        assertFalse(button.isEnabled());
        assertEquals("60秒", button.getText().toString());
        assertEquals("13800138000", TotalApi.getuphone(note));
        assertEquals("验证码不能为空", press(note, R.id.btn_next));
        // Chooses a code that surely differs from the real one: 4321 only when the real code is
        // 1234.
        type(note, R.id.et_code, code.equals("1234") ? "4321" : "1234");
        assertEquals("验证码不正确", press(note, R.id.btn_next));
        type(note, R.id.et_code, code);
        note.findViewById(R.id.btn_next).performClick();
        assertEquals("13800138000", next(note, MySetupUserPsdActivity.class).getIntent().getStringExtra("mPhone"));
    }

    @Test
    public void newAccountClosesSignUpAndLogsIn() throws Exception {
        MyNoteCodeActivity note = openCodeScreen();
        type(note, R.id.et_code, requestCode(note, "13900139000"));
        note.findViewById(R.id.btn_next).performClick();
        MySetupUserPsdActivity setup = next(note, MySetupUserPsdActivity.class);
        assertEquals("请输入用户名", press(setup, R.id.btn_complete));
        type(setup, R.id.et_user, "alice");
        assertEquals("请输入密码", press(setup, R.id.btn_complete));
        type(setup, R.id.et_password, "pw1");
        setup.findViewById(R.id.btn_complete).performClick();
        // The close-all travels as a broadcast, so the test polls until the setup screen is
        // finishing instead of asserting at once; by then the start, login and code screens must
        // be finishing too.
        waitFor(10, () -> setup.isFinishing());
        assertTrue(main.isFinishing() && enter.isFinishing() && note.isFinishing());

        // The login screen opened after the broadcast accepts the new pair and reaches
        // MainActivity with userloginflag 3, where the "my" tab shows the name.
        MyEnterActivity login = next(setup, MyEnterActivity.class);
        type(login, R.id.et_phone, "alice");
        type(login, R.id.et_pass, "pw1");
        login.findViewById(R.id.btn_enter).performClick();
        assertTrue(login.isFinishing());
        MainActivity home = next(login, MainActivity.class);
        assertEquals(3, home.getIntent().getIntExtra("userloginflag", 0));
        assertEquals("alice", text(home, R.id.tv_name));
    }

    @Test
    public void loginChecksItsFieldsAndRemembersThem() throws Exception {
        // Built directly, without the start screen. With no account stored, a filled-in name gets
        // the user-does-not-exist toast.
        MyEnterActivity login = Robolectric.buildActivity(MyEnterActivity.class).setup().get();
        assertEquals("请输入用户名", press(login, R.id.btn_enter));
        type(login, R.id.et_phone, "bob");
        assertEquals("请输入密码", press(login, R.id.btn_enter));
        type(login, R.id.et_pass, "secret");
        assertEquals("用户不存在", press(login, R.id.btn_enter));

        // Once ename and epsd are stored as the setup screen stores them, the same press succeeds:
        // the name becomes uname and also CyanSdk's account nickname.
        TotalApi.setename(login, "bob");
        TotalApi.setepsd(login, "secret");
        login.findViewById(R.id.btn_enter).performClick();
        assertEquals("bob", TotalApi.getuname(login));
        assertEquals("bob", CyanSdk.getInstance(login).getAccountInfo().nickname);
        assertEquals(3, next(login, MainActivity.class).getIntent().getIntExtra("userloginflag", 0));

        // A second login screen comes up with the last successful name and password already filled
        // in.
        MyEnterActivity again = Robolectric.buildActivity(MyEnterActivity.class).setup().get();
        assertEquals("bob", text(again, R.id.et_phone));
        assertEquals("secret", text(again, R.id.et_pass));
        again.findViewById(R.id.ll_left_layout).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void registerChecksThePhone() throws Exception {
        MyRegisterActivity register = Robolectric.buildActivity(MyRegisterActivity.class).setup().get();
        // Same empty-then-format order as the code screen; a letter in the last place fails the
        // digit check.
        assertEquals("手机号不能为空", press(register, R.id.btn_Next_step));
        type(register, R.id.et_phone, "1380013800a");
        assertEquals("请检查手机号", press(register, R.id.btn_Next_step));
        type(register, R.id.et_phone, "13700137000");
        register.findViewById(R.id.btn_Next_step).performClick();
        assertEquals("13700137000", next(register, MyNoteCodeActivity.class).getIntent().getStringExtra("mPhone"));
    }

    @Test
    public void closeAllNeedsItsExtra() throws Exception {
        Activity main = launch(null);
        MyEnterActivity login = Robolectric.buildActivity(MyEnterActivity.class).setup().get();
        // Without the closeAll extra nothing closes. Idling the main looper delivers the broadcast
        // before the check, so the false result is not just a broadcast still waiting to arrive.
        main.sendBroadcast(new Intent("com.nordavex.toys.ui.BaseActivity"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing() || login.isFinishing());
        main.sendBroadcast(new Intent("com.nordavex.toys.ui.BaseActivity").putExtra("closeAll", 1));
        waitFor(10, () -> main.isFinishing() && login.isFinishing());
    }

    @Test
    public void phoneIsElevenDigitsStartingWithOne() {
        assertTrue(Utilss.isPhone("13800138000"));
        // Covers null, empty, one digit short, one digit long, a wrong first digit and a letter.
        for (String bad : new String[] {null, "", "1380013800", "138001380000", "23800138000", "1380013800a"}) {
            assertFalse(bad, Utilss.isPhone(bad));
        }
    }
}
