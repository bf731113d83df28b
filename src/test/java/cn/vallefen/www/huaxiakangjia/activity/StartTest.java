/*
 * Covers the first screens: ActivityLogin as the start with its title, hidden back arrow and code
 * button, and its finishing straight into ActivityMain once a login has stored a token; the
 * service terms loaded into a WebView from an asset; closing a BaseActivity by its back arrow or a
 * swipe from the left edge; and LoadingDialog shown while a profile loads. openTerms taps
 * user_service and returns the started screen from Driver.next.
 */
package cn.vallefen.www.huaxiakangjia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.widgets.LoadingDialog;

/** The start, skipping login with a stored token, the base screen, the terms page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsOnLoginAndSkipsItOnceATokenIsStored() {
        ActivityLogin login = Driver.launch();
        assertEquals("登录", login.getFirstTitle());
        // The first screen has nothing to go back to, so its back arrow is INVISIBLE; the terms
        // page shows it VISIBLE.
        assertEquals(View.INVISIBLE, login.backImageView.getVisibility());
        assertTrue(Driver.texts(login).contains("获取验证码"));

        Driver.login(Driver.newPhone());
        ActivityLogin again = Driver.launch();
        // With the token that the login above stored, a fresh launch finishes at once and hands
        // over to ActivityMain.
        assertTrue(again.isFinishing());
        assertEquals(ActivityMain.class, Driver.next(again).getClass());
    }

    @Test
    public void readsTheServiceTerms() throws Exception {
        BaseActivity terms = openTerms(Driver.launch());
        assertEquals("用户服务条款", terms.getFirstTitle());
        String url = shadowOf(Driver.find(terms.getWindow().getDecorView(), WebView.class, null)).getLastLoadedUrl();
        assertEquals("file:///android_asset/yonghutiaokuangxieyi.html", url);
        try (InputStream in = terms.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("华夏康家用户服务条款"));
        }
    }

    @Test
    public void baseScreenClosesByBackArrowOrSwipeFromTheLeftEdge() {
        ActivityLogin login = Driver.launch();
        BaseActivity terms = openTerms(login);
        assertEquals(View.VISIBLE, terms.backImageView.getVisibility());
        terms.backImageView.performClick();
        assertTrue(terms.isFinishing());

        terms = openTerms(login);
        View decor = terms.getWindow().getDecorView();
        // A quarter-width drag over 10 × 200 ms = 2 s is too short and too slow, so the page must
        // stay open; a full-width drag over 100 ms must close it.
        swipe(decor, decor.getWidth() / 4f, 200); // slower than a fling
        assertTrue("a short slow swipe leaves it open", !terms.isFinishing());
        swipe(decor, decor.getWidth(), 10);
        assertTrue(terms.isFinishing());
    }

    @Test
    public void loadingDialogShowsWhileAScreenLoads() {
        Driver.login(Driver.newPhone());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailItem.class)
                .putExtra("type", "contacts_detail")
                .putExtra("id", "" + ShareUtils.getInt(ShareUtils.MYSELF_UID, 0));
        Activity profile = Robolectric.buildActivity(ActivityDetailItem.class, intent).setup().get();
        // Taken right after setup, the latest dialog is the one shown while the profile loads;
        // once the name appears it must be dismissed.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        Driver.waitUntil("the profile", () -> Driver.texts(profile).contains(ShareUtils.getString(ShareUtils.MYSELF_NAME, "?")));
        assertTrue(!dialog.isShowing());
    }

    private static BaseActivity openTerms(ActivityLogin login) {
        Driver.click(login, R.id.user_service);
        return (BaseActivity) Driver.next(login);
    }

    /**
     * A finger put down at the left edge and moved right by dx in ten moves step ms apart, then
     * lifted; then a second of frames drawn (Robolectric's window draws none), as the page settles.
     */
    private static void swipe(View decor, float dx, long step) {
        // Drags along the vertical middle from 1 px inside the left edge; 10 * step is the total
        // time of the drag.
        float y = decor.getHeight() / 2f;
        Driver.drag(decor, 1, y, 1 + dx, y, step, 10 * step);
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 steps of 16 ms make about a second; each idle is followed by a draw, since the window
        // would otherwise draw no frames.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(frame);
        }
    }
}
