/*
 * Checks ActivityMain, the tab screen reached after login: which tab activity each bar button
 * shows, re-tapping the current tab to scroll its list back up, the unread red dot, and broadcasts
 * that switch tabs or finish screens. main() signs up and logs in a new number, so each test has
 * its own account. tap() clicks, settles and returns the current tab's activity through
 * Driver.tab. broadcast() sends through the application and settles before the asserts, and
 * scrollBroadcasts() keeps only the scroll-recover actions among the application's sent
 * broadcasts.
 */
package cn.vallefen.www.huaxiakangjia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWChattingActivity;
import com.alibaba.mobileim.YWIMKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityTabJkq;
import cn.vallefen.www.huaxiakangjia.activity.message.ActivityTabMessage;
import cn.vallefen.www.huaxiakangjia.contacts.ActivityTabContacts;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.LoginSampleHelper;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;

/** The main screen's tabs, re-tapping a tab, the red dot and the exit broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private static Activity main() {
        String phone = Driver.newPhone();
        Driver.signUp(phone);
        Activity main = Driver.login(phone);
        assertEquals(ActivityMain.class, main.getClass());
        return main;
    }

    private static Activity tap(Activity main, int id) {
        Driver.click(main, id);
        Driver.settle();
        return Driver.tab(main);
    }

    @Test
    public void switchesTheTabs() {
        Activity main = main();
        assertTrue(Driver.tab(main) instanceof ActivityTabJkq);
        assertTrue(Driver.texts(Driver.tab(main)).contains("动态"));
        assertTrue(tap(main, R.id.ll_activity_main_msg) instanceof ActivityTabMessage);
        assertTrue(tap(main, R.id.ll_activity_main_contacts) instanceof ActivityTabContacts);
        Activity me = tap(main, R.id.ll_activity_main_mine);
        assertTrue(me instanceof ActivityTabMe);
        assertTrue(main.findViewById(R.id.ll_activity_main_mine).isSelected());
        // The mine tab must show the name stored at login.
        assertTrue(Driver.texts(me).contains(ShareUtils.getString(ShareUtils.MYSELF_NAME, "?")));
        assertTrue(tap(main, R.id.ll_activity_main_jkq) instanceof ActivityTabJkq);
        // Leaving the mine tab deselects its bar button.
        assertTrue(!main.findViewById(R.id.ll_activity_main_mine).isSelected());
        // the publish tab is selected by the "back to tab" broadcast (the publish tests tap its bar button)
        broadcast(new Intent("com.wowsai.crafter4Android.back_to_tab_class"));
        assertTrue(Driver.tab(main) instanceof ActivityTabMessage);
        // The left side is read before the tap runs, so this checks that tapping msg shows a
        // different activity from the one the broadcast selected, although both are
        // ActivityTabMessage.
        assertTrue(Driver.tab(main) != tap(main, R.id.ll_activity_main_msg));
        broadcast(new Intent("com.vallefen.www.huaxiakangjia.back_to_tab_jkj"));
        assertTrue(Driver.tab(main) instanceof ActivityTabJkq);
    }

    @Test
    public void retappingATabScrollsItsListUp() {
        String phone = Driver.newPhone();
        // The posts are made over the API with the new user's token before login, so the feed
        // starts with more rows than fit on the screen.
        String token = Driver.signUp(phone).get("token").getAsString();
        for (int i = 0; i < 8; i++) {
            Driver.call("POST", Driver.api("social", "/posts"), token, "urlList", "", "scale", "0", "message", "第" + i + "条");
        }
        Activity main = Driver.login(phone);
        ListView feed = Driver.find(Driver.tab(main).getWindow().getDecorView(), ListView.class, null);
        // getCount includes the feed's extra rows, so more than 8 means all eight posts have
        // loaded; the feed fills later, hence the wait.
        Driver.waitUntil("the feed", () -> feed.getCount() > 8);
        assertTrue(retapAfterScrolling(main, R.id.ll_activity_main_jkq, feed));
        // Exactly one scroll-recover broadcast, the jkq tab's course action, shows the re-tap sent
        // it.
        assertEquals("[cn.vallefen.www.huaxiakangjia.action_scrollableview_recover_tab_course]", scrollBroadcasts().toString());

        YWIMKit kit = LoginSampleHelper.getInstance().getIMKit(); // 8 conversations, as 8 chats open them
        for (int i = 0; i < 8; i++) {
            Robolectric.buildActivity(YWChattingActivity.class, kit.getChattingActivityIntent("联系人" + i)).setup();
        }
        ListView conversations = Driver.find(tap(main, R.id.ll_activity_main_msg).getWindow().getDecorView(), ListView.class, null);
        // Switching to the message tab adds no scroll broadcast; only the re-tap below does, which
        // makes it the second entry.
        assertEquals(1, scrollBroadcasts().size());
        assertTrue(retapAfterScrolling(main, R.id.ll_activity_main_msg, conversations));
        assertEquals("cn.vallefen.www.huaxiakangjia.action_scrollableview_recover_tab_sgq", scrollBroadcasts().get(1));
    }

    /** Scrolls list down, re-taps the current tab's button: whether the list then shows its first row at the top. */
    private static boolean retapAfterScrolling(Activity main, int tabButton, ListView list) {
        list.setSelection(list.getCount() - 2); // the feed's footer row is not selectable
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Precondition: the list really scrolled past its header rows, otherwise the check after
        // the re-tap would pass without the re-tap doing anything.
        assertTrue(list.getFirstVisiblePosition() > list.getHeaderViewsCount());
        tap(main, tabButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getFirstVisiblePosition() <= list.getHeaderViewsCount(); // the feed's pull header stays hidden
    }

    @Test
    public void redDotAndExitBroadcast() {
        Activity main = main();
        TextView dot = (TextView) main.findViewById(R.id.view_tips);
        // msg_count travels as a String extra, and the dot shows it as given.
        broadcast(new Intent("com.wowsai.crafter4Android.message_receive_show_dot").putExtra("msg_count", "3"));
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals("3", dot.getText().toString());
        broadcast(new Intent("com.wowsai.crafter4Android.message_receive_hide_dot"));
        assertEquals(View.INVISIBLE, dot.getVisibility());
        broadcast(new Intent("com.wowsai.crafter4Android.message_receive_show_dot").putExtra("msg_count", "1"));
        // A dot shown with 1 is hidden by the logout broadcast too, not only by the hide
        // broadcast.
        broadcast(new Intent("cn.vallefen.www.huaxiakangjia.logout"));
        assertEquals(View.INVISIBLE, dot.getVisibility());

        broadcast(new Intent("exit_main_activity"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitAppBroadcastClosesEveryScreen() {
        Activity main = main();
        Activity jkq = Driver.tab(main);
        Activity me = tap(main, R.id.ll_activity_main_mine);
        broadcast(new Intent("cn.vallefen.www.huaxiakangjia.action_exit_app"));
        // A tab opened at start and one opened later must both finish, so the exit-app broadcast
        // reaches every tab activity, not only the visible one.
        assertTrue(jkq.isFinishing() && me.isFinishing());
    }

    private static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        Driver.settle();
    }

    private static List<String> scrollBroadcasts() {
        List<String> out = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // getAction may be null, hence the check; matching a substring collects both the
            // course and the sgq actions.
            if (i.getAction() != null && i.getAction().contains("scrollableview_recover")) {
                out.add(i.getAction());
            }
        }
        return out;
    }
}
