package cn.vallefen.www.huaxiakangjia.Fragment;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        Activity main = Driver.next(Driver.launch()); // past the first-login steps
        Driver.click(Driver.tab(main, R.id.ll_activity_main_mine), R.id.item_post);
        ActivityClickButton a = (ActivityClickButton) Driver.next(main);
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
        Driver.await("loadMore", () -> ShadowToast.showedToast("没有更多数据了"));
        assertFalse(ShadowToast.showedToast("刷新成功"));

        ShadowToast.reset();
        pull(activities.refreshListView, 600);
        Driver.await("setRefresh", () -> ShadowToast.showedToast("刷新成功"));
        assertFalse(ShadowToast.showedToast("没有更多数据了"));
    }

    /** A finger dragging dy pixels down (or up, when negative) over v, then lifting. */
    private static void pull(View v, float dy) {
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        Driver.drag(v, x, y, x, y + dy, 10, 110);
    }
}
