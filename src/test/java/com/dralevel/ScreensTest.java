/*
 * Robolectric tests that drive single screens against the local OdApiServer after a real login.
 * They check both what each screen shows and what the server's state holds afterwards. Results
 * arrive asynchronously and are awaited with waitFor or waitForText. Tests that change GoToTheMain
 * statics set them back before returning.
 */
package com.dralevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.dralevel.greet.GreetActivity;
import com.dralevel.idvetify.IDVetifyActivity;
import com.dralevel.idvetify.PhoneActivity;
import com.dralevel.info.MyInfoActivity;
import com.dralevel.login.LoginActivity;
import com.dralevel.lover.MeLoverActivity;
import com.dralevel.me.MeActivity;
import com.dralevel.modify.ModifyActivity;
import com.dralevel.newutils.GoToTheMain;
import com.dralevel.pay.VIPActivity;
import com.dralevel.register.NewSnsRegisterInfoActivity;
import com.dralevel.register.RegisterInfoActivity;
import com.dralevel.ta.ZSnsTaActivity;
import com.util.AbConstant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.CookieHandler;

public class ScreensTest extends ServerTestBase {
    /**
     * The server refuses most calls without a session cookie, so every test starts logged in.
     */
    @Before
    public void logInFirst() throws Exception {
        loggedIn();
    }

    @Test
    public void mePageShowsTheCenterAndLeadsOn() throws Exception {
        MeActivity me = setupActivity(MeActivity.class);
        // The expected text follows the server's user 1: 30 beans and vip false.
        waitForText(me, R.id.me_info, "小爱\n豆：30\nVIP：否");
        ((LinearLayout) me.findViewById(R.id.me_links)).getChildAt(0).performClick();
        assertEquals(GreetActivity.class.getName(), next(me));
    }

    @Test
    public void greetingIsSubmittedAndReadBackButNotEmpty() throws Exception {
        GreetActivity greet = setupActivity(GreetActivity.class);
        type(greet, R.id.greet_et, "你好呀");
        click(greet, R.id.greet_submit);
        waitForText(greet, R.id.greet_status, "提交成功");
        // A second screen instance must load the stored greeting back from the server.
        GreetActivity again = setupActivity(GreetActivity.class);
        waitForText(again, R.id.greet_et, "你好呀");
        // The server refuses an empty greeting, so the status turns to failure.
        type(again, R.id.greet_et, "");
        click(again, R.id.greet_submit);
        waitForText(again, R.id.greet_status, "提交失败");
    }

    @Test
    public void idVerificationCostsBeansUntilTheyRunOut() throws Exception {
        // Starting from 30 beans, the first check leaves 10. The second needs 20 again, more than
        // 10, so the server refuses and the balance stays 10.
        IDVetifyActivity id = setupActivity(IDVetifyActivity.class);
        click(id, R.id.idvetify_btn);
        waitForText(id, R.id.idvetify_status, "认证成功，已扣除 20 豆");
        click(id, R.id.idvetify_btn);
        waitForText(id, R.id.idvetify_status, "认证失败：豆不足");
        assertEquals(10, server.users.get("1").beans);
    }

    @Test
    public void phoneBindsOnlyWithTheCodeSentToIt() throws Exception {
        PhoneActivity phone = setupActivity(PhoneActivity.class);
        type(phone, R.id.phone_et, "13800000000");
        click(phone, R.id.phone_getcode);
        // The app sends the code as the sms content, and the server keeps it per phone, so the
        // test can read it back.
        waitFor(() -> server.smsCodes.containsKey("13800000000"));
        type(phone, R.id.phone_code, "0000");
        // A wrong code must leave the phone unbound.
        click(phone, R.id.phone_bind);
        waitForText(phone, R.id.phone_status, "绑定失败：验证码错误");
        // Now the code that was actually sent; the server stores the phone only when the code
        // matches.
        type(phone, R.id.phone_code, server.smsCodes.get("13800000000"));
        click(phone, R.id.phone_bind);
        waitForText(phone, R.id.phone_status, "绑定成功");
        assertEquals("13800000000", server.users.get("1").phone);
    }

