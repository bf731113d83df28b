/*
 * Shows the user's own posts as tabbed pages. getSuccessView inflates the pager layout and binds
 * its views. It then wires a pager adapter to the tab indicator, styles the tabs and sets the host
 * activity's bar title. requestData returns a fixed string and fetches nothing. The bound views
 * are released in onDestroyView.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.mypost;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.adapter.me.MyPostPagerAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.widgets.TabPageIndicator;

/**
 * 我的发布
 */

public class MyPostFragment extends BaseFragment {
    @Bind(R.id.indicator)
    TabPageIndicator indicator;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.viewpager_indicator, null);
        // Binding must come before initView, which dereferences indicator and viewPager; without
        // it both fields are still null.
        ButterKnife.bind(this, view);
        initView();
        setActionbar();
        return view;
    }

    private void initView() {
        viewPager.setAdapter(new MyPostPagerAdapter(getChildFragmentManager()));
        // Pages within 10 of the current one stay alive. With an adapter of at most 11 pages,
        // every page created once is kept while switching tabs.
        viewPager.setOffscreenPageLimit(10);
        indicator.setViewPager(viewPager);
        setIndicator();
    }

    @Override
    protected Object requestData() {
        return "nihao";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears indicator and viewPager after the view is gone, so the fragment no longer holds
        // the old view tree.
        ButterKnife.unbind(this);
    }

    private void setActionbar() {
        // The cast is unchecked: hosting this fragment in an activity of another type throws
        // ClassCastException here.
        ActivityClickButton activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("我的发布");
    }

    /**
     * Selected tab text uses the same colour as the indicator line. The raw sizes 10, 30 and 14
     * pass through CommonUtils converters before use.
     */
    private void setIndicator() {
        indicator.setDividerColor(Color.parseColor("#F2F2F2"));
        indicator.setDividerPadding(CommonUtils.dip2px(HXKJApplication.getContext(), 10));
        indicator.setIndicatorColor(Color.parseColor("#44B43A"));
        indicator.setTabPaddingLeftRight(CommonUtils.dip2px(HXKJApplication.getContext(), 30));
        indicator.setTextColorSelected(Color.parseColor("#44B43A"));
        indicator.setTextColor(Color.parseColor("#797979"));
        indicator.setTextSize(CommonUtils.sp2px(HXKJApplication.getContext(), 14));
    }
}
