/*
 * Drives the Me tab's certification flows end to end: real-name certification after the profile
 * prompt, the dietitian application, the more-info screen that raises a dietitian's level, and the
 * items the tab shows for each role. Each test seeds a fresh user through the account service with
 * Me.User and logs in through Me.meTab. It works the screens with Driver, then checks both the
 * users/detail record and the tab's views. saveProfile fills in and saves the profile form. items
 * compares the role-dependent views that are shown against an expected set, by resource name.
 */
package cn.vallefen.www.huaxiakangjia.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityTabMe;

/**
 * Get certified, become a dietitian, complete more info; the rule that a role change shows
 * the Me tab's items of the new role.
 */
@RunWith(RobolectricTestRunner.class)
public class CertifyTest {

    @Test
    public void getCertifiedAfterCompletingMyProfile() {
        Me.User u = new Me.User();
        ActivityTabMe me = Me.meTab(u);
        // A new user has no profile yet, so the certify item first asks to complete it.
        me.findViewById(R.id.item_tocertify).performClick();
        Driver.confirm("是否现在去完善个人资料？");
        saveProfile(Driver.next(me), u);
        // With the profile saved, the same item now opens the upload screen instead of the prompt.
        Activity certify = Me.open(me, R.id.item_tocertify); // now of type "real"
        assertTrue(Me.texts(certify).contains("上传证明资料"));
        Me.pickPhoto(certify, R.id.add_picture);
        Driver.type(certify, R.id.et_describe, "营养师资格证");
        Me.clickText(certify.getWindow().getDecorView(), "完成");
        Driver.waitUntil("the upload", certify::isFinishing);
        assertTrue(u.detail().get("rStatus").getAsBoolean());
        // The header changes only when the tab reloads the user, so the test waits for it rather
        // than checking at once.
        Driver.waitUntil("the certified header", () -> me.findViewById(R.id.me_certify).isShown());
    }

    @Test
    public void certifyTappedBeforeTheMeTabHasLoaded() {
        Me.User u = new Me.User();
        // Seeds real-name data straight through the service, so the user is real without going
        // through the screens.
        u.call("POST", "account", "/reals/update", "name", "李四", "companyName", "", "position", "", "address", "");
        TabActivity main = (TabActivity) Driver.login(u.phone); // of type "real" from here
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The network is taken away before the tab opens, so the tap below happens with the tab's
        // data unloaded; it is given back before the next screen is read.
        shadowOf(cm).setActiveNetworkInfo(null); // the Me tab's own fetch fails
        ActivityTabMe me = (ActivityTabMe) Driver.tab(main, R.id.ll_activity_main_mine);
        me.findViewById(R.id.item_tocertify).performClick();
        shadowOf(cm).setActiveNetworkInfo(network);
        // Even with the tab's own data missing, a real user's tap must reach the upload screen.
        assertTrue(Me.texts(Driver.next(main)).contains("上传证明资料"));
    }

