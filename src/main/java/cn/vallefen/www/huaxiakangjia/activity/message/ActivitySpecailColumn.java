/*
 * Hosts a tabbed ViewPager under a Toolbar that acts as the support action bar. onCreate inflates
 * the layout and finds the views; onInitData installs the Toolbar, turns on its up arrow, sets
 * PagerTitleAdapter on the pager and links the tabs. The up arrow arrives in onOptionsItemSelected
 * as android.R.id.home and finishes the activity.
 */
package cn.vallefen.www.huaxiakangjia.activity.message;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.adapter.ContactsAdapter.PagerTitleAdapter;

/**
 * 我的专栏：和MySpecialFragment同一个布局，Toolbar作ActionBar(返回箭头关闭页面)，
 * 下面是PagerTitleAdapter的几页和对应的标签
 */
public class ActivitySpecailColumn extends BaseActivity {

    private Toolbar toolbar;
    private TabLayout pagerTabs;
    private ViewPager pager;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_special_column);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        pagerTabs = (TabLayout) findViewById(R.id.pager_tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        setActionBarVisibility(View.VISIBLE);
        setFirstTitle("我的专栏");
    }

    @Override
    protected void onInitData() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar, so these two lines must
        // stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pager.setAdapter(new PagerTitleAdapter(this));
        // 标签取adapter的标题，所以先设置adapter
        pagerTabs.setupWithViewPager(pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Other menu items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSetLinstener() {

    }

    @Override
    protected void onRegistReceiver() {

    }

    @Override
    protected void onUnRegistReceiver() {

    }

    @Override
    public void onClick(View v) {

    }
}
