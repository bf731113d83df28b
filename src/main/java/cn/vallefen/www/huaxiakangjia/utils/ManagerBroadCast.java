package cn.vallefen.www.huaxiakangjia.utils;

import android.content.Context;
import android.content.Intent;

public class ManagerBroadCast {

    /**
     * 回到scrollview顶部的广播
     * @param brocastName 广播的名称
     */

    public static void sendScrollViewScrollToTop(Context context, String brocastName) {


        // An implicit broadcast whose action is brocastName. Receivers must register the same
        // action string.
        Intent intent = new Intent(brocastName);

        context.sendBroadcast(intent);

    }

}