    @Test
    public void myInfoShowsItsListsAndSavesTheNickname() throws Exception {
        // The server's user/info call looks the user up by a uid parameter, not by the session;
        // the current user id is set to 1 to match.
        AbConstant.userid = "1";
        MyInfoActivity info = setupActivity(MyInfoActivity.class);
        // info_options is expected to show the server's height list 160, 170, 180.
        waitFor(() -> text(info, R.id.info_nickname).equals("小爱") && text(info, R.id.info_options).contains("160, 170"));
        ((Spinner) info.findViewById(R.id.info_province)).setSelection(2);
        // Choosing the third province must refill the city spinner.
        waitFor(() -> ((Spinner) info.findViewById(R.id.info_city)).getItemAtPosition(0).equals("广州"));
        type(info, R.id.info_nickname, "小艾");
        click(info, R.id.info_save);
        waitForText(info, R.id.info_status, "保存成功");
        // editnickname succeeds only when the posted id is the session's user and the nickname is
        // not empty.
        assertEquals("小艾", server.users.get("1").nickname);
    }

    @Test
    public void loversListBothWaysAndATapOpensThePerson() throws Exception {
        MeLoverActivity lover = setupActivity(MeLoverActivity.class);
        // The server's likes have user 1 liked by 2 and 3 and liking 2, hence the counts 2 and 1.
        waitFor(() -> text(lover, R.id.lover_likeme_title).equals("喜欢我的（2）")
                && text(lover, R.id.lover_melike_title).equals("我喜欢的（1）"));
        ((ListView) lover.findViewById(R.id.lover_likeme)).performItemClick(null, 1, 1);
        Intent ta = shadowOf(lover).getNextStartedActivity();
        assertEquals(ZSnsTaActivity.class.getName(), ta.getComponent().getClassName());
        assertEquals("3", ta.getStringExtra("id"));
    }

    @Test
    public void logInSavesTheAccountAndOpensTheMainPage() throws Exception {
        // A successful login finishes the screen, starts the main page and saves the account name
        // under login_account.
        LoginActivity login = logIn("123456");
        waitFor(login::isFinishing);
        assertEquals(PageMainActivity.class.getName(), next(login));
        assertEquals("alice", app.getSharedPreferences("ab_share", 0).getString("login_account", null));
    }

    @Test
    public void changedPasswordIsTheOneLoginChecksAndAWrongOneFails() throws Exception {
        ModifyActivity modify = setupActivity(ModifyActivity.class);
        // The '&' must reach the server URL-encoded; sent raw, the server would split the form
        // there and store only "65".
        type(modify, R.id.modify_password, "65&4321");
        click(modify, R.id.modify_btn);
        waitForText(modify, R.id.modify_status, "密码已修改");
        assertEquals("65&4321", server.users.get("1").password);
        // The old password no longer logs in.
        waitForText(logIn("123456"), R.id.login_status, "登录失败");
        LoginActivity changed = logIn("65&4321");
        waitFor(changed::isFinishing);
        CookieHandler.setDefault(null); // 会话丢了，用户中心答失败
        // With no default CookieHandler, HttpURLConnection neither stores nor sends the sid
        // cookie, so even the right password ends in failure.
        waitForText(logIn("65&4321"), R.id.login_status, "登录失败");
    }

    @Test
    public void fifthGreetingOfANonVipPromptsVip() {
        Activity activity = setupActivity(LoginActivity.class);
        // Turned on for this test and off again at its end.
        GoToTheMain.fiveGreet = true;
        // Four greetings stay under the limit: no dialog, and isFivePlus is false.
        for (int i = 0; i < 4; i++)
            GoToTheMain.fiveGreet(activity);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(GoToTheMain.isFivePlus());
        // The fifth call crosses the limit and shows the VIP prompt.
        GoToTheMain.fiveGreet(activity);
        assertTrue(GoToTheMain.isFivePlus());
        Dialog prompt = ShadowDialog.getLatestDialog();
        // go_vip starts VIPActivity; go_cloes dismisses the prompt.
        prompt.findViewById(R.id.go_vip).performClick();
        assertEquals(VIPActivity.class.getName(), next(activity));
        prompt.findViewById(R.id.go_cloes).performClick();
        assertFalse(prompt.isShowing());
        // With isVip set, isFivePlus is false even after five greetings.
        GoToTheMain.isVip = true;
        assertFalse(GoToTheMain.isFivePlus());
        GoToTheMain.isVip = false;
        GoToTheMain.fiveGreet = false;
    }

    @Test
    public void launchHelpersOpenTheScreenThatIsgotoNames() {
        Activity activity = setupActivity(LoginActivity.class);
        // With isgoto false the register button opens RegisterInfoActivity; with it true,
        // NewSnsRegisterInfoActivity.
        click(activity, R.id.login_register);
        assertEquals(RegisterInfoActivity.class.getName(), next(activity));
        GoToTheMain.isgoto = true;
        click(activity, R.id.login_register);
        assertEquals(NewSnsRegisterInfoActivity.class.getName(), next(activity));
        GoToTheMain.isgoto = false;
    }
}
