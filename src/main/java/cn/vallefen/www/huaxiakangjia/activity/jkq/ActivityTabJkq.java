/*
 * Shows a tabbed pager screen. onCreate inflates the layout, binds the views, fills the pager from
 * FirstPagerAdapter, links the tab indicator to it and then styles the indicator. Two header
 * buttons open ActivityClickButton with different extras, a broadcast receiver scrolls the visible
 * list back to its top, and shake feedback runs between onResume and onPause.
 */
package cn.vallefen.www.huaxiakangjia.activity.jkq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.adapter.FirstPagerAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.constants.Action;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.ManagerBroadCast;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;
import cn.vallefen.www.huaxiakangjia.widgets.HxkjViewPager;
import cn.vallefen.www.huaxiakangjia.widgets.TabPageIndicator;

public class ActivityTabJkq extends BaseActivity {


    @Bind(R.id.indicator)
    TabPageIndicator indicator;
    @Bind(R.id.viewpager)
    HxkjViewPager viewpager;
    @Bind(R.id.first_bt_search)
    LinearLayout firstBtSearch;
    @Bind(R.id.first_bt_rank)
    LinearLayout firstBtRank;

    @Override
    protected void onCreate() {
        setContentView(R.layout.hxkj_activity_tab_jkq);
        // Binding must follow setContentView, because the generated binder looks up each @Bind id
        // in the inflated layout and fails if one is missing.
        ButterKnife.bind(this);
        mSipeBackLayout.setEdgeTrackingEnabled(0);
        FirstPagerAdapter fragments = new FirstPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(fragments);
        // Asks the pager to keep up to five pages on each side of the current one, so switching
        // tabs need not rebuild their fragments.
        viewpager.setOffscreenPageLimit(5);
        indicator.setViewPager(viewpager);
        setIndicator();
    }

    private void setIndicator() {
        indicator.setTextColor(Color.parseColor("#666666"));
        // The text size of 16sp and the side padding of 17dp are converted to pixels through the
        // application context.
        indicator.setTextSize(CommonUtils.sp2px(HXKJApplication.getContext(),16f));
        indicator.setTabPaddingLeftRight(CommonUtils.dip2px(HXKJApplication.getContext(), 17f));
        indicator.setIndicatorColor(Color.TRANSPARENT);
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onSetLinstener() {
        firstBtSearch.setOnClickListener(this);
        firstBtRank.setOnClickListener(this);
    }

    /**
     * 再次点击健康圈时ActivityMain发出的广播：当前显示的列表回到顶部
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Scrolls the list currently shown inside this window's decor view back to its top.
            ManagerBroadCast.scrollShownListToTop(getWindow().getDecorView());
        }
    };

    @Override
    protected void onRegistReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Action.BroadCast.ScrollViewRecover.TAB_COURSE);
        // Keep this paired with onUnRegistReceiver, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onUnRegistReceiver() {
        unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.first_bt_search:
                intent = new Intent(HXKJApplication.getContext(), ActivityClickButton.class);
                // The search button passes its own view id as "resId" for ActivityClickButton to
                // read.
                intent.putExtra("resId", v.getId());
                startActivity(intent);
                break;
            case R.id.first_bt_rank:
                Intent rankIntent = new Intent(mContext,ActivityClickButton.class);
                // The rank button instead passes Constants.DIETICIAN_LIST as "resId" and the
                // category label as "type". It also passes "hasTop" as the String "true" rather
                // than a boolean, so the receiving side must read it as a string.
                rankIntent.putExtra("resId", Constants.DIETICIAN_LIST);
                rankIntent.putExtra("type","国家公共营养师");
                rankIntent.putExtra("hasTop", "true");
                ActivityHandover.startActivity(this,rankIntent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开启震动
        XUtils.registerFeedbackShake(this);
    }

    @Override
    protected void onPause() {
        // This release is paired with the registration in onResume, so shake feedback is active
        // only while this screen is in the foreground.
        super.onPause();
        //关闭震动
        XUtils.unregisterFeedbackShake();
    }
}
