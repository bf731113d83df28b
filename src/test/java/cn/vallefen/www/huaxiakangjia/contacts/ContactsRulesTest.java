/*
 * Checks friendship and following between two new users: a request sent from a profile and agreed
 * or ignored by the other side, each side's friend list, a blank add-friend search, and follow
 * then unfollow. requestAndAnswer and allFriends are shared helpers that open screens through
 * Screens and Driver and read the result from their lists. again() is called on a user before
 * acting as them, after the other user has changed something.
 */
package cn.vallefen.www.huaxiakangjia.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;

/** The rules the contacts screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ContactsRulesTest {
    /** a asks b for friendship at LV2 on b's profile; b answers it in 待处理 (agree or ignore). */
    static void requestAndAnswer(People a, People b, int answer) {
        Activity p = PersonTest.profile(a, b.name);
        Driver.click(p, R.id.frient_fragment_contacts_detail_rl);
        // Option 1 is the LV2 choice named above; FriendsTest picks option 2 for LV1.
        Driver.pick(1);
        b.again();
        // b's pending requests are opened from the message tab's action-bar text; a's row is then
        // found by name and the given button, agree or ignore, is clicked.
        Activity pending = Screens.open(Driver.tab(b.main, R.id.ll_activity_main_msg), R.id.operation_custom_actionbar_tv);
        Driver.row(Screens.list(pending), a.name).findViewById(answer).performClick();
        Driver.settle();
    }

    /** The texts of someone's 通讯录 (every friend). */
    static String allFriends(People me) {
        Activity tab = Driver.tab(me.main, R.id.ll_activity_main_contacts);
        return Driver.texts(Screens.list(Screens.open(tab, R.id.itemContacts)));
    }

    @Test
    public void emptySearchIsRefused() {
        People a = People.login();
        Activity add = Screens.open(Driver.tab(a.main, R.id.ll_activity_main_contacts), R.id.operation_custom_actionbar_img);
        // Only spaces: the search must count a blank query as empty, refuse it with a toast and
        // leave the result list with zero items.
        Driver.type(add, R.id.input_search_query, "   ");
        ((TextView) add.findViewById(R.id.input_search_query)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Driver.settle();
        assertEquals("请确保您已填写你想要添加的好友", Screens.toast());
        assertEquals(0, Screens.list(add).getAdapter().getItemCount());
    }

    @Test
    public void aRequestThenAcceptedMakesBothFriends() {
        People b = People.login();
        People a = People.login();
        requestAndAnswer(a, b, R.id.agree_fragment_pending_item);
        assertTrue(allFriends(b).contains(a.name));
        a.again();
        assertTrue(allFriends(a).contains(b.name));
        // Both sides list each other, and the profile shows the level the request was sent at.
        assertTrue(Driver.texts(PersonTest.profile(a, b.name)).contains("我的好友 LV2"));
    }

    @Test
    public void aDeniedRequestLeavesThemApart() {
        People b = People.login();
        People a = People.login();
        requestAndAnswer(a, b, R.id.ignore_fragment_pending_item);
        assertFalse(allFriends(b).contains(a.name));
        a.again();
        Activity p = PersonTest.profile(a, b.name);
        // After an ignored request the profile button reads 加好友 again, so a can ask once more.
        assertEquals("加好友", ((TextView) p.findViewById(R.id.frient_fragment_contacts_detail_tv)).getText().toString());
        assertFalse(allFriends(a).contains(b.name));
    }

    @Test
    public void unfollowStopsFollowing() {
        People c = People.login();
        People a = People.login();
        Activity p = PersonTest.profile(a, c.name);
        Driver.click(p, R.id.attention_fragment_contacts_detail_rl); // 关注
        Driver.settle();
        // The follow is checked on the server from c's side: c's followed list names a.
        assertTrue(c.account("GET", "/followed").toString().contains(a.name));
        Driver.click(p, R.id.attention_fragment_contacts_detail_rl); // 取消关注
        Driver.settle();
        assertEquals("您已成功取消关注", Screens.toast());
        assertFalse(c.account("GET", "/followed").toString().contains(a.name));
        Activity again = PersonTest.profile(a, c.name);
        // Reopening the profile shows the button back at 关注.
        assertEquals("关注", ((TextView) again.findViewById(R.id.attention_fragment_contacts_detail_tv)).getText().toString());
    }
}
