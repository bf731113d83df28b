/*
 * Serves three view-based pages to a ViewPager: the titles array sets both the page count and the
 * tab labels, and instantiateItem adds a new ContentView for the position to the container and
 * returns it as the page key, which isViewFromObject and destroyItem then use.
 */
package cn.vallefen.www.huaxiakangjia.adapter.ContactsAdapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 我的专栏的三页：0 专栏，1 订阅，2 读者，每页是一个ContentView，标签取getPageTitle
 */
public class PagerTitleAdapter extends PagerAdapter {
    private String[] titles = {"专栏", "订阅", "读者"};
    private Context context;

    public PagerTitleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ContentView contentView = new ContentView(context, position);
        container.addView(contentView);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works only because instantiateItem returns the very view it added to
        // the container.
        return view == object;
    }
}
