package cn.vallefen.www.huaxiakangjia.Fragment;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.Fragment.me.mypost.MyPostActivityFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;

@RunWith(RobolectricTestRunner.class)
public class BaseListViewFragmentTest {
    /**
     * 我的发布 (the Me tab's item_post), its 活动 page: pulling up from the end calls loadMore
     * (nothing more to load: 没有更多数据了), pulling down from the top calls setRefresh (刷新成功).
     */
    @Test
    public void pullUpLoadsMorePullDownRefreshes() {
        Driver.login(Driver.newPhone());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityClickButton.class)
                .putExtra("resId", R.id.item_post);
        ActivityClickButton a = Robolectric.buildActivity(ActivityClickButton.class, intent).setup().visible().get();
        Fragment myPost = a.getSupportFragmentManager().findFragmentById(R.id.button_fl);
        MyPostActivityFragment page = null;
        for (Fragment f : myPost.getChildFragmentManager().getFragments()) {
            if (f instanceof MyPostActivityFragment) {
                page = (MyPostActivityFragment) f;
            }
        }
        final MyPostActivityFragment activities = page;
        Driver.waitUntil("the list", () -> activities.refreshListView != null
                && activities.refreshListView.getHeight() > 0);

        ShadowToast.reset();
        pull(activities.refreshListView, -600);
        waitFor("loadMore", () -> ShadowToast.showedToast("没有更多数据了"));
        assertFalse(ShadowToast.showedToast("刷新成功"));

        ShadowToast.reset();
        pull(activities.refreshListView, 600);
        waitFor("setRefresh", () -> ShadowToast.showedToast("刷新成功"));
        assertFalse(ShadowToast.showedToast("没有更多数据了"));
    }

    /** A finger dragging dy pixels down (or up, when negative) over v, then lifting. */
    private static void pull(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Like Driver.waitUntil, letting the clock run for the list's animation and delayed posts. */
    private static void waitFor(String what, BooleanSupplier condition) {
        Driver.waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
