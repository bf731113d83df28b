/*
 * Drives a new account through the first-login screens under Robolectric and checks the result
 * against the server. The first test registers an inviter and reads the inviter's user code and
 * name back from the account endpoint. It then logs in a second new phone, enters that code,
 * expects the inviter under 相关人员, and must pick at least one direction before ActivityMain opens.
 * The server's stored choice is then read back with the token kept in ShareUtils. The second test
 * enters an unknown code and expects the same people screen with an empty list.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityMain;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;

/** A new user's first login: the inviter's code, the related people, the directions followed. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest {
    @Test
    public void inviteCodeRelatedPeopleAndInterestsLeadToTheMainScreen() {
        JsonObject inviter = Driver.signUp(Driver.newPhone());
        // The first titleResult entry supplies the user_code typed below and the name expected on
        // the people screen.
        JsonObject card = Driver.call("POST", UrlUtils.GET_ACCOUNT_MSG, inviter.get("token").getAsString(),
                "titleList", inviter.get("id").getAsString()).getAsJsonArray("titleResult").get(0).getAsJsonObject();

        Activity inputCode = Driver.login(Driver.newPhone());
        Driver.type(inputCode, R.id.input_code_et, card.get("user_code").getAsString());
        Driver.click(inputCode, R.id.input_code_ok);
        Activity people = Driver.next(inputCode);
        assertTrue(Driver.texts(people).contains("相关人员\n" + card.get("name").getAsString()));

        Driver.click(people, R.id.count_people_next);
        ActivityClickButton attention = (ActivityClickButton) Driver.next(people);
        attention.operationTextView.performClick();
        // Submitting with nothing chosen must stay on this screen and show the toast.
        assertEquals("请至少选择一种您关注的方向", ShadowToast.getTextOfLatestToast());
        ListView right = (ListView) attention.findViewById(R.id.listview_right);
        // Without laying out the rows, getChildAt(1) would have no view to read or click.
        shadowOf(right).populateItems();
        String picked = ((TextView) right.getChildAt(1).findViewById(R.id.select_attention_title)).getText().toString();
        // Position 1 selects the same second row whose title was just read.
        right.performItemClick(right.getChildAt(1), 1, 0);
        attention.operationTextView.performClick();
        assertEquals(ActivityMain.class, Driver.next(attention).getClass());
        JsonObject held = Driver.call("GET", UrlUtils.SELECT_ATTENTION, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""));
        // The stored data must be a one-element JSON array holding exactly that title.
        assertEquals("[\"" + picked + "\"]", held.get("data").toString());
    }

    @Test
    public void unknownInviteCodeListsNobody() {
        Activity inputCode = Driver.login(Driver.newPhone());
        Driver.type(inputCode, R.id.input_code_et, "nosuchcode");
        Driver.click(inputCode, R.id.input_code_ok);
        Activity people = Driver.next(inputCode);
        assertEquals(ActivityClickButton.class, people.getClass());
        assertEquals("相关人员", ((ActivityClickButton) people).getFirstTitle());
        // An unmatched code still moves on, but lists nobody.
        assertEquals(0, ((ListView) people.findViewById(R.id.count_people_lv)).getAdapter().getCount());
    }
}
