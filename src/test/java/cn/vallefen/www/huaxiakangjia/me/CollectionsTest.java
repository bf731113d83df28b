/*
 * Checks that a post, an activity and a course that another user published, and that this user
 * then favourited, each appear on their own tab of the collection screen, and that the Q&A tab
 * shows none of them. The content is created and favourited through the services directly. The
 * collection screen is then opened from the Me tab, and its indicator tabs are clicked in turn.
 */
package cn.vallefen.www.huaxiakangjia.me;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.vallefen.www.huaxiakangjia.R;

/** My collections (dynamics, activities, courses, Q&A). */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Test
    public void whatIKeptOnTheOtherTabsIsListed() {
        Me.User u = new Me.User();
        Me.User other = new Me.User();
        // Each create call returns the new item's id under data; the favourite paths below are
        // built from it.
        int post = other.call("POST", "social", "/posts", "message", "早餐晒一晒", "urlList", "")
                .getAsJsonObject("data").get("id").getAsInt();
        int activity = other.call("POST", "activity", "/activity", "type", "1", "title", "健康沙龙", "start_time", "2030-01-01 10:00",
                "end_time", "2030-01-01 12:00", "max_num", "10", "location", "北京")
                .getAsJsonObject("data").get("id").getAsInt();
        int course = other.call("POST", "learn", "/study", "type", "2", "title", "营养课", "start_time", "2030-02-01 10:00",
                "end_time", "2030-02-01 12:00", "max_num", "10", "location", "上海")
                .getAsJsonObject("data").get("id").getAsInt();
        // kept on the health circle's detail screens
        u.call("POST", "social", "/posts/" + post + "/favourites");
        u.call("POST", "activity", "/type/1/activity/" + activity + "/favourites");
        u.call("POST", "learn", "/type/2/study/" + course + "/favourites");

        Activity kept = Me.open(Me.meTab(u), R.id.item_collection);
        Me.waitShown(kept, "早餐晒一晒");
        Me.clickText(kept.findViewById(R.id.indicator), "活动");
        Me.waitShown(kept, "健康沙龙");
        Me.clickText(kept.findViewById(R.id.indicator), "课程");
        Me.waitShown(kept, "营养课");
        Me.clickText(kept.findViewById(R.id.indicator), "问答");
        // Waiting for the course title to disappear shows that the 问答 tab's list has replaced the
        // 课程 one.
        Me.waitShown(kept, "营养课", false);
    }
}
