/*
 * Shows the user's collection as swipeable pages under a tab strip. getSuccessView inflates the
 * layout, binds the views, attaches the pager adapter and the styled indicator, and shows the host
 * activity's title bar. onDestroyView releases the bindings. The host activity must be an
 * ActivityClickButton, or the cast in setActionbar throws a ClassCastException.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.collection;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.adapter.me.MyCollectionPagerAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.widgets.TabPageIndicator;

public class MyCollectionFragment extends BaseFragment {


    @Bind(R.id.indicator)
    TabPageIndicator indicator;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected View getSuccessView() {
        View view= View.inflate(HXKJApplication.getContext(), R.layout.viewpager_indicator,null);
        // Binding has to come before initView, because initView dereferences both bound fields.
        ButterKnife.bind(this,view);
        initView();
        setActionbar();
        return view;
    }

    private void initView() {
        viewPager.setAdapter(new MyCollectionPagerAdapter(getChildFragmentManager()));
        // Keeps up to ten pages on each side of the current one alive instead of destroying them
        // when they scroll off screen.
        viewPager.setOffscreenPageLimit(10);

        indicator.setViewPager(viewPager);
        setIndicator();
    }

    @Override
    protected Object requestData() {
        // Returns a fixed string; nothing is fetched for this screen.
        return "nihao";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is destroyed, so they no longer point at views
        // that are gone.
        ButterKnife.unbind(this);
    }
    private void setActionbar() {
        ActivityClickButton topbar = (ActivityClickButton) getActivity();
        topbar.setActionBarVisibility(View.VISIBLE);
        topbar.setFirstTitle("我的收藏");
    }
    private void setIndicator(){
        indicator.setDividerColor(Color.parseColor("#F2F2F2"));//分割线的颜色
        // dip2px and sp2px turn density-independent sizes into pixels for the current screen, so
        // spacing and text scale with the device.
        indicator.setDividerPadding(CommonUtils.dip2px(HXKJApplication.getContext(),10));//分割线的padding
        indicator.setIndicatorColor(Color.TRANSPARENT);//底部下划线颜色
        indicator.setTabPaddingLeftRight(CommonUtils.dip2px(HXKJApplication.getContext(), 30));//每个标签的padding
        indicator.setTextColorSelected(Color.parseColor("#44B43A"));//标签选中时的颜色
        indicator.setTextColor(Color.parseColor("#797979"));//标签未被选中时的颜色
        indicator.setTextSize(CommonUtils.sp2px(HXKJApplication.getContext(), 14));//标签的文字大小

    }
}
