/*
 * Opens the login screen from any activity, handing the intent to ActivityHandover instead of
 * starting it directly.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.app.Activity;
import android.content.Intent;

import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;

public class GoToOtherActivity {
    public static void goToLogin(Activity act) {
        Intent intent = new Intent(act, ActivityLogin.class);
        ActivityHandover.startActivity(act, intent);
    }

}