    @Test
    public void aPictureTakenBackIsNotUploaded() {
        ActivityTabMe me = Me.meTab(new Me.User());
        me.findViewById(R.id.item_tohealthyer).performClick();
        Driver.confirm("是否现在去认证身份？");
        Activity certify = Driver.next(me);
        Me.pickPhoto(certify, R.id.add_picture);
        // Opens the album a second time after one picture was picked; the album is then closed
        // with nothing chosen.
        certify.findViewById(R.id.add_picture).performClick(); // the album again, left with nothing picked
        Driver.settle();
        Driver.tap(Driver.dialog(), "相册");
        Activity album = Driver.next(certify);
        album.finish();
        // Hands the empty album result to the certify screen; the test expects the earlier picture
        // to be dropped, so 完成 asks for a picture.
        Driver.result(certify, album);
        Me.clickText(certify.getWindow().getDecorView(), "完成");
        assertEquals("请选择上传的图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void becomeADietitian() {
        Me.User u = new Me.User();
        u.call("POST", "account", "/reals/update", "name", "李四", "companyName", "", "position", "", "address", "");
        u.call("POST", "account", "/images/create", "url", "file:///proof.png", "type", "real", "comment", "");
        ActivityTabMe me = Me.meTab(u);
        Activity healthier = Me.open(me, R.id.item_tohealthyer);
        // Me.User's constructor sets 孕产妇 and 糖尿病 as followed directions, so seeing 孕产妇 means the
        // picker has loaded them.
        Me.waitShown(healthier, "孕产妇"); // the directions I follow become what I am good at
        Driver.click(healthier, R.id.ll_dietitian_level);
        // Accepts the level picker's default, which the next check expects to read 国家公共营养师一级.
        Driver.confirm();
        assertTrue(Me.texts(healthier).contains("国家公共营养师一级"));
        Me.pickPhoto(healthier, R.id.add_picture);
        Me.clickText(healthier.getWindow().getDecorView(), "完成");
        Driver.waitUntil("the dietitian's data", healthier::isFinishing);
        // The service keeps type and level apart, so the label 国家公共营养师一级 shown on screen is stored
        // as 国家公共营养师 and 一级.
        JsonObject d = u.detail();
        assertTrue(d.get("dStatus").getAsBoolean());
        assertEquals("国家公共营养师", d.get("dType").getAsString());
        assertEquals("一级", d.get("dLevel").getAsString());
        Driver.waitUntil("the dietitian's header", () -> me.findViewById(R.id.me_healtier).isShown());
    }

    @Test
    public void completeMoreInfo() {
        Me.User u = new Me.User().dietitian(); // 国家公共营养师二级
        ActivityTabMe me = Me.meTab(u);
        Activity more = Me.open(me, R.id.item_commit_more);
        Driver.click(more, R.id.ll_dietitian_level);
        // Confirming the default level moves the dietitian from the 二级 that dietitian() set to 一级.
        Driver.confirm();
        Me.pickPhoto(more, R.id.add_picture);
        Me.clickText(more.getWindow().getDecorView(), "完成");
        Driver.waitUntil("the dietitian's data", more::isFinishing);
        assertEquals("一级", u.detail().get("dLevel").getAsString());
        // The Me tab, still open underneath, must show the new level without a new login.
        Driver.waitUntil("the new level", () -> Driver.texts(me).contains("国家公共营养师一级"));
    }

    @Test
    public void aRoleChangeShowsTheItemsOfTheNewRole() {
        Me.User u = new Me.User();
        ActivityTabMe me = Me.meTab(u);
        // A new user sees the ordinary header and the items offered before certification.
        items(me, R.id.me_ordinary, R.id.item_health, R.id.item_ask, R.id.item_tocertify, R.id.item_tohealthyer);

        me.findViewById(R.id.item_tohealthyer).performClick(); // not certified: certify first
        Driver.confirm("是否现在去认证身份？");
        Activity certify = Driver.next(me);
        Me.pickPhoto(certify, R.id.add_picture);
        Me.clickText(certify.getWindow().getDecorView(), "完成");
        Driver.waitUntil("the upload", certify::isFinishing);
        saveProfile(Me.open(me, R.id.me_ordinary), u); // the real-name data certifies; refresh_me
        Driver.waitUntil("the certified header", () -> me.findViewById(R.id.me_certify).isShown());
        // Once certified, ask and tocertify are hidden and post is shown.
        items(me, R.id.me_certify, R.id.item_health, R.id.item_tohealthyer, R.id.item_post);

        // The role changes on the service only, so the test logs out and in again to build a new
        // Me tab for the dietitian.
        u.call("POST", "account", "/dietitians/update", "type", "临床营养师", "level", "初级"); // as 我要当管家 does
        Activity settings = Me.open(me, R.id.item_settings);
        Driver.click(settings, R.id.exit);
        Driver.next(settings); // back at the login screen
        items(Me.meTab(u), R.id.me_healtier, R.id.item_service, R.id.item_post, R.id.item_commit_more, R.id.item_share_card);
    }

    /** Fills in my name on the profile screen and saves it. */
    private static void saveProfile(Activity info, Me.User u) {
        // The phone showing marks the form as loaded, so the typed name is not overwritten by the
        // load.
        Driver.waitUntil("the form", () -> Driver.texts(info).contains(u.phone));
        Driver.type(info, R.id.tv_name, "赵六");
        Me.clickText(info.getWindow().getDecorView(), "保存");
        Driver.waitUntil("the save", () -> "您已成功保存该信息".equals(ShadowToast.getTextOfLatestToast()));
        // Closes the form so the steps after go on from the Me tab.
        info.finish();
    }

    /** Asserts that of the Me tab's role-dependent header and items exactly these are shown. */
    private static void items(ActivityTabMe me, int... shown) {
        // Every role-dependent view; any of these not listed in shown must be hidden.
        int[] all = {R.id.me_ordinary, R.id.me_certify, R.id.me_healtier, R.id.item_health, R.id.item_ask,
                R.id.item_tocertify, R.id.item_tohealthyer, R.id.item_service, R.id.item_post,
                R.id.item_commit_more, R.id.item_share_card};
        StringBuilder expected = new StringBuilder();
        StringBuilder actual = new StringBuilder();
        for (int id : all) {
            // Both strings follow the order of all, so the order of shown doesn't matter, while an
            // id given twice adds its name twice to expected and fails the check; with shown =
            // {item_ask, me_ordinary}, expected is "me_ordinary item_ask ". Comparing names makes
            // a failure list which views differ.
            String name = me.getResources().getResourceEntryName(id) + " ";
            for (int s : shown) {
                expected.append(s == id ? name : "");
            }
            actual.append(me.findViewById(id).isShown() ? name : "");
        }
        assertEquals(expected.toString(), actual.toString());
    }
}
