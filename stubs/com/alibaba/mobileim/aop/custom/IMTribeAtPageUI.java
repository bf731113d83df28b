/*
 * Stand-in for Alibaba IM's com.alibaba.mobileim.aop.custom.IMTribeAtPageUI (not served by any
 * registry), written from its subclass SendAtMsgDetailUISample: the customisation of the tribe
 * @-message page; getCustomTitle returns the title view to use, null for none.
 */
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;

public class IMTribeAtPageUI {

    private final Pointcut mPointcut;

    public IMTribeAtPageUI(Pointcut pointcut) {
        mPointcut = pointcut;
    }

    public View getCustomTitle(Fragment fragment, Context context, LayoutInflater inflater) {
        return null;
    }
}
