/*
 * Searches from the 健康圈 tab's search button. The landing lists categories and 找专家, and a keyword
 * search replaces them with matching dynamics, where only the user's own post shows delete on its
 * detail. A keyword with a percent sign must still find its post. A dietitian followed twice is
 * then found under the ranking's clinical category.
 */
package cn.vallefen.www.huaxiakangjia.healthcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityTabJkq;

/** Searching dynamics from the search landing's categories, the dietitian ranking. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndRankTest {

    @Test
    public void searchLandsOnTheCategoriesThenFindsDynamicsByKeyword() {
        Seed.User other = Seed.login(Driver.newPhone());
        String t = Driver.tag();
        Seed.post(other, "寻味" + t);
        Seed.post(other, "别的" + t);
        String phone = Driver.newPhone();
        // The user's own post also contains the keyword, so the results mix another user's post
        // with an own one.
        Seed.post(Seed.login(phone), "寻味" + t + "，我的");
        ActivityTabJkq jkq = Circle.open(phone);
        Circle.tap(jkq.getWindow().getDecorView(), R.id.first_bt_search);
        Activity search = Driver.next(jkq);
        View root = search.getWindow().getDecorView();
        // Lets the landing lay out before its texts are read; the assertion expects 发现, 动态, 活动 and
        // 职位 as consecutive newline-separated texts.
        Circle.later(100);
        String landing = Driver.texts(root);
        assertTrue(landing, landing.contains("发现\n动态\n活动\n职位\n"));
        assertTrue(landing.contains("找专家"));

        Driver.type(search, R.id.input_search, "寻味" + t);
        ((EditText) search.findViewById(R.id.input_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Driver.waitUntil("the results in the categories' place", () -> !Driver.texts(root).contains("找专家"));
        ListView results = ((PullToRefreshListView) search.findViewById(R.id.healthy_dynamic_ll)).getRefreshableView();
        String shown = Driver.texts(results);
        assertTrue(shown, shown.contains("寻味" + t));
        // 别的 carries the same tag but not the keyword, so it must not be among the results.
        assertFalse(shown.contains("别的" + t));
        // 删除 only on one's own post
        for (String post : new String[]{"寻味" + t, "寻味" + t + "，我的"}) {
            Driver.tap(results, post);
            Activity detail = Driver.next(search);
            Driver.waitUntil("the post", () -> Driver.texts(detail).contains(post));
            // A delete button must show only on the detail of the post that ends in 我的.
            assertEquals(post.endsWith("我的"), detail.findViewById(R.id.dynamic_detail_delete).isShown());
        }
    }

    @Test
    public void aKeywordWithAPercentSignFindsThePost() {
        String t = Driver.tag();
        // The post's text ends in 50%, and the search keyword does too, so the percent sign has to
        // be matched as an ordinary character.
        Seed.post(Seed.login(Driver.newPhone()), "减脂" + t + "50%");
        ActivityTabJkq jkq = Circle.open(Driver.newPhone());
        Circle.tap(jkq.getWindow().getDecorView(), R.id.first_bt_search);
        Activity search = Driver.next(jkq);
        Driver.type(search, R.id.input_search, t + "50%");
        ((EditText) search.findViewById(R.id.input_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Driver.waitUntil("the post", () -> Driver.texts(search).contains("减脂" + t + "50%"));
    }

    @Test
    public void theRankingListsDietitiansByCategory() {
        Seed.User dietitian = Seed.dietitian("临床营养师");
        for (int i = 0; i < 2; i++) {
            // Two freshly logged-in users each call the follows endpoint for the dietitian with
            // GET.
            Driver.call("GET", "https://account.service.example/api/follows/" + dietitian.id, Seed.login(Driver.newPhone()).token);
        }
        ActivityTabJkq jkq = Circle.open(Driver.newPhone());
        Circle.tap(jkq.getWindow().getDecorView(), R.id.first_bt_rank);
        Activity rank = Driver.next(jkq);
        Driver.waitUntil("the ranking", () -> Driver.texts(rank).contains("健康管理师"));
        // The ranking opens with 健康管理师 shown; rank_clinic switches to the category the dietitian
        // was seeded in, which must list their name.
        Circle.tap(rank.getWindow().getDecorView(), R.id.rank_clinic);
        Driver.waitUntil("the clinical dietitians", () -> Driver.texts(rank).contains(Driver.name(dietitian.phone)));
    }
}
