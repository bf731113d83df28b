/*
 * Backs a ViewPager with four fragment pages: getCount and getPageTitle read the titles array,
 * while getItem passes the position to FragmentFactory.createForMyPost.
 */
package cn.vallefen.www.huaxiakangjia.adapter.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.vallefen.www.huaxiakangjia.Fragment.FragmentFactory;

/**
 * 我的发布的四页：0 活动，1 课程，2 职位，3 问答，页面由FragmentFactory按位置创建
 */
public class MyPostPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles = {"活动", "课程", "职位", "问答"};

    public MyPostPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position runs from 0 to titles.length minus 1, in the same order as the labels
        // above.
        return FragmentFactory.createForMyPost(position);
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
