/*
 * Each test seeds data through the services, opens the 健康圈 tab as a new or seeded user and acts on
 * the screens. Where a rule matters, it checks the service's state as well as the screen. Results
 * of pulls, deletes and praises are read from toasts. ShadowToast is reset before the actions
 * whose toast is awaited, so that an older toast cannot satisfy the wait.
 */
package cn.vallefen.www.huaxiakangjia.healthcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityTabJkq;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;

/**
 * The rules the health circle's screens rest on: paging to the end, only the owner deletes, an empty
 * comment is not sent, a praise counts once, an ended or full activity takes no sign-ups, and
 * token renewals spread over a feed's life do not log its user out.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthCircleRulesTest {

    @Test
    public void pullingUpFollowsTheNextPagesToTheEnd() {
        Seed.User other = Seed.login(Driver.newPhone());
        String t = Driver.tag();
        // 23 posts fill at least three pages at the 10 rows the first page is asserted to hold.
        for (int i = 0; i < 23; i++) {
            Seed.post(other, "第" + i + "条" + t);
        }
        ActivityTabJkq jkq = Circle.open(Driver.newPhone());
        PullToRefreshListView feed = (PullToRefreshListView) jkq.findViewById(R.id.healthy_dynamic_ll);
        HeaderViewListAdapter rows = (HeaderViewListAdapter) feed.getRefreshableView().getAdapter();
        // The wrapped adapter counts only posts; HeaderViewListAdapter adds the list's header and
        // footer rows around it.
        assertEquals(10, rows.getWrappedAdapter().getCount());
        // Each pull must toast 加载更多成功 until one toasts 没有更多数据了; any other toast fails the
        // assertEquals and ends the test.
        while (true) {
            ShadowToast.reset();
            Circle.pullUp(feed);
            // the app's time passes: 没有更多数据了 shows 500 ms after the pull
            Driver.await("a page", () -> ShadowToast.getTextOfLatestToast() != null);
            if (ShadowToast.getTextOfLatestToast().equals("没有更多数据了")) {
                break;
            }
            assertEquals("加载更多成功", ShadowToast.getTextOfLatestToast());
        }
        // The list must end holding exactly the pagination total the service reports, so no page
        // was skipped or loaded twice.
        JsonObject pagination = Driver.call("GET", "https://social.service.example/api/posts", other.token)
                .getAsJsonObject("meta").getAsJsonObject("pagination");
        assertEquals(pagination.get("total").getAsInt(), rows.getWrappedAdapter().getCount());
    }

    @Test
    public void tokenRenewalsBetweenGoodRefreshesKeepTheUserIn() {
        ActivityTabJkq jkq = Circle.open(Driver.newPhone());
        // Three rounds, each of which overwrites the value stored under ShareUtils.getToken(0)
        // with "stale" before a pull-down refresh.
        for (int i = 0; i < 3; i++) {
            View feed = jkq.findViewById(R.id.healthy_dynamic_ll); // each load shows a new list
            ShareUtils.putString(ShareUtils.getToken(0), "stale"); // the social token runs out again
            ShadowToast.reset();
            float x = feed.getWidth() / 2f, y = feed.getHeight() / 2f;
            // Drags down by 600 from the middle of the list, the gesture that triggers a refresh.
            Driver.drag(feed, x, y, x, y + 600, 10, 110);
            Driver.await("the refresh", () -> ShadowToast.getTextOfLatestToast() != null);
            // Every refresh must still succeed, and after the loop the account token must be
            // non-empty, meaning the user was never logged out.
            assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(ShareUtils.getString(ShareUtils.OPEN_ACCOUNT_TOKEN, "").isEmpty());
    }

    @Test
    public void onlyTheOwnerDeletesAPost() {
        Seed.User other = Seed.login(Driver.newPhone());
        String t = Driver.tag();
        Seed.post(other, "他的" + t);
        String phone = Driver.newPhone();
        Seed.post(Seed.login(phone), "我的" + t);
        ActivityTabJkq jkq = Circle.open(phone);
        View feed = jkq.findViewById(R.id.healthy_dynamic_ll);
        // Another user's post offers no delete, neither on its feed row nor on its detail.
        assertFalse(Driver.rowOf(feed, "他的" + t).findViewById(R.id.tv_delete).isShown());
        Driver.tap(feed, "他的" + t);
        Activity detail = Driver.next(jkq);
        Driver.waitUntil("the detail", () -> Driver.texts(detail).contains("他的" + t));
        assertFalse(detail.findViewById(R.id.dynamic_detail_delete).isShown());

        // The user's own post is deleted from its feed row; it must then vanish both from the list
        // and from the service's search for the tag.
        Driver.rowOf(feed, "我的" + t).findViewById(R.id.tv_delete).performClick();
        Driver.waitUntil("the delete", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Driver.texts(feed).contains("我的" + t));
        assertFalse(Driver.call("GET", "https://social.service.example/api/search/" + t, other.token).toString().contains("我的" + t));
    }

    @Test
    public void theNextPageAfterDeletingAnOwnPostShows() {
        Seed.User other = Seed.login(Driver.newPhone());
        String t = Driver.tag();
        // Twelve posts from the other user plus one own post fill more than one page, so the
        // deletion happens while later pages are still unloaded.
        for (int i = 0; i < 12; i++) {
            Seed.post(other, "第" + i + "条" + t);
        }
        String phone = Driver.newPhone();
        Seed.post(Seed.login(phone), "我的" + t);
        ActivityTabJkq jkq = Circle.open(phone);
        PullToRefreshListView feed = (PullToRefreshListView) jkq.findViewById(R.id.healthy_dynamic_ll);
        Driver.rowOf(feed, "我的" + t).findViewById(R.id.tv_delete).performClick();
        Driver.waitUntil("the delete", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        Circle.pullUp(feed);
        Driver.await("the next page", () -> "加载更多成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Driver.scrollTo(feed, "我的" + t)); // draws every row
        // The next page loaded after the delete must still bring 第0条, the first post seeded.
        assertTrue(Driver.scrollTo(feed, "第0条" + t));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        Seed.User other = Seed.login(Driver.newPhone());
        String t = Driver.tag();
        int id = Seed.post(other, "空评" + t);
        ActivityTabJkq jkq = Circle.open(Driver.newPhone());
        Driver.tap(jkq.findViewById(R.id.healthy_dynamic_ll), "空评" + t);
        Activity d = Driver.next(jkq);
        View root = d.getWindow().getDecorView();
        Driver.waitUntil("the detail", () -> Driver.texts(root).contains("评论 0"));
        Circle.tap(root, R.id.tv_comment);
        // Sends with nothing typed: the bar stays shown, the count stays at 评论 0 and the service
        // holds no comment.
        Circle.tap(root, R.id.iv_sgq_comment_send);
        Driver.settle();
        assertTrue("the comment bar stays open", d.findViewById(R.id.bottom_input).isShown());
        assertEquals("评论 0", ((TextView) d.findViewById(R.id.dynamic_detail_comment)).getText().toString());
        assertTrue(DynamicsTest.comments(other, id).isEmpty());
    }

    @Test
    public void aPraiseCountsOnce() {
        Seed.User other = Seed.login(Driver.newPhone());
        String t = Driver.tag();
        int id = Seed.post(other, "点赞" + t);
        ActivityTabJkq jkq = Circle.open(Driver.newPhone());
        View feed = jkq.findViewById(R.id.healthy_dynamic_ll);
        TextView zan = (TextView) Driver.rowOf(feed, "点赞" + t).findViewById(R.id.tv_zan);
        // The praise comes from the feed row first, so the detail opens on a post that is already
        // praised.
        zan.performClick();
        Driver.waitUntil("the praise", () -> zan.getText().toString().equals("1"));

        // the detail knows the post is praised: a tap takes the praise back rather than adding one
        Driver.tap(feed, "点赞" + t);
        Activity d = Driver.next(jkq);
        Driver.waitUntil("the detail", () -> Driver.texts(d).contains("赞 1"));
        TextView zanTab = (TextView) d.findViewById(R.id.dynamic_detail_zan);
        Circle.tap(d.getWindow().getDecorView(), R.id.tv_zan);
        Driver.waitUntil("the praise taken back", () -> zanTab.getText().toString().equals("赞 0"));
        assertEquals("已取消赞", ShadowToast.getTextOfLatestToast());
        JsonObject post = Driver.call("GET", "https://social.service.example/api/posts/" + id, other.token).getAsJsonObject("data");
        // After the praise is taken back, the service lists no praises for the post.
        assertTrue(post.getAsJsonArray("praises").isEmpty());
    }

    @Test
    public void anEndedOrFullActivityTakesNoSignUps() {
        Seed.User other = Seed.dietitian();
        String t = Driver.tag();
        // One activity whose start time has passed, and one with a single place that a third user
        // takes through the service before the tested user opens the tab.
        Seed.activity(other, 1, "已结束" + t, "2021-01-01 10:00", 5);
        int full = Seed.activity(other, 1, "已满" + t, "2099-01-01 10:00", 1);
        Driver.call("POST", "https://activity.service.example/api/type/1/activity/" + full + "/signs", Seed.login(Driver.newPhone()).token);
        ActivityTabJkq jkq = Circle.open(Driver.newPhone());

        // On both details immediately_apply is disabled, and the full one also shows 名额已满.
        Activity ended = ActivitiesTest.detail(jkq, "已结束" + t);
        assertFalse(ended.findViewById(R.id.immediately_apply).isEnabled());
        Activity isFull = ActivitiesTest.detail(jkq, "已满" + t);
        assertTrue(Driver.texts(isFull).contains("名额已满"));
        assertFalse(isFull.findViewById(R.id.immediately_apply).isEnabled());
    }
}
