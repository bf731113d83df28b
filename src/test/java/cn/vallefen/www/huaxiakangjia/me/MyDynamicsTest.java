/*
 * Follows one post through the user's dynamics list: it is published through the social service,
 * found on the list opened from the Me tab, opened, praised, commented on, kept and then deleted.
 * The post helper reads it back from the service, and the checks are made on that data rather than
 * on the screen. After the delete, neither the service nor the list may still hold it.
 */
package cn.vallefen.www.huaxiakangjia.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityTabMe;

/** My dynamics, and acting on one. */
@RunWith(RobolectricTestRunner.class)
public class MyDynamicsTest {

    @Test
    public void myDynamicsListOpenPraiseCommentKeepAndDelete() {
        Me.User u = new Me.User();
        int id = u.call("POST", "social", "/posts", "message", "今天吃了沙拉", "urlList", "")
                .getAsJsonObject("data").get("id").getAsInt(); // published on the publish tab
        ActivityTabMe me = Me.meTab(u);
        Activity mine = Me.open(me, R.id.me_dynamic);
        assertTrue(Me.texts(mine).contains("今天吃了沙拉"));
        ListView list = Driver.find(mine.getWindow().getDecorView(), ListView.class, null);
        list.performItemClick(list.getChildAt(1), 1, 1); // row 0 is the pull-to-refresh header
        Activity detail = Driver.next(mine);
        assertTrue(Me.texts(detail).contains("今天吃了沙拉"));

        // Praise and comment are single taps on the detail screen; 收藏 sits in the menu behind the
        // action bar image.
        Driver.click(detail, R.id.tv_zan);
        Driver.click(detail, R.id.tv_comment);
        Driver.type(detail, R.id.et_sgq_comment_input, "记得多喝水");
        Driver.click(detail, R.id.iv_sgq_comment_send);
        Driver.click(detail, R.id.operation_custom_actionbar_img);
        Driver.menu("收藏");
        // The favourite is the last request sent, so the test waits for it before reading praise
        // and comments.
        Driver.waitUntil("the favourite", () -> post(u, id).get("is_favourite").getAsInt() == 1);
        JsonObject p = post(u, id);
        assertEquals(1, p.get("praiseNum").getAsInt());
        assertEquals("记得多喝水", p.getAsJsonArray("comments").get(0).getAsJsonObject().get("message").getAsString());

        Driver.click(detail, R.id.dynamic_detail_delete);
        Driver.waitUntil("the delete", detail::isFinishing);
        // The user's own post list on the service must now be empty.
        assertEquals(0, u.call("GET", "social", "/user/posts/0").getAsJsonArray("data").size());
        // The list reloads after the detail screen closes, so the post's text leaves it.
        Driver.waitUntil("my dynamics' reload", () -> !Driver.texts(mine).contains("今天吃了沙拉"));
    }

    private static JsonObject post(Me.User u, int id) {
        return u.call("GET", "social", "/posts/" + id).getAsJsonObject("data");
    }
}
