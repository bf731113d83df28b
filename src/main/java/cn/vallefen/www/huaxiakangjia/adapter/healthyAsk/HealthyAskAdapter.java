/*
 * Feeds a ViewPager with exactly three pages, positions 0 to 2, and builds each page with
 * FragmentFactory.createForHealthyAsk. Because this is a FragmentStatePagerAdapter, it may destroy
 * off-screen fragments and later call getItem again to rebuild them.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyAsk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.vallefen.www.huaxiakangjia.Fragment.FragmentFactory;

public class HealthyAskAdapter extends FragmentStatePagerAdapter {
    public HealthyAskAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = FragmentFactory.createForHealthyAsk(position);
        return fragment;

    }

    @Override
    public int getCount() {
        return 3;
    }
}
