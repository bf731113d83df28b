/*
 * Supplies the pages of the healthy-activity ViewPager. getCount fixes positions 0 to 3, and
 * getItem builds each page through FragmentFactory.createForHealthyActivity(position). The state
 * adapter may destroy and recreate pages as the user swipes.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyActivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.vallefen.www.huaxiakangjia.Fragment.FragmentFactory;

public class HealthyActivityAdapter extends FragmentStatePagerAdapter {

    public HealthyActivityAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.createForHealthyActivity(position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
