/*
 * Checks that entries on the Me tab open screens showing the expected titles. It builds one tab
 * for an ordinary user and one for a user made a dietitian, because the service and share-card
 * entries are exercised only for the dietitian. Each simple entry goes through opens, and the
 * column entry is checked by hand because its title is waited for and it must also offer 订阅.
 */
package cn.vallefen.www.huaxiakangjia.me;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityTabMe;

/** Butler, users I serve, my questions, share card, privacy, handbook, my column. */
@RunWith(RobolectricTestRunner.class)
public class PlaceholdersTest {

    @Test
    public void theScreensOfAnOrdinaryUser() {
        ActivityTabMe me = Me.meTab(new Me.User());
        opens(me, R.id.item_health, "我的健康管家");
        opens(me, R.id.item_ask, "我的提问");
        opens(me, R.id.item_privacy, "隐私策略");
        opens(me, R.id.item_success_book, "健康+经营宝典");
        Activity column = Me.open(me, R.id.item_special);
        Me.waitShown(column, "我的专栏");
        assertTrue(Me.texts(column).contains("订阅"));
    }

    @Test
    public void theScreensOfADietitian() {
        ActivityTabMe me = Me.meTab(new Me.User().dietitian());
        opens(me, R.id.item_service, "我服务的用户");
        opens(me, R.id.item_share_card, "分享华夏健康家名片");
    }

    private static void opens(ActivityTabMe me, int item, String title) {
        Activity a = Me.open(me, item);
        // The failure message holds every text of the opened screen, so a wrong screen shows what
        // opened instead.
        assertTrue(title + " in\n" + Me.texts(a), Me.texts(a).contains(title));
        // Finishing the screen lets the next entry be opened from the same Me tab.
        a.finish();
    }
}
