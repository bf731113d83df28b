/*
 * Covers the follow lists and the followed directions reached from the Me tab. In the first test
 * another user follows this one. This user follows him back from the fans list and then unfollows
 * him from the follows list, and the service's follow list is checked after each tap. The second
 * test reads the directions picker, adds one direction and checks the saved set. follows reads the
 * user's follow list from the account service.
 */
package cn.vallefen.www.huaxiakangjia.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityTabMe;

/** Follows and fans, follow or unfollow from the list; the directions I follow. */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest {

    @Test
    public void followBackAFanThenUnfollowFromMyFollows() {
        Me.User u = new Me.User();
        Me.User fan = new Me.User();
        // This GET is what records fan as following u.
        fan.call("GET", "account", "/follows/" + u.id); // from his contacts screens
        ActivityTabMe me = Me.meTab(u);
        Activity fans = Me.open(me, R.id.me_fans);
        assertTrue(Me.texts(fans).contains(Driver.name(fan.phone)));
        // The follow icon on the fan's row follows him back.
        Driver.click(fans, R.id.attention_fragment_dietician_list_item_iv);
        Driver.waitUntil("the follow", () -> "您已成功关注".equals(ShadowToast.getTextOfLatestToast()));
        // After following back, the fan must be the first entry in u's follows.
        assertEquals(fan.id, follows(u).get(0).getAsJsonObject().get("id").getAsInt());

        Activity following = Me.open(me, R.id.me_attention);
        assertTrue(Me.texts(following).contains(Driver.name(fan.phone)));
        // On the follows list the same icon unfollows, which must leave the list empty.
        Driver.click(following, R.id.attention_fragment_dietician_list_item_iv);
        Driver.waitUntil("the unfollow", () -> "您已成功取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, follows(u).size());
    }

    @Test
    public void setTheDirectionsIFollow() {
        Me.User u = new Me.User();
        ActivityTabMe me = Me.meTab(u);
        Activity directions = Me.open(me, R.id.item_attention);
        assertEquals("[孕产妇, 糖尿病]", Me.selected(directions).toString()); // chosen at the first login
        // Adds 婴幼儿 to the two directions chosen at sign-up.
        Driver.tapItem((ListView) directions.findViewById(R.id.listview_right), "婴幼儿");
        Me.clickText(directions.getWindow().getDecorView(), "完成");
        Driver.waitUntil("the save", directions::isFinishing);
        // Strips brackets and quotes from the JSON array's text and splits it on commas, so
        // ["婴幼儿","孕产妇"] becomes [婴幼儿, 孕产妇]; only size and contents are checked, not order.
        List<String> saved = Arrays.asList(u.call("GET", "account", "/users/attention").get("data").toString()
                .replaceAll("[\\[\\]\"]", "").split(","));
        assertEquals(3, saved.size());
        assertTrue(saved.toString(), saved.containsAll(Arrays.asList("婴幼儿", "孕产妇", "糖尿病")));
    }

    private static com.google.gson.JsonArray follows(Me.User u) {
        return u.call("GET", "account", "/follows").getAsJsonArray("data");
    }
}
