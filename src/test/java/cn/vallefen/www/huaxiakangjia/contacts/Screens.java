package cn.vallefen.www.huaxiakangjia.contacts;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.shadows.ShadowToast;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView.PullToRefreshRecyclerView;

/** Small helpers for the contacts tests: finding rows and views by what they show, and moving on. */
final class Screens {
    private Screens() {
    }

    /** Clicks v, then brings up the screen it starts, once the stand-in has answered. */
    static Activity open(Activity from, View v) {
        v.performClick();
        Activity next = Driver.next(from);
        Driver.settle();
        return next;
    }

    static Activity open(Activity from, int id) {
        return open(from, from.findViewById(id));
    }

    /** The pull-to-refresh list of a screen. */
    static RecyclerView list(Activity a) {
        return ((PullToRefreshRecyclerView) a.findViewById(R.id.ptrrv)).getRecyclerView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
