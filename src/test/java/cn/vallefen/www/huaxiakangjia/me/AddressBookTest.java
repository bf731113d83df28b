/*
 * Checks that uploading the device's address book stores on the account service only the numbers
 * that belong to registered users, and that saving the profile afterwards leaves that list as it
 * was. A contacts provider is seeded with the friend's number written with spaces and with a
 * landline. The upload screen is then driven from the Me tab, and the profile form is opened and
 * saved. members reads the stored list after each step.
 */
package cn.vallefen.www.huaxiakangjia.me;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityTabMe;

/** Upload my address book; saving my profile later keeps it. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @Test
    public void uploadMyAddressBookAndKeepItWhenSavingMyProfile() {
        Me.User u = new Me.User();
        Me.User friend = new Me.User();
        // Splits the friend's number after its third and seventh characters, so a number like
        // 13812345678 goes into the book as "138 1234 5678"; the later check expects the unspaced
        // number back.
        String spaced = friend.phone.substring(0, 3) + " " + friend.phone.substring(3, 7) + " " + friend.phone.substring(7);
        Driver.Provider.register(ContactsContract.AUTHORITY); // the device's address book
        Driver.Provider.add(ContactsContract.AUTHORITY, ContactsContract.CommonDataKinds.Phone.NUMBER, spaced);
        // A number that belongs to no user, so it must not reach the member list.
        Driver.Provider.add(ContactsContract.AUTHORITY, ContactsContract.CommonDataKinds.Phone.NUMBER, "010-88886666");

        ActivityTabMe me = Me.meTab(u);
        Activity upload = Me.open(me, R.id.item_update);
        Me.clickText(upload.getWindow().getDecorView(), "立即更新");
        // The upload screen finishes itself once the upload is done, which marks the end of the
        // request.
        Driver.waitUntil("the upload", upload::isFinishing);
        assertEquals("您已更新联系人信息", ShadowToast.getTextOfLatestToast());
        assertEquals(friend.phone, members(u)); // the numbers of the book that belong to users

        Activity info = Me.open(me, R.id.me_ordinary);
        // Saving only once the form shows the user's phone means the profile has loaded before it
        // is sent back.
        Driver.waitUntil("the form", () -> Driver.texts(info).contains(u.phone));
        Me.clickText(info.getWindow().getDecorView(), "保存");
        Driver.waitUntil("the save", () -> "您已成功保存该信息".equals(ShadowToast.getTextOfLatestToast()));
        // Lets the requests that follow the save run before the list is read again.
        Driver.settle();
        assertEquals(friend.phone, members(u));
    }

    /**
     * Returns the data field as one string; with a single matching contact it is just the friend's
     * number.
     */
    private static String members(Me.User u) {
        return u.call("GET", "account", "/find/memberlist").get("data").getAsString();
    }
}
