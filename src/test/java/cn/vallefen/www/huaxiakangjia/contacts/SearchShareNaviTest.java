/*
 * Robolectric tests of three features reached from the contacts tab: searching for users to add
 * and searching one's contacts, sharing the app, and navigation. Each test logs in fresh users
 * through People and clicks through the screens. The system side is checked through Robolectric
 * shadows: the share chooser intent, toasts, and the package manager, which is given a map app so
 * that navigation takes its second path.
 */
package cn.vallefen.www.huaxiakangjia.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.WBShareActivity;

/** Search users to add and search contacts; share the app; navigate with Baidu Map. */
@RunWith(RobolectricTestRunner.class)
public class SearchShareNaviTest {
    @Test
    public void searchUsersToAddAndSearchContacts() {
        People b = People.login();
        People a = People.login();
        Activity tab = Driver.tab(a.main, R.id.ll_activity_main_contacts);
        Activity add = Screens.open(tab, R.id.operation_custom_actionbar_img);
        assertTrue(Driver.texts(add).contains("添加好友"));
        // Searches by b's phone this time, then opens the row that shows b's name.
        Driver.type(add, R.id.input_search_query, b.phone);
        ((TextView) add.findViewById(R.id.input_search_query)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Driver.settle();
        Activity p = Screens.open(add, Driver.nameRow(Screens.list(add), b.name));
        assertTrue(Driver.texts(p).contains(b.phone));

        // Opens the tab's 通讯录 item, whose action-bar icon turns on a search mode.
        Activity contacts = Screens.open(tab, R.id.itemContacts); // 通讯录
        Driver.click(contacts, R.id.operation_custom_actionbar_img); // its search
        Driver.settle();
        RecyclerView rows = Screens.list(contacts);
        assertTrue(contacts.findViewById(R.id.input_search_query).isShown());
        rows.getChildAt(0).performClick();
        // Clicking the first contact row in search mode shows "0" as a toast.
        assertEquals("0", Screens.toast());
        // The back image inside the search bar leaves search mode, so the action-bar icon is shown
        // again.
        contacts.findViewById(R.id.searchBarContainer).findViewById(R.id.back_custom_actionbar_img).performClick();
        Driver.settle();
        assertTrue(contacts.findViewById(R.id.operation_custom_actionbar_img).isShown());
    }

    @Test
    public void shareTheAppAndTheWeiboCallback() {
        People a = People.login();
        Activity tab = Driver.tab(a.main, R.id.ll_activity_main_contacts);
        Driver.tap(tab.getWindow().getDecorView(), "分享");
        Driver.settle();
        // The share board is a PopupWindow, so it is found through the application shadow, not
        // through the activity's views.
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        RecyclerView targets = (RecyclerView) board.getContentView().findViewById(R.id.share_rcv);
        // The second target in the share list is 微信好友.
        targets.getChildAt(1).findViewById(R.id.share_item_img).performClick(); // 微信好友
        Driver.settle();
        // The share goes out as a chooser whose EXTRA_INTENT is the ACTION_SEND intent carrying
        // the text.
        Intent chooser = shadowOf(tab).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("华夏健康家"));
        assertEquals("WEIXIN 分享成功啦", Screens.toast());
        // the Weibo app hands its share result back to the app's callback screen
        assertTrue(Robolectric.buildActivity(WBShareActivity.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void navigateWithBaiduMapOrTheWeb() {
        People a = People.login();
        Activity tab = Driver.tab(a.main, R.id.ll_activity_main_contacts);
        Driver.tap(tab.getWindow().getDecorView(), "导航");
        // With no map app installed, navigation opens a web directions link.
        Intent web = shadowOf(tab).getNextStartedActivity();
        assertTrue(web.getDataString().startsWith("http://api.map.baidu.com/direction?origin=latlng:39.915291,116.403857"));

        // a phone with Baidu Map, which takes geo: navigation
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName map = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.NaviActivity");
        // Registers an activity with a VIEW filter for geo: with the default category, so a geo:
        // intent resolves to it.
        pm.addActivityIfNotPresent(map);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        pm.addIntentFilterForActivity(map, geo);
        Driver.tap(tab.getWindow().getDecorView(), "导航");
        // With the map app present, the tap first opens an in-app navigation screen, which then
        // starts the geo: intent.
        Activity navi = Driver.next(tab);
        Intent toMap = shadowOf(navi).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, toMap.getAction());
        // The geo: route uses different coordinates from the web link's origin, and repeats them
        // in q.
        assertEquals("geo:40.056858,116.308194?q=40.056858,116.308194", toMap.getDataString());
    }
}
