/*
 * Single callback delivering one UserInfo instance to the implementer.
 */
package cn.vallefen.www.huaxiakangjia.interfaces;

import cn.vallefen.www.huaxiakangjia.bean.UserInfo;

public interface getUserInfoListener {
    void getUserInfo(UserInfo userInfo);
}
