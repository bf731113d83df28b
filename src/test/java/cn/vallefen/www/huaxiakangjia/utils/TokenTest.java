package cn.vallefen.www.huaxiakangjia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;

/** The token slots (0 social, 1 activity, 3 learn, 5 account) and the retry paths back to login. */
@RunWith(RobolectricTestRunner.class)
public class TokenTest {
    private static final int[] SLOTS = {0, 1, 3, 5};

    /** A known user logs in and the main screen's first tab loads its social, activity and learn lists. */
    private static Activity loggedIn() {
        String phone = Driver.newPhone();
        Driver.signUp(phone);
        Activity main = Driver.login(phone);
        Driver.waitUntil("the tab's tokens", () -> !slot(1).isEmpty() && !slot(3).isEmpty());
        Driver.settle();
        return main;
    }

    private static String slot(int i) {
        return ShareUtils.getString(ShareUtils.getToken(i), "");
    }

    /** The app starts again with what it has stored; the login screen skips to the main screen. */
    private static Activity restart() {
        ActivityLogin login = Driver.launch();
        assertTrue(login.isFinishing());
        return Driver.next(login);
    }

    @Test
    public void eachModuleKeepsItsTokenInItsSlotForItsCalls() {
        loggedIn();
        Set<String> tokens = new HashSet<>();
        for (int i : SLOTS) {
            assertFalse("slot " + i, slot(i).isEmpty());
            tokens.add(slot(i));
        }
        assertEquals("one token per module", SLOTS.length, tokens.size());
        assertEquals(slot(5), ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN_LOGIN, ""));

        // the social token goes stale: the feed's call fails, trades the account token for a new
        // social token and retries; the activity and learn lists' calls keep theirs
        String activity = slot(1);
        String learn = slot(3);
        ShareUtils.putString(ShareUtils.getToken(0), "stale");
        restart();
        Driver.waitUntil("a new social token", () -> !slot(0).equals("stale"));
        Driver.settle();
        assertEquals(activity, slot(1));
        assertEquals(learn, slot(3));
        Driver.call("GET", UrlUtils.SOCIAL_DYNAMIC_MY_POST, slot(0));
    }

    @Test
    public void tokensTheServerNoLongerKnowsLeadBackToLogin() {
        loggedIn();
        for (int i = 0; i < 6; i++) {
            ShareUtils.putString(ShareUtils.getToken(i), "stale" + i);
        }
        ShareUtils.putString(ShareUtils.ACCOUNT_TOKEN_LOGIN, "stale");
        Activity main = restart();
        Driver.click(main, R.id.ll_activity_main_mine);
        Driver.waitUntil("the way back to login", () -> loginStarted(main));
        assertEquals("", ShareUtils.getString(ShareUtils.OPEN_ACCOUNT_TOKEN, "x"));
        assertFalse("the login screen stays", Driver.launch().isFinishing());
    }

    private static boolean loginStarted(Activity a) {
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(ActivityLogin.class.getName())) {
                return true;
            }
        }
        return false;
    }
}
