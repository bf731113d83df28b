package cn.vallefen.www.huaxiakangjia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.vallefen.www.huaxiakangjia.bean.login.LoginUserInfo;

/**
 * What the callers rely on: parseBean throws on broken JSON (they catch and show the failed page)
 * and gives null for an empty answer (they check for null); getBean gives null instead of
 * throwing (ActivityLogin checks it); getString gives "" and getInt the default for a missing
 * key, a null or broken JSON (ActivityLogin calls equals on the status, PlusDescribeFragment reads
 * user_id 0 as unknown).
 */
@RunWith(RobolectricTestRunner.class)
public class JsonParseUtilTest {
    private static final String GOOD = "{\"id\":7,\"token\":\"abc\",\"firstFlag\":\"1\",\"openAccountID\":null}";
    private static final String BROKEN = "{\"id\":7,\"token\":";

    @Test
    public void beansFromGoodAndBrokenJson() {
        LoginUserInfo info = JsonParseUtil.parseBean(GOOD, LoginUserInfo.class);
        assertEquals(7, info.id);
        assertEquals("abc", info.token);
        assertEquals("1", info.firstFlag);
        assertNull(JsonParseUtil.parseBean("", LoginUserInfo.class));
        for (String bad : new String[]{BROKEN, "<html>502 Bad Gateway</html>", "[1,2]"}) {
            try {
                JsonParseUtil.parseBean(bad, LoginUserInfo.class);
                fail("parseBean took " + bad);
            } catch (JsonSyntaxException expected) {
                // the callers' catch shows the failed page
            }
            assertNull(JsonParseUtil.getBean(bad, LoginUserInfo.class));
        }
        assertEquals("abc", JsonParseUtil.getBean(GOOD, LoginUserInfo.class).token);
    }

    @Test
    public void valuesWithTheirDefaults() {
        assertEquals("abc", JsonParseUtil.getString(GOOD, "token"));
        assertEquals("7", JsonParseUtil.getString(GOOD, "id"));
        assertEquals("", JsonParseUtil.getString(GOOD, "status"));
        assertEquals("", JsonParseUtil.getString(GOOD, "openAccountID"));
        assertEquals("", JsonParseUtil.getString(BROKEN, "token"));
        assertEquals("", JsonParseUtil.getString("", "token"));
        assertEquals(7, JsonParseUtil.getInt(GOOD, "id", 0));
        assertEquals(0, JsonParseUtil.getInt(GOOD, "user_id", 0));
        assertEquals(-1, JsonParseUtil.getInt(GOOD, "openAccountID", -1));
        assertEquals(0, JsonParseUtil.getInt(BROKEN, "id", 0));
    }
}
