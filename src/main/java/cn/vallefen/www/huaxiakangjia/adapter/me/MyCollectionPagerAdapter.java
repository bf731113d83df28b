/*
 * Gives a ViewPager four fragment pages: the titles array sets the page count and the labels, and
 * getItem hands each position to FragmentFactory.createForMyCollection.
 */
package cn.vallefen.www.huaxiakangjia.adapter.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.vallefen.www.huaxiakangjia.Fragment.FragmentFactory;

/**
 * 我的收藏的四页：0 动态，1 活动，2 课程，3 问答，页面由FragmentFactory按位置创建
 */
public class MyCollectionPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * A position past the end of this array makes getPageTitle throw, so the page count and the
     * labels both come from this one array.
     */
    private String[] titles = {"动态", "活动", "课程", "问答"};

    public MyCollectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.createForMyCollection(position);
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
