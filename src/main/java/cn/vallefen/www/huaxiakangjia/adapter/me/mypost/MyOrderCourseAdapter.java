/*
 * Feeds a pager three fragments, each built by FragmentFactory.createForCourseOrder from its page
 * position; the state adapter may destroy and recreate them as pages scroll away and back.
 */
package cn.vallefen.www.huaxiakangjia.adapter.me.mypost;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.vallefen.www.huaxiakangjia.Fragment.FragmentFactory;

public class MyOrderCourseAdapter extends FragmentStatePagerAdapter {
    public MyOrderCourseAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.createForCourseOrder(position);
    }

    @Override
    public int getCount() {
        // Fixed page count, so getItem is asked for positions 0, 1 and 2.
        return 3;
    }
}
