/*
 * Shows three tab labels above a pager of child pages. getSuccessView inflates the layout, binds
 * the views, attaches the adapter and restores the last tab from a stored int. One shared click
 * listener moves the pager, marks one label selected and saves the new index, so the choice
 * survives each rebuild of the view. onDestroyView unbinds the views.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.myorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.me.mypost.MyOrderActivityAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.widgets.NoScrollViewPager;

public class OrderActivityFragment extends BaseFragment {


    @Bind(R.id.tv_all)
    TextView tvAll;

    @Bind(R.id.tv_going)
    TextView tvGoing;

    @Bind(R.id.tv_evaluate)
    TextView tvEvaluate;

    @Bind(R.id.healthy_study_viewpager)
    NoScrollViewPager healthyStudyViewpager;
    /**
     * currentSelected is the one label shown as selected; currentItemStudy is the index last
     * chosen by a click, from 0 to 2.
     */
    TextView currentSelected;
    int currentItemStudy;

    @Override
    protected Object requestData() {
        return "nihao";
    }

    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_order_activity, null);
        // Binding has to happen before the following lines, because every bound field is null
        // until this call fills it.
        ButterKnife.bind(this, view);
        healthyStudyViewpager.setAdapter(new MyOrderActivityAdapter(getChildFragmentManager()));
        tvAll.setOnClickListener(listener);
        tvEvaluate.setOnClickListener(listener);
        tvGoing.setOnClickListener(listener);

        // Keeps up to five pages on each side of the current one created, so moving between the
        // tabs does not rebuild their child pages.
        healthyStudyViewpager.setOffscreenPageLimit(5);
        //获得CURRENT_ITEM_MYORDER_COURSE
        int currentItemStudy = ShareUtils.getInt(ShareUtils.CURRENT_ITEM_MYORDER_COURSE, 0);
        // Maps the saved index to a label: 0 is all, 1 is going, and any other value, e.g. 2,
        // selects evaluate. The pager itself receives the raw saved index.
        if (currentItemStudy == 0) {
            currentSelected = tvAll;
        } else if (currentItemStudy == 1) {
            currentSelected = tvGoing;
        } else {
            currentSelected = tvEvaluate;
        }
        currentSelected.setSelected(true);
        healthyStudyViewpager.setCurrentItem(currentItemStudy);
        return view;
    }


    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing all three labels first leaves only the clicked label selected once the
            // switch has run.
            tvGoing.setSelected(false);
            tvAll.setSelected(false);
            tvEvaluate.setSelected(false);
            switch (v.getId()) {
                case R.id.tv_all:
                    healthyStudyViewpager.setCurrentItem(0);
                    currentSelected=tvAll;
                    currentItemStudy = 0;
                    break;
                case R.id.tv_going:
                    healthyStudyViewpager.setCurrentItem(1);
                    currentSelected=tvGoing;
                    currentItemStudy = 1;
                    break;
                case R.id.tv_evaluate:
                    healthyStudyViewpager.setCurrentItem(2);
                    currentSelected=tvEvaluate;
                    currentItemStudy = 2;
                    break;
            }
            // Saving on every click makes the next getSuccessView open on this tab; e.g. tapping
            // tv_going stores 1.
            currentSelected.setSelected(true);
            //保存当前的位置
            ShareUtils.putInt(ShareUtils.CURRENT_ITEM_MYORDER_COURSE, currentItemStudy);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null until getSuccessView binds them again.
        ButterKnife.unbind(this);
    }
}
