/*
 * c becomes a level-3 clinical dietitian with two specialties through the account API. A new user
 * a must then find c under that category, opened from the contacts grid, and under 找人才 only in the
 * tabs of c's specialties.
 */
package cn.vallefen.www.huaxiakangjia.contacts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;

/** The contacts tab's dietitians by category, and 找人才 by specialty. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {
    @Test
    public void dietitiansByCategoryAndTalentsBySpecialty() {
        People c = People.login();
        c.account("POST", "/dietitians/update", "type", "临床营养师", "level", "3");
        c.account("POST", "/users/attention", "list", "慢病调理,配餐");
        People a = People.login();
        Activity tab = Driver.tab(a.main, R.id.ll_activity_main_contacts);

        RecyclerView grid = (RecyclerView) tab.findViewById(R.id.contacts_rcv);
        // The grid's second child is the category whose screen must show 临床营养师.
        Activity clinical = Screens.open(tab, grid.getChildAt(1));
        assertTrue(Driver.texts(clinical).contains("临床营养师"));
        // c's row shows type and level together, as 临床营养师3.
        assertTrue(Driver.texts(Driver.row(Screens.list(clinical), c.name)).contains("临床营养师3"));

        Activity talents = Screens.open(tab, R.id.itemTalents);
        Driver.nameRow(Screens.list(talents), c.name); // 慢病调理, the first tab
        RecyclerView tabs = (RecyclerView) talents.findViewById(R.id.find_talents_fragment_tab_rcv);
        tabs.getChildAt(1).performClick(); // 中医养生
        Driver.settle();
        // 中医养生 is not one of c's specialties, so c must be absent; 配餐, the fifth tab, lists c
        // again.
        assertFalse(Driver.texts(Screens.list(talents)).contains(c.name));
        tabs.getChildAt(4).performClick(); // 配餐
        Driver.settle();
        Driver.nameRow(Screens.list(talents), c.name);
    }
}
