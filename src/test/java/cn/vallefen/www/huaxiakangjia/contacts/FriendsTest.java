/*
 * Covers the friend screens with two new users: a befriends b at LV1 and finds b in the LV1 list
 * but not in LV2; a refresh after b deletes the friendship empties the list; and the device
 * address book is uploaded, members are told apart from other numbers, an SMS invite goes out and
 * the friend data form is filled in. Each friendship starts as a request from a's profile, which b
 * passes over the API with the id PersonTest.request returns, without b's screens. Driver.Provider
 * registers the contacts authority and fills it with rows before the upload.
 */
package cn.vallefen.www.huaxiakangjia.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;

/** Friends by level, phone contacts who are members, invite by SMS, a friend's data. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    @Test
    public void friendsByLevelAndAllContacts() {
        People b = People.login();
        People a = People.login();
        Activity p = PersonTest.profile(a, b.name);
        Driver.click(p, R.id.frient_fragment_contacts_detail_rl);
        Driver.pick(2); // 初识好友(LV1)
        b.account("GET", "/friends/pass/" + PersonTest.request(b, a));

        Activity tab = Driver.tab(a.main, R.id.ll_activity_main_contacts);
        Activity friends = Screens.open(tab, R.id.itemFriend);
        Activity v1 = Screens.open(friends, R.id.friend_v1_fragment_my_friend_list);
        assertTrue(Driver.texts(v1).contains("初识好友"));
        Driver.nameRow(Screens.list(v1), b.name);
        Activity v2 = Screens.open(friends, R.id.friend_v2_fragment_my_friend_list);
        // The LV2 list holds no friend, so the screen toasts that there is no more data and b is
        // not listed.
        assertEquals("亲,没有数据了!", Screens.toast());
        assertFalse(Driver.texts(Screens.list(v2)).contains(b.name));
        Driver.nameRow(Screens.list(Screens.open(tab, R.id.itemContacts)), b.name); // 通讯录
    }

    @Test
    public void aRefreshAfterTheLastFriendLeftEmptiesTheList() throws Exception {
        People b = People.login();
        People a = People.login();
        Activity p = PersonTest.profile(a, b.name);
        Driver.click(p, R.id.frient_fragment_contacts_detail_rl);
        Driver.pick(2); // 初识好友(LV1)
        b.account("GET", "/friends/pass/" + PersonTest.request(b, a));
        Activity friends = Screens.open(Driver.tab(a.main, R.id.ll_activity_main_contacts), R.id.itemFriend);
        Activity v1 = Screens.open(friends, R.id.friend_v1_fragment_my_friend_list);
        Driver.nameRow(Screens.list(v1), b.name);

        // b deletes the friendship on the server; a's list still shows b until it is refreshed.
        b.account("DELETE", "/friends/" + a.id);
        SwipeRefreshLayout ptr = v1.findViewById(R.id.ptrrv);
        // Drags down from 10 px below the top to 10 px above the bottom, in 20 ms steps over 240
        // ms, which must start the refresh spinner.
        Driver.drag(ptr, ptr.getWidth() / 2f, 10, ptr.getWidth() / 2f, ptr.getHeight() - 10, 20, 240);
        assertTrue("refreshing", ptr.isRefreshing());
        // Robolectric never ends the spinner's animation, which calls the listener
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The listener sits in a private field of SwipeRefreshLayout, so it is read by reflection
        // and called by hand.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(ptr)).onRefresh();
        Driver.settle();
        assertEquals("亲,没有数据了!", Screens.toast());
        assertFalse(Driver.texts(Screens.list(v1)).contains(b.name));
        assertFalse("refreshing", ptr.isRefreshing());
    }

    @Test
    public void phoneContactsInviteBySmsAndFillInTheFriendsData() {
        Driver.Provider.register(ContactsContract.AUTHORITY); // the device's address book
        People b = People.login();
        People a = People.login();
        // b's number written with spaces, e.g. 13812345678 as 138 1234 5678, so the upload must
        // still match b as a member.
        String spaced = b.phone.substring(0, 3) + " " + b.phone.substring(3, 7) + " " + b.phone.substring(7);
        Driver.Provider.add(ContactsContract.AUTHORITY, Phone.DISPLAY_NAME, "老同学", Phone.NUMBER, spaced, Phone.CONTACT_ID, 1);
        // A number with no account, which must be offered an invite.
        Driver.Provider.add(ContactsContract.AUTHORITY, Phone.DISPLAY_NAME, "小李", Phone.NUMBER, "13800001111", Phone.CONTACT_ID, 2);
        Activity me = Driver.tab(a.main, R.id.ll_activity_main_mine);
        Activity upload = Screens.open(me, R.id.item_update);
        Driver.click(upload, R.id.operation_custom_actionbar_tv); // 立即更新
        Driver.settle();
        assertEquals("您已更新联系人信息", Screens.toast());

        Activity tab = Driver.tab(a.main, R.id.ll_activity_main_contacts);
        Activity friends = Screens.open(tab, R.id.itemFriend);
        Activity invite = Screens.open(friends, R.id.invite_fragment_my_friend_list);
        // 老同学 is b, a member, so its row has no 邀请; 小李's row has one.
        assertFalse(Driver.texts(Driver.row(Screens.list(invite), "老同学")).contains("邀请")); // a member
        View li = Driver.row(Screens.list(invite), "小李");
        assertTrue(Driver.texts(li).contains("邀请"));

        Activity one = Screens.open(invite, li);
        assertTrue(Driver.texts(one).contains("13800001111"));
        Driver.click(one, R.id.sure_fragment_invite_friend_btn);
        // Driver.next takes the data form started by the confirm tap; getNextStartedActivity then
        // yields the SMS intent started along with it.
        Activity data = Driver.next(one); // 完善好友资料
        Intent sms = shadowOf(one).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS goes to the invited number through smsto:, and its body names the inviter and
        // the invited phone number.
        assertEquals("smsto://13800001111", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("邀请人:" + a.name));
        assertTrue(sms.getStringExtra("sms_body").contains("被邀请人手机号:13800001111"));

        assertTrue(Driver.texts(data).contains("完善好友资料"));
        Driver.click(data, R.id.sex_fragment_complete_friend_data_ll);
        Driver.pick(1);
        Driver.click(data, R.id.name_fragment_complete_friend_data_ll);
        // The edit intent is peeked before Driver.next so it can be handed back with the editor's
        // result below.
        Intent edit = shadowOf(data).peekNextStartedActivity();
        Activity editor = Driver.next(data);
        Driver.type(editor, R.id.edit_describe, "李明");
        Driver.click(editor, R.id.operation_custom_actionbar_tv); // 完成
        // The result is delivered by hand: the editor's result code and intent go to the form as
        // the answer to the edit intent.
        shadowOf(data).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Driver.settle();
        // Sex option 1 shows as 女 and the typed name as 李明; saving then finishes the form.
        assertTrue(Driver.texts(data).contains("女"));
        assertTrue(Driver.texts(data).contains("李明"));
        Driver.click(data, R.id.save_fragment_complete_friend_data_btn);
        assertTrue(data.isFinishing());
    }
}
