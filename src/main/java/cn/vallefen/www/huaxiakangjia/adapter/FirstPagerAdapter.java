/*
 * Supplies four fragment pages to a ViewPager: the titles array sets both the page count and each
 * tab label, and getItem asks FragmentFactory.create for the fragment at each position.
 */
package cn.vallefen.www.huaxiakangjia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.vallefen.www.huaxiakangjia.Fragment.FragmentFactory;

/**
 * 健康圈的四页：0 动态，1 活动，2 学习，3 问答，页面由FragmentFactory.create按位置创建
 */
public class FirstPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * An entry's index in this array is the page position passed to getItem.
     */
    private String[] titles = {"动态", "活动", "学习", "问答"};

    public FirstPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.create(position);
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
