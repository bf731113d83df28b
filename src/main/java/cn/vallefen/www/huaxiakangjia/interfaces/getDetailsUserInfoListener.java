/*
 * Single callback delivering one DetailsUserInfo instance to the implementer.
 */
package cn.vallefen.www.huaxiakangjia.interfaces;

import cn.vallefen.www.huaxiakangjia.bean.DetailsUserInfo;

public interface getDetailsUserInfoListener {
    void getDetailsUserInfo(DetailsUserInfo userInfo);
}
