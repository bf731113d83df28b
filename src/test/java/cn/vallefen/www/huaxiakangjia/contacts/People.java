package cn.vallefen.www.huaxiakangjia.contacts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.activity.ActivityMain;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.LoginSampleHelper;
import cn.vallefen.www.huaxiakangjia.utils.SharedPreferencesUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;

/**
 * Users of the contacts tests: each logs in through the real login screen (a returning user, so
 * the second login lands on ActivityMain); what another user does off-screen goes to the backend
 * stand-in's HTTP API with that user's own token, as the app would send it.
 */
final class People {
    final String phone;
    final String name;
    final String token;
    final int id;
    Activity main;

    private People(String phone) {
        this.phone = phone;
        logout();
        Driver.login(phone);
        token = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        id = ShareUtils.getInt(ShareUtils.MYSELF_UID, 0);
        // a name no other user of the shared stand-in has, as the profile screen would save it
        name = "联系人" + id + "号";
        account("POST", "/users/update", "name", name);
        again();
    }

    /** A new user, logged in through the app (the last one logged in is the app's user). */
    static People login() {
        return new People(Driver.newPhone());
    }

    /** Logs this user in again through the login screen, making them the app's user. */
    People again() {
        logout();
        main = Driver.login(phone);
        assertTrue(main instanceof ActivityMain);
        return this;
    }

    /**
     * Logs the app's user out as the settings screen does (MeSettingsFragment), and drops the
     * screens the last login still had on its way.
     */
    static void logout() {
        Driver.settle();
        ShareUtils.clear();
        LoginSampleHelper.getInstance().loginOut_Sample();
        SharedPreferencesUtil.saveIMUserId(RuntimeEnvironment.getApplication(), "");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Sends one call (params: name, value, ...) to the account service as this user; returns the answer. */
    JsonObject account(String method, String path, String... params) {
        return Driver.call(method, Driver.api("account", path), token, params);
    }

    /**
     * Sends one call to another service (social, activity, job...) as this user, with the token
     * that service's /login gives for this user's account token; returns the answer.
     */
    JsonObject service(String service, String method, String path, String... params) {
        return Driver.call(method, Driver.api(service, path), Driver.serviceToken(service, token), params);
    }
}
