/*
 * Shows archived resumes as swipeable pages under a tab strip. The view is inflated and bound, the
 * action bar is titled, then the pager gets its adapter and is linked to the indicator, which is
 * styled last.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.graphics.Color;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.adapter.ContactsAdapter.PigeonholeResumeAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.widgets.HxkjViewPager;
import cn.vallefen.www.huaxiakangjia.widgets.TabPageIndicator;

public class PigeonholeResumeFragment extends BaseFragment {

    @Bind(R.id.viewPager)
    HxkjViewPager viewPager;
    @Bind(R.id.indicator)
    TabPageIndicator indicator;
    private ActivityClickButton activityClickButton;

    @Override
    protected View getSuccessView() {
        //设置布局
        View view = View.inflate(getContext(), R.layout.viewpager_indicator, null);
        // Must come before initView, which uses both bound fields.
        ButterKnife.bind(PigeonholeResumeFragment.this, view);

        //设置标题栏
        setActionbar();

        //初始化视图
        initView();
        return view;

    }

    @Override
    protected Object requestData() {
        return "s";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(PigeonholeResumeFragment.this);
    }

    private void initView() {
        // The child fragment manager ties the page fragments to this fragment's lifecycle, not the
        // activity's.
        viewPager.setAdapter(new PigeonholeResumeAdapter(getChildFragmentManager()));
        // Keeps up to ten pages on each side of the current one alive, so switching tabs within
        // that range does not rebuild them.
        viewPager.setOffscreenPageLimit(10);
        indicator.setViewPager(viewPager);

        //设置indicator
        setIndicator();
    }

    private void setActionbar() {
        //得到activity
        activityClickButton = (ActivityClickButton) getActivity();

        //设置actionbar
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("归档简历");
    }

    private void setIndicator() {
        // "#00000000" has zero alpha, so the indicator color set below is fully transparent.
        indicator.setDividerColor(Color.parseColor("#F2F2F2"));
        // Padding and text size are given as 10 and 60 dp and 14 sp and converted to pixels with
        // the application context.
        indicator.setDividerPadding(CommonUtils.dip2px(HXKJApplication.getContext(), 10));
        indicator.setIndicatorColor(Color.parseColor("#00000000"));
        indicator.setTabPaddingLeftRight(CommonUtils.dip2px(HXKJApplication.getContext(), 60));
        indicator.setTextColorSelected(Color.parseColor("#44B43A"));
        indicator.setTextColor(Color.parseColor("#b4b4b4"));
        indicator.setTextSize(CommonUtils.sp2px(HXKJApplication.getContext(), 14));
    }


}
