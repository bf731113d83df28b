/*
 * Feeds four fragment pages to a ViewPager: the titles array fixes the count and the labels, and
 * getItem hands each position to FragmentFactory.createForSearch to build that page's fragment.
 */
package cn.vallefen.www.huaxiakangjia.adapter.searchAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.vallefen.www.huaxiakangjia.Fragment.FragmentFactory;

/**
 * 搜索首页的四类：0 发现，1 动态，2 活动，3 职位，页面由FragmentFactory.createForSearch按位置创建
 */
public class SearchPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles = {"发现", "动态", "活动", "职位"};

    public SearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Receives positions in the range getCount allows, 0 through 3.
        return FragmentFactory.createForSearch(position);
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
