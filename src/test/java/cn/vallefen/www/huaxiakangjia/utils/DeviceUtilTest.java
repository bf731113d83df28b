/*
 * Checks that a code request from the login screen stops at the network check.
 * DeviceUtil.deviceConnect first reports true, then reports false once Robolectric's
 * ConnectivityManager shadow has no active network. After that, requesting a code shows the
 * no-network toast instead of a request.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
    /** Without an active network the login screen asks for one instead of requesting a code. */
    @Test
    public void noNetworkStopsTheRequest() {
        ActivityLogin login = Driver.launch();
        assertTrue(DeviceUtil.deviceConnect(login));
        // Clearing the shadow's active network info is the only change between the two
        // deviceConnect checks, so the false result and the toast both come from this step.
        shadowOf(login.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(DeviceUtil.deviceConnect(login));
        Driver.requestCode(login, Driver.newPhone());
        Driver.settle();
        assertEquals("当前无网络连接，请先设置网络!", ShadowToast.getTextOfLatestToast());
    }
}
