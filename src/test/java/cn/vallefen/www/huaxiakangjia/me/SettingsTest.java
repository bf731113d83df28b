/*
 * Covers the settings screen: cache size and clearing, the feedback, rate and update entries, and
 * log out. Started intents are read with shadowOf(settings).getNextStartedActivity in the order of
 * the clicks, so each check has to follow its own click. The log-out test checks that four stored
 * token keys read empty, that the main screen finishes, and that the login screen it opens does
 * not move on by itself.
 */
package cn.vallefen.www.huaxiakangjia.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;

/** Settings (clear cache, feedback, rate, update, log out); the rule that log out clears the stored tokens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void clearCacheFeedbackRateAndUpdate() throws IOException {
        String picture = "file:///seen/picture.png"; // a picture seen earlier, in the image cache
        // Saving 4096 bytes into the image loader's disk cache gives the size label something to
        // count and clearing something to remove.
        ImageLoader.getInstance().getDiskCache().save(picture, new ByteArrayInputStream(new byte[4096]), null);
        Activity settings = Me.open(Me.meTab(new Me.User()), R.id.item_settings);
        TextView size = (TextView) settings.findViewById(R.id.cache_size);
        // The size must read as digits plus KB or MB, such as 4KB; the message shows the actual
        // text.
        assertTrue(size.getText().toString(), size.getText().toString().matches("\\d+[KM]B"));
        Driver.click(settings, R.id.clear_cache);
        Driver.confirm("清空所有的缓存");
        // Once cleared, the label stays visible but shows no text.
        Driver.waitUntil("the cache cleared", () -> size.isShown() && size.getText().length() == 0);
        assertNull(ImageLoader.getInstance().getDiskCache().get(picture));

        Driver.click(settings, R.id.suggestion);
        Intent feedback = shadowOf(settings).getNextStartedActivity();
        // Feedback starts a chooser, and the real ACTION_SEND intent rides inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) feedback.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Driver.click(settings, R.id.to_zan_me);
        // The rate entry opens a market details URI built from the app's own package name.
        assertEquals("market://details?id=" + settings.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        Driver.click(settings, R.id.update_version);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutClearsTheStoredTokensAndLeadsToTheLoginScreen() {
        Me.User u = new Me.User();
        Activity settings = Me.open(Me.meTab(u), R.id.item_settings);
        assertTrue(!ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "").isEmpty());
        Driver.settle(); // the tabs' answers in flight
        Driver.click(settings, R.id.exit);
        for (String key : new String[]{ShareUtils.OPEN_ACCOUNT_TOKEN, ShareUtils.ACCOUNT_TOKEN,
                ShareUtils.ACCOUNT_TOKEN_LOGIN, ShareUtils.SOCIAL_TOKEN}) {
            // An empty default means a missing key and an emptied key both pass; the key is the
            // failure message.
            assertEquals(key, "", ShareUtils.getString(key, ""));
        }
        assertTrue(Me.main.isFinishing());
        Activity login = Driver.next(settings);
        assertEquals(ActivityLogin.class, login.getClass());
        Driver.settle();
        // Nothing started from the login screen after settling means it did not skip past login.
        assertNull(shadowOf(login).peekNextStartedActivity()); // it stays: no token to skip with
        assertTrue(Driver.texts(login).contains("《用户服务条款》"));
    }
}
