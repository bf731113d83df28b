package cn.vallefen.www.huaxiakangjia.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {
    /**
     * Slot i is the module whose /login UrlUtils.getUrl(i) calls: 0 social, 1 activity, 2 job,
     * 3 learn, 4 faq, 5 account. A token that getChildToken or saveToken stores under getToken(i)
     * is the one that module's calls then read through its named key.
     */
    @Test
    public void eachModuleHasItsOwnTokenSlot() {
        String[] modules = {"social", "activity", "job", "learn", "faq", "account"};
        String[] keys = {ShareUtils.SOCIAL_TOKEN, ShareUtils.ACTIVITY_TOKEN, ShareUtils.JOB_TOKEN,
                ShareUtils.LEARN_TOKEN, null, ShareUtils.ACCOUNT_TOKEN};
        Set<String> slots = new HashSet<>();
        for (int i = 0; i < modules.length; i++) {
            assertEquals("https://" + modules[i] + ".service.example/api/login", UrlUtils.getUrl(i));
            UrlUtils.saveToken(new Header[]{new BasicHeader("Authorization", "Bearer token-" + modules[i])}, i);
            slots.add(ShareUtils.getToken(i));
        }
        assertEquals("six distinct slots", 6, slots.size());
        for (int i = 0; i < modules.length; i++) {
            String key = keys[i] == null ? ShareUtils.getToken(i) : keys[i];
            assertEquals("token-" + modules[i], ShareUtils.getString(key, ""));
        }
    }
}
