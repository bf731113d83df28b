/*
 * Builds, but does not show, a focusable PopupWindow that lists strings in a 120 dp wide ListView
 * and hands clicks to the caller's listener.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

import java.util.List;

/**
 * 弹出菜单
 */
public class PopUtils {

    /**
     * 生成一个列出 groups 各项的弹出菜单，点第N项回调 listener 的 position N。
     * 点菜单外面会收起；显示由调用者 showAsDropDown。
     */
    public static PopupWindow initPopupWindow(List<String> groups, AdapterView.OnItemClickListener listener) {
        // Uses the application context, so rows take the app theme rather than the calling
        // activity's.
        Context context = HXKJApplication.getContext();
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, groups));
        // Nothing here dismisses the popup on a click; the caller's listener has to do that.
        listView.setOnItemClickListener(listener);

        // The final true makes the window focusable, so it takes key events and the back key
        // dismisses it.
        PopupWindow popupWindow = new PopupWindow(listView, CommonUtils.dip2px(context, 120),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 有背景时点外面才能收起
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}
