/*
 * Builds the order screen: when the success view is requested it shows and titles the host
 * activity's action bar, inflates the layout, binds the indicator and pager fields, fills the
 * pager with MyOrderPagerAdapter pages, links the tabs to it and styles them.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.myorder;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.adapter.me.myorder.MyOrderPagerAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.widgets.TabPageIndicator;

/**
 * 描述：我的订单页
 */
public class MyOrderFragment extends BaseFragment {
    ActivityClickButton activity;

    @Bind(R.id.indicator)
    TabPageIndicator indicator;

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Override
    protected View getSuccessView() {

        setActionbar();

        View view = View.inflate(HXKJApplication.getContext(),R.layout.viewpager_indicator,null);
        // Must run before initView, which dereferences the bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
    private  void initView(){
        viewPager.setAdapter(new MyOrderPagerAdapter(getChildFragmentManager()));
        // A limit of 10 keeps up to ten pages on each side of the current one alive, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(10);
        indicator.setViewPager(viewPager);
        setIndicator();
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }
    /**
     * 显示标题栏并设置标题
     */
    private void setActionbar( ) {
        // The cast requires the host to be an ActivityClickButton; any other activity throws
        // ClassCastException.
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("我的订单");
    }

    private void setIndicator(){
        indicator.setDividerColor(Color.parseColor("#F2F2F2"));
        // Padding and text size are converted from dp and sp to pixels for the screen density.
        indicator.setDividerPadding(CommonUtils.dip2px(HXKJApplication.getContext(),10));
        indicator.setIndicatorColor(Color.parseColor("#44B43A"));
        indicator.setTabPaddingLeftRight(CommonUtils.dip2px(HXKJApplication.getContext(),60));
        indicator.setTextColorSelected(Color.parseColor("#44B43A"));
        indicator.setTextColor(Color.parseColor("#797979"));
        indicator.setTextSize(CommonUtils.sp2px(HXKJApplication.getContext(),14));
    }
}
