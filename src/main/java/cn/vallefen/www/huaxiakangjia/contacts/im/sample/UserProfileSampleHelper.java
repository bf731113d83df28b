/*
 * Installs one static profile callback on YWIMKit that maps user ids to display names: the locally
 * saved IM account gets the stored own nickname, and every other id gets null.
 */
package cn.vallefen.www.huaxiakangjia.contacts.im.sample;

import android.text.TextUtils;

import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.SharedPreferencesUtil;

import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWProfileCallback;

/**
 * 告诉 IMKit 会话和聊天界面里显示的用户名
 * 本机登录的 IM 账号显示自己的昵称，其他账号没有本地资料，显示账号本身
 */
public class UserProfileSampleHelper {

    public static void initProfileCallback() {
        YWIMKit.setProfileCallback(new YWProfileCallback() {
            @Override
            public String getShowName(String userId) {
                // Empty ids are rejected first, so an empty saved account, as after logout, never
                // matches.
                if (!TextUtils.isEmpty(userId)
                        && userId.equals(SharedPreferencesUtil.getIMUserId(YWChannel.getApplication()))) {
                    // Falls back to an empty string when no nickname has been saved.
                    return ShareUtils.getString(ShareUtils.MYSELF_NAME, "");
                }
                // null 表示显示账号本身
                return null;
            }
        });
    }
}
