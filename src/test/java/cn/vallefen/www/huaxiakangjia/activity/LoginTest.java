/*
 * Drives the login screen through Driver: asking for a code with and without a network, logging in
 * with a signed-up or a fresh number, refusing malformed numbers and a wrong code, and the login
 * button following the code field. Each test takes a new number from Driver.newPhone, so accounts
 * and codes from other tests do not mix in. Answers that come later are awaited with
 * Driver.waitUntil on the latest toast instead of asserted at once.
 */
package cn.vallefen.www.huaxiakangjia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.SharedPreferencesUtil;

/** An SMS code, logging in with it; the phone-number and code checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void getsAnSmsCode() {
        String phone = Driver.newPhone();
        ActivityLogin login = Driver.launch();
        TextView getCode = (TextView) login.findViewById(R.id.login_get_code);
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be put back after the no-network check.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null); // no network: told so, and the button still takes a tap
        Driver.requestCode(login, phone);
        assertEquals("当前无网络连接，请先设置网络!", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isClickable());
        shadowOf(cm).setActiveNetworkInfo(network);
        Driver.requestCode(login, phone);
        Driver.waitUntil("the answer", () -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Driver.smsSent(phone));
        // After a send the button shows a countdown ending in s后重新获取 and stops taking taps until
        // it runs out.
        assertTrue(getCode.getText().toString().endsWith("s后重新获取"));
        assertFalse(getCode.isClickable());
    }

    @Test
    public void knownUserLogsInToTheMainScreen() {
        String phone = Driver.newPhone();
        // The id from the sign-up answer is what the login must store as MYSELF_UID and use as the
        // push alias.
        int id = Driver.signUp(phone).get("id").getAsInt();
        Activity next = Driver.login(phone);
        assertEquals(ActivityMain.class, next.getClass());
        assertEquals(id, ShareUtils.getInt(ShareUtils.MYSELF_UID, 0));
        assertEquals(phone, ShareUtils.getString(ShareUtils.MYSELF_PHONE, ""));
        // the IM login ran with the phone, and the push alias is the user's id
        assertEquals(phone, SharedPreferencesUtil.getIMUserId(next));
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").toString().contains("alias=" + id));
    }

    @Test
    public void newUserLogsInToTheFirstLoginSteps() {
        Activity next = Driver.login(Driver.newPhone());
        // A number with no account goes to ActivityClickButton, the first-login steps, not to
        // ActivityMain.
        assertEquals(ActivityClickButton.class, next.getClass());
        assertTrue(Driver.texts(next).contains("填写邀请码"));
    }

    @Test
    public void numberStartingWith17LogsIn() {
        // Keeps the random tail of a new number but makes it start with 17, so the number check
        // must accept that prefix.
        Activity next = Driver.login("17" + Driver.newPhone().substring(2));
        assertEquals(ActivityClickButton.class, next.getClass());
    }

    @Test
    public void badNumberSendsNothing() {
        ActivityLogin login = Driver.launch();
        // Three rejections: a 12 prefix, ten digits and twelve digits; each must give the same
        // toast and send no SMS.
        for (String bad : new String[]{"12812345678", "1381234567", "138123456789"}) {
            Driver.type(login, R.id.login_phone_number, bad);
            Driver.click(login, R.id.login_get_code);
            assertEquals("手机号码输入有误，请重新输入", ShadowToast.getTextOfLatestToast());
            // Settling before smsSent lets any request run, so false means nothing was sent rather
            // than not sent yet.
            Driver.settle();
            assertFalse(bad, Driver.smsSent(bad));
        }
        // The label staying 获取验证码 shows no countdown started for any of the bad numbers.
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.login_get_code)).getText().toString());
    }

    @Test
    public void wrongCodeDoesNotLogIn() {
        String phone = Driver.newPhone();
        ActivityLogin login = Driver.launch();
        Driver.requestCode(login, phone);
        // Picks a code that differs from the one sent: 000000, or 111111 if 000000 was the real
        // code.
        Driver.type(login, R.id.login_code, Driver.smsCode(phone).equals("000000") ? "111111" : "000000");
        Driver.click(login, R.id.login);
        Driver.waitUntil("the answer", () -> "网络请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        Driver.settle();
        // No started activity and the screen not finishing mean the failed login left the user on
        // it, and no token was stored.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("", ShareUtils.getString(ShareUtils.OPEN_ACCOUNT_TOKEN, ""));
    }

    @Test
    public void emptyCodeLeavesLoginDisabled() {
        ActivityLogin login = Driver.launch();
        Driver.type(login, R.id.login_phone_number, Driver.newPhone());
        // A phone number alone leaves login disabled; text in the code field enables it, and
        // clearing the code with login_cancel_code disables it again.
        assertFalse(login.findViewById(R.id.login).isEnabled());
        Driver.type(login, R.id.login_code, "123456");
        assertTrue(login.findViewById(R.id.login).isEnabled());
        Driver.click(login, R.id.login_cancel_code);
        assertEquals("", ((TextView) login.findViewById(R.id.login_code)).getText().toString());
        assertFalse(login.findViewById(R.id.login).isEnabled());
    }
}
