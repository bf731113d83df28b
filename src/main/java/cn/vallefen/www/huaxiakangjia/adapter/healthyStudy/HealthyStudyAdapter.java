/*
 * Supplies a pager with exactly three pages, each fragment built by FragmentFactory for its
 * position; the state adapter may destroy pages and recreate them later.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyStudy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.vallefen.www.huaxiakangjia.Fragment.FragmentFactory;

public class HealthyStudyAdapter extends FragmentStatePagerAdapter {

    public HealthyStudyAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.createForHealthyStudy(position);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
