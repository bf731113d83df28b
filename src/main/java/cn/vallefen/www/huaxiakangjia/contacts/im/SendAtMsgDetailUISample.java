/*
 * Subclasses the IM library's tribe @-page UI, and getCustomTitle returns null so that this page
 * supplies no custom title view.
 */
package cn.vallefen.www.huaxiakangjia.contacts.im;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMTribeAtPageUI;

public class SendAtMsgDetailUISample extends IMTribeAtPageUI {
    public SendAtMsgDetailUISample(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public View getCustomTitle(Fragment fragment, Context mContext, LayoutInflater mInflater) {
        return null;
    }
}
