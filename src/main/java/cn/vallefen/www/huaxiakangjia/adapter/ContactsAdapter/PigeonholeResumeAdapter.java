/*
 * Feeds two fragment pages to a ViewPager: getCount and getPageTitle both read the titles array,
 * and getItem hands each position to FragmentFactory to create its fragment.
 */
package cn.vallefen.www.huaxiakangjia.adapter.ContactsAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.vallefen.www.huaxiakangjia.Fragment.FragmentFactory;

/**
 * 归档简历的两页：0 感兴趣，1 不感兴趣，页面由FragmentFactory按位置创建
 */
public class PigeonholeResumeAdapter extends FragmentStatePagerAdapter {
    /**
     * The array length sets the page count, so getItem is asked for positions from 0 to length
     * minus one.
     */
    private String[] titles = {"感兴趣", "不感兴趣"};

    public PigeonholeResumeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.createForPigeonholeResume(position);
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
