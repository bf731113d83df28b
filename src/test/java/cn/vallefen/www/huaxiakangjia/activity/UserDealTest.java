/*
 * Taps the clause link on the login screen and checks that the screen it starts, taken with
 * Driver.next, shows the agreement title 用户服务协议.
 */
package cn.vallefen.www.huaxiakangjia.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;

/** The login screen's "我已阅读并同意" opens the agreement (UserDealFragment). */
@RunWith(RobolectricTestRunner.class)
public class UserDealTest {
    @Test
    public void theClauseOpensTheAgreement() {
        ActivityLogin login = Driver.launch();
        Driver.click(login, R.id.clause);
        Activity deal = Driver.next(login);
        assertTrue(Driver.texts(deal).contains("用户服务协议"));
    }
}
