/*
 * Shows a three-tab order screen whose labels drive a pager of course-order pages, and restores
 * the last chosen tab from stored preferences. getSuccessView inflates and binds the layout,
 * attaches one shared click listener to all three labels, then reselects the saved tab. Each click
 * clears all three selections, marks the clicked label, moves the pager and saves the index, so
 * the next inflation opens on that tab.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.myorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.me.mypost.MyOrderCourseAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.widgets.NoScrollViewPager;

public class OrderCourseFragment extends BaseFragment {
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_going)
    TextView tvGoing;
    @Bind(R.id.tv_evaluate)
    TextView tvEvaluate;
    /**
     * Label currently marked selected; after getSuccessView has run it is always one of the three
     * tabs.
     */
    TextView currentSelected;
    @Bind(R.id.healthy_study_viewpager)
    NoScrollViewPager healthyStudyViewpager;
    int currentItemStudy;
    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_order_activity, null);
        // Binding must come before the adapter and listener setup, since the bound fields are null
        // until then.
        ButterKnife.bind(this, view);
        healthyStudyViewpager.setAdapter(new MyOrderCourseAdapter(getChildFragmentManager()));
        tvAll.setOnClickListener(listener);
        tvEvaluate.setOnClickListener(listener);
        tvGoing.setOnClickListener(listener);
        //自动回复上一个界面
        healthyStudyViewpager.setOffscreenPageLimit(5);

        int currentItemStudy = ShareUtils.getInt(ShareUtils.CURRENT_ITEM_MYORDER_COURSE, 0);
        // A stored 0 selects All and 1 selects Going; any other value, for example 2, selects
        // Evaluate and is passed unchanged to setCurrentItem.
        if (currentItemStudy==0){
            currentSelected = tvAll;
        }else if (currentItemStudy==1){
            currentSelected = tvGoing;
        }else {
            currentSelected=tvEvaluate;
        }
        currentSelected.setSelected(true);
        healthyStudyViewpager.setCurrentItem(currentItemStudy);

        return view;
    }
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing all three first ensures that only the clicked label stays selected.
            tvGoing.setSelected(false);
            tvAll.setSelected(false);
            tvEvaluate.setSelected(false);
            switch (v.getId()) {
                case R.id.tv_all:
                    healthyStudyViewpager.setCurrentItem(0);
                    currentSelected = tvAll;
                    currentItemStudy=0;
                    break;
                case R.id.tv_going:
                    healthyStudyViewpager.setCurrentItem(1);
                    currentSelected = tvGoing;
                    currentItemStudy=1;
                    break;
                case R.id.tv_evaluate:
                    healthyStudyViewpager.setCurrentItem(2);
                    currentSelected = tvEvaluate;
                    currentItemStudy=2;
                    break;
            }
            currentSelected.setSelected(true);
            // Saving the index here is what lets the next getSuccessView call restore this tab.
            ShareUtils.putInt(ShareUtils.CURRENT_ITEM_MYORDER_COURSE, currentItemStudy);

        }
    };
    @Override
    protected Object requestData() {
        return "nihao";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

}
