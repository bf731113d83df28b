package cn.vallefen.www.huaxiakangjia.Fragment.me;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.adapter.ContactsAdapter.PagerTitleAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.SalonDetail;

/**
 * 我的专栏Fragment
 */
public class MySpecialFragment extends BaseFragment {

    ActivityClickButton activity;


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.pager_tabs)
    TabLayout pagerTabs;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;

    TextView view;

    SalonDetail salonDetail = new SalonDetail();

    @Override
    protected View getSuccessView() {
        // setActionbar must run first: it assigns activity, which initView dereferences, so
        // swapping these calls throws a NullPointerException.
        setActionbar();
        View view = View.inflate(HXKJApplication.getContext(), R.layout.activity_special_column, null);
        // Binding has to come before initView, which reads toolbar, pager and pagerTabs.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        PagerTitleAdapter pagerAdapter = new PagerTitleAdapter(activity);
        pager.setAdapter(pagerAdapter);
        // The tabs take their titles from the adapter set just above, so the adapter must be
        // attached before this call.
        pagerTabs.setupWithViewPager(pager);

    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }


    /**
     * 设置Actionbar
     */
    private void setActionbar() {
        activity = (ActivityClickButton) getActivity();
        //设置Actionbar显示或隐藏
        activity.setActionBarVisibility(View.VISIBLE);
        //第一个TextView里面的内容
        activity.setFirstTitle("我的专栏");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, so nothing may touch them once the view is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
