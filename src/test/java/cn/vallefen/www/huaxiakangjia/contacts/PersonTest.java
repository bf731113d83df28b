/*
 * Robolectric tests of a person's profile screen (ActivityDetailItem with type "contacts_detail")
 * and the screens and dialogs it leads to. profile() reaches the profile as a user would, through
 * the contacts tab's add-friend search; MessagesTest uses it too. The other user's part, such as
 * agreeing to a request, is done by backend calls with that user's token. request() reads the
 * pending request's relationID from the backend so the test can answer it. The remaining tests
 * open the profile by intent to check a failed load and leaving the screen while answers are still
 * on their way.
 */
package cn.vallefen.www.huaxiakangjia.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;

/** A person's profile and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {
    /** Contacts tab, 添加好友, search for name, and the person's profile. */
    static Activity profile(People me, String name) {
        // Starts from the contacts tab of me's main screen, so me must be the app's user, that is,
        // the user logged in last.
        Activity tab = Driver.tab(me.main, R.id.ll_activity_main_contacts);
        Activity add = Screens.open(tab, R.id.operation_custom_actionbar_img);
        Driver.type(add, R.id.input_search_query, name);
        ((TextView) add.findViewById(R.id.input_search_query)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Driver.settle();
        // Opens the result row that shows name.
        return Screens.open(add, Driver.row(Screens.list(add), name));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The relationID of the request from from that waits for to (friends/apply/in, as 待处理 lists it). */
    static String request(People to, People from) {
        // Walks every incoming request; if from sent more than one, the last match wins, and if
        // none matches the assertion fails with from's name.
        String id = null;
        for (JsonElement q : to.account("GET", "/friends/apply/in").getAsJsonArray("data")) {
            if (q.getAsJsonObject().get("name").getAsString().equals(from.name)) {
                id = q.getAsJsonObject().get("relationID").getAsString();
            }
        }
        assertNotNull("no request from " + from.name, id);
        return id;
    }

    @Test
    public void followRequestFriendshipChangeLevelUnfriendLabel() {
        People b = People.login();
        People a = People.login();
        Activity p = profile(a, b.name);
        assertTrue(Driver.texts(p).contains(b.phone));

        Driver.click(p, R.id.attention_fragment_contacts_detail_rl);
        Driver.settle();
        assertEquals("取消关注", text(p, R.id.attention_fragment_contacts_detail_tv));
        // Checks the backend: b's followers list now names a.
        assertTrue(b.account("GET", "/followed").toString().contains(a.name));

        Driver.click(p, R.id.frient_fragment_contacts_detail_rl);
        Driver.pick(1); // 相识好友(LV2)
        assertEquals("更改好友关系", text(p, R.id.frient_fragment_contacts_detail_tv));
        // b agrees with the relationID of a's request, then the profile is opened afresh so it
        // loads the new level.
        b.account("GET", "/friends/pass/" + request(b, a)); // b agrees in 待处理
        p = profile(a, b.name);
        assertTrue(Driver.texts(p).contains("我的好友 LV2"));

        // p is still the profile opened at the LV2 step; the profile opened for the LV3 check is
        // not kept.
        Driver.click(p, R.id.frient_fragment_contacts_detail_rl);
        Driver.pick(0); // LV3
        b.account("GET", "/friends/pass/" + request(b, a));
        assertTrue(Driver.texts(profile(a, b.name)).contains("我的好友 LV3"));

        Driver.click(p, R.id.frient_fragment_contacts_detail_rl);
        Driver.pick(3); // 解除好友关系
        assertEquals("加好友", text(p, R.id.frient_fragment_contacts_detail_tv));
        // After unfriending, b's friend index no longer names a.
        assertFalse(b.account("GET", "/find/friendindex?level=").toString().contains(a.name));

        Driver.click(p, R.id.add_label);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.add_label_edit)).setText("营养顾问");
        d.findViewById(R.id.add_label_sure_tv).performClick();
        // Saving the label shows the label's text as a toast.
        assertEquals("营养顾问", Screens.toast());
    }

    @Test
    public void aProfileThatFailsToLoadStopsItsSpinnerAndItsButtonsDoNothing() {
        People a = People.login();
        Intent gone = new Intent(a.main, ActivityDetailItem.class) // a link to a person no longer there
                .putExtra("type", "contacts_detail").putExtra("id", "999999999");
        Activity p = Robolectric.buildActivity(ActivityDetailItem.class, gone).setup().get();
        // The load fails, and the screen must say so with the network toast.
        Driver.await("the failure", () -> "网络不给力，请稍后再试".equals(Screens.toast()));
        // The loading dialog must have been closed on failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Driver.click(p, R.id.send_msg_fragment_contacts_detail_rl);
        Driver.click(p, R.id.attention_fragment_contacts_detail_rl);
        Driver.click(p, R.id.frient_fragment_contacts_detail_rl);
        // With no person loaded, the three buttons must neither finish the screen nor throw.
        assertFalse(p.isFinishing());
    }

    @Test
    public void leavingAProfileAsItsAnswersComeCrashesNothing() {
        People b = People.login();
        People a = People.login();
        Intent link = new Intent(a.main, ActivityDetailItem.class)
                .putExtra("type", "contacts_detail").putExtra("id", "" + b.id);
        // The first profile is only created and started, never resumed, and is left at once while
        // its loads are still out.
        Driver.leave(Robolectric.buildActivity(ActivityDetailItem.class, link).create().start(), () -> true);
        ActivityController<ActivityDetailItem> p = Robolectric.buildActivity(ActivityDetailItem.class, link).setup();
        Driver.await("the profile", () -> Driver.texts(p.get()).contains(b.phone));
        p.get().findViewById(R.id.attention_fragment_contacts_detail_rl).performClick(); // 关注
        // The follow click's answer arrives as the screen is left; the condition waits until the
        // backend has recorded a as b's follower.
        Driver.leave(p, () -> b.account("GET", "/followed").toString().contains(a.name));
    }

    @Test
    public void dynamicsSpecialtiesLectures() {
        People c = People.login();
        // Specialties are sent as one comma-separated list; the specialties screen must show both
        // entries.
        c.account("POST", "/users/attention", "list", "慢病调理,配餐");
        // The post goes to the social service with c's service token, so it belongs to c.
        c.service("social", "POST", "/posts", "message", "今天的早餐有燕麦和鸡蛋", "urlList", "", "scale", "1");
        People a = People.login();
        Activity p = profile(a, c.name);
        Activity his = Screens.open(p, R.id.dynamic_fragment_contacts_detail_ll);
        Driver.tap(his.getWindow().getDecorView(), "今天的早餐有燕麦和鸡蛋");
        Activity post = Driver.next(his);
        assertTrue(Driver.texts(post).contains("今天的早餐有燕麦和鸡蛋"));
        // The delete button is hidden because the post's author is c, not the viewer a.
        assertFalse(post.findViewById(R.id.dynamic_detail_delete).isShown()); // not a's post
        assertTrue(Driver.texts(Screens.open(p, R.id.dynamic_friend_fragment_contacts_detail_ll)).contains("今天的早餐有燕麦和鸡蛋"));
        String specialties = Driver.texts(Screens.open(p, R.id.zhuanchang_fragment_contacts_detail_ll));
        assertTrue(specialties.contains("慢病调理") && specialties.contains("配餐"));
        // c gives no lectures, so the lectures screen shows its empty text.
        assertTrue(Driver.texts(Screens.open(p, R.id.lecture_fragment_contacts_detail_ll)).contains("暂无主讲"));
    }
}
