/*
 * Robolectric tests of the messages side of the app, run as real users that People logs in through
 * the login screen. The user logged in last is the app's user, and again() hands the app to
 * another user so each side of a conversation can be checked. Other users act through backend
 * calls made with their own tokens. The screens are reached by clicks: a profile, activity and job
 * detail screens, the contact list, the pending-requests list and a pull-to-refresh. The helpers
 * send and detail stand in for steps the tests repeat.
 */
package cn.vallefen.www.huaxiakangjia.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView.PullToRefreshRecyclerView;

/** IM (log in, conversations, chats) and pending friend requests. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Writes the text into the EditText that Driver.find returns when given no label, then clicks
     * the button labelled 发送. Both lookups search the chat activity's whole decor view.
     */
    static void send(Activity chat, String text) {
        Driver.find(chat.getWindow().getDecorView(), EditText.class, null).setText(text);
        Driver.find(chat.getWindow().getDecorView(), Button.class, "发送").performClick();
    }

    /**
     * Starts ActivityDetailItem directly, with the extras a list row would put in its intent. type
     * picks the kind of detail: this test passes "activity_detail" or "position_detail", and id is
     * the item's backend id.
     */
    static Activity detail(Activity from, String type, String id) {
        Intent intent = new Intent(from, ActivityDetailItem.class).putExtra("type", type).putExtra("id", id)
                .putExtra("urlType", "1");
        Activity detail = Robolectric.buildActivity(ActivityDetailItem.class, intent).setup().get();
        // Waits for the detail's loads, so the button the caller clicks next already has the
        // organiser or poster it needs.
        Driver.settle();
        return detail;
    }

    @Test
    public void chatWithAContactAJobPosterAndAnOrganiser() {
        // c is created first, so its activity and job exist on the backend before a and b log in;
        // both are posted with c's service tokens.
        People c = People.login();
        JsonObject activity = c.service("activity", "POST", "/activity", "type", "1", "title", "营养沙龙",
                "start_time", "2030-01-01 10:00", "end_time", "2030-01-01 12:00", "location", "北京");
        JsonObject job = c.service("job", "POST", "/jobs", "position", "营养师", "experience", "1年", "company", "康家",
                "company_size", "10人", "area", "北京", "address", "朝阳", "email", "hr@kangjia.cn", "salary_range", "面议",
                "dietitian_grade", "二级", "qualification", "本科", "position_description", "配餐", "team_description", "十人");
        People b = People.login();
        // a logs in last and is therefore the app's user for the first half of the test.
        People a = People.login();
        Activity chat = Screens.open(PersonTest.profile(a, b.name), R.id.send_msg_fragment_contacts_detail_rl);
        assertTrue(Driver.texts(chat).contains("与 " + b.phone + " 聊天"));
        send(chat, "晚上一起跑步吗");
        Activity msg = Driver.tab(a.main, R.id.ll_activity_main_msg);
        // A conversation row reads the peer's phone, a newline, the sender's name, then the last
        // message.
        assertTrue(Driver.texts(msg).contains(b.phone + "\n" + a.name + ": 晚上一起跑步吗"));

        // an activity's organiser and a job's poster, from their detail screens (the rows of the
        // activity list and the job square open them so)
        String activityId = activity.getAsJsonObject("data").get("id").getAsString();
        // The ask button on an activity detail opens a chat with the activity's organiser, who is
        // c.
        Activity organiser = Screens.open(detail(msg, "activity_detail", activityId), R.id.actvity_detail_ask);
        assertTrue(Driver.texts(organiser).contains("与 " + c.phone + " 聊天"));
        // The job answer names its key job_id, while the activity answer uses id.
        String jobId = job.getAsJsonObject("data").get("job_id").getAsString();
        Activity poster = Screens.open(detail(msg, "position_detail", jobId), R.id.communication_position_details_rl);
        assertTrue(Driver.texts(poster).contains("与 " + c.phone + " 聊天"));

        // Logging b in again makes b the app's user, so b's messages tab should list the
        // conversation under a's phone.
        b.again();
        msg = Driver.tab(b.main, R.id.ll_activity_main_msg);
        assertTrue(Driver.texts(msg).contains(a.phone + "\n" + a.name + ": 晚上一起跑步吗"));
        Activity contactList = Screens.open(msg, R.id.back_custom_actionbar_img);
        ListView entries = Driver.find(contactList.getWindow().getDecorView(), ListView.class, null);
        // The entries list holds 通讯录 at position 0 and 圈子 at position 1.
        entries.performItemClick(entries.getChildAt(0), 0, 0); // 通讯录
        Activity imContacts = Driver.next(contactList);
        ListView people = Driver.find(imContacts.getWindow().getDecorView(), ListView.class, null);
        assertTrue(Driver.texts(people).contains(a.phone));
        // Clicks the first IM contact, which the test expects to be a, the only person who has
        // messaged b.
        people.performItemClick(people.getChildAt(0), 0, 0);
        Activity reply = Driver.next(imContacts);
        assertTrue(Driver.texts(reply).contains("与 " + a.phone + " 聊天"));
        // Goes back to the same contactList entries after the IM contacts screen was opened;
        // Driver.next(contactList) then gives the screen this click started.
        entries.performItemClick(entries.getChildAt(1), 1, 1); // 圈子
        assertTrue(Driver.texts(Driver.next(contactList)).contains("暂无圈子"));
    }

    @Test
    public void pendingRequestsAcceptIgnoreAndTheChangeRelationshipScreen() {
        People b = People.login();
        People c = People.login();
        // a logs in last so the pending list is a's; b asks at level 2 and c at level 1, through
        // the API with their own tokens.
        People a = People.login();
        b.account("POST", "/friends/apply", "friend_id", "" + a.id, "level", "2", "message", "加个好友认识下吧!");
        c.account("POST", "/friends/apply", "friend_id", "" + a.id, "level", "1", "message", "加个好友认识下吧!");
        Activity msg = Driver.tab(a.main, R.id.ll_activity_main_msg);
        Activity pending = Screens.open(msg, R.id.operation_custom_actionbar_tv); // 待处理
        assertTrue(Driver.texts(pending).contains("待处理事项"));
        // Both rows are looked up before any click, because their views are kept and read again
        // after the answers arrive.
        View fromB = Driver.row(Screens.list(pending), b.name);
        View fromC = Driver.row(Screens.list(pending), c.name);
        fromB.findViewById(R.id.agree_fragment_pending_item).performClick();
        Driver.settle();
        assertEquals("您已同意他的好友请求!", Screens.toast());
        // Agreeing rewrites the agree view of that same row in place.
        assertEquals("已通过", ((TextView) fromB.findViewById(R.id.agree_fragment_pending_item)).getText().toString());
        fromC.findViewById(R.id.ignore_fragment_pending_item).performClick();
        Driver.settle();
        // After ignoring, the status is shown on the row's agree view, not on the ignore view.
        assertEquals("已忽略", ((TextView) fromC.findViewById(R.id.agree_fragment_pending_item)).getText().toString());

        RecyclerView rows = (RecyclerView) msg.findViewById(R.id.msg_rcv);
        // A RecyclerView only creates views for positions on screen, so the list is scrolled
        // before msg_end_item is looked up.
        rows.scrollToPosition(2);
        Driver.settle();
        Activity details = Screens.open(msg, R.id.msg_end_item); // 联系人详情
        Activity change = Screens.open(details, R.id.change_relation_activity_contacts_details_tv);
        assertTrue(Driver.texts(change).contains("更改好友关系"));
        // Applying for a relationship change relabels the button as 已申请 on the same screen.
        Driver.click(change, R.id.apply_v2_tbtn);
        assertEquals("已申请", ((TextView) change.findViewById(R.id.apply_v2_tbtn)).getText().toString());
    }

    @Test
    public void aPullAfterEveryRequestIsAnsweredEmptiesTheList() {
        People b = People.login();
        People a = People.login();
        b.account("POST", "/friends/apply", "friend_id", "" + a.id, "level", "2", "message", "加个好友认识下吧!");
        Activity pending = Screens.open(Driver.tab(a.main, R.id.ll_activity_main_msg), R.id.operation_custom_actionbar_tv);
        Driver.row(Screens.list(pending), b.name).findViewById(R.id.agree_fragment_pending_item).performClick();
        Driver.settle();
        PullToRefreshRecyclerView ptr = (PullToRefreshRecyclerView) pending.findViewById(R.id.ptrrv);
        // setRefreshing(true) only shows the circle and does not call the listener, so the
        // listener is taken from the mListener field and called directly.
        ptr.setRefreshing(true); // a pull: the circle shows and the list's listener runs
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(ptr, "mListener")).onRefresh();
        // The refresh is over once the list has loaded again and turned the circle off.
        Driver.await("the list to load again", () -> !ptr.isRefreshing());
        // The one request has been answered, so the reloaded list has no rows.
        assertEquals(0, Screens.list(pending).getChildCount());
    }
}
