/*
 * Supplies a ViewPager with two fragment pages: the titles array gives both the count and the tab
 * labels, and getItem asks FragmentFactory.createForMyOrder for the fragment at each position.
 */
package cn.vallefen.www.huaxiakangjia.adapter.me.myorder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.vallefen.www.huaxiakangjia.Fragment.FragmentFactory;

/**
 * 我的订单的两页：0 活动订单，1 课程订单，页面由FragmentFactory按位置创建
 */
public class MyOrderPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page 0 takes its label from the first entry and page 1 from the second.
     */
    private String[] titles = {"活动", "课程"};

    public MyOrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.createForMyOrder(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
