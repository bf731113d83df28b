/*
 * Hosts a three-page screen in which three TextView tabs switch a NoScrollViewPager whose pages
 * come from HealthyAskAdapter. getSuccessView binds the views, attaches one shared click listener
 * to all three tabs, and restores the last chosen index stored in ShareUtils under
 * CURRENT_ITEM_ASK. Each tab click moves the pager, marks its tab selected and stores the new
 * index, so the next view creation reopens the same page. onDestroyView releases the bound views.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.healthyAsk.HealthyAskAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.widgets.NoScrollViewPager;

public class AskFragment extends BaseFragment {
    @Bind(R.id.healthy_ask_newest)
    TextView healthyAskNewest;
    @Bind(R.id.healthy_ask_recommend)
    TextView healthyAskRecommend;
    @Bind(R.id.healthy_ask_stay)
    TextView healthyAskStay;
    @Bind(R.id.healthy_ask_viewpager)
    NoScrollViewPager healthyAskViewpager;
    /**
     * currentSelected is the tab that currently shows the selected state.
     */
    TextView currentSelected;
    /**
     * currentItemAsk is the pager index of that tab: 0 for healthyAskNewest, 1 for
     * healthyAskRecommend and 2 for healthyAskStay.
     */
    int currentItemAsk;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_healthy_ask, null);
        ButterKnife.bind(this , view);
        //设置适配
        healthyAskViewpager.setAdapter(new HealthyAskAdapter(getChildFragmentManager()));
        //设置点击事件
        healthyAskNewest.setOnClickListener(listener);
        healthyAskRecommend.setOnClickListener(listener);
        healthyAskStay.setOnClickListener(listener);
        //设置默认选中
        currentItemAsk = ShareUtils.getInt(ShareUtils.CURRENT_ITEM_ASK, 0);
        // Only 0 and 1 map to their own tabs; any other stored value, such as 2 or 5, highlights
        // healthyAskStay. The raw value is still what gets passed to setCurrentItem below.
        if (currentItemAsk == 0) {
            currentSelected = healthyAskNewest;
        }else if (currentItemAsk == 1){
            currentSelected = healthyAskRecommend;
        }else {
            currentSelected = healthyAskStay;
        }
        currentSelected.setSelected(true);
        healthyAskViewpager.setCurrentItem(currentItemAsk);
        return view;
    }

    @Override
    protected Object requestData() {
        return "nihao";
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All three tabs are cleared before the switch sets one again, so exactly one tab ends
            // up selected.
            healthyAskNewest.setSelected(false);
            healthyAskRecommend.setSelected(false);
            healthyAskStay.setSelected(false);
            switch (v.getId()) {
                case R.id.healthy_ask_newest:
                    healthyAskViewpager.setCurrentItem(0);
                    currentSelected = healthyAskNewest;
                    currentItemAsk = 0;
                    break;
                case R.id.healthy_ask_recommend:
                    healthyAskViewpager.setCurrentItem(1);
                    currentSelected = healthyAskRecommend;
                    currentItemAsk = 1;
                    break;
                case R.id.healthy_ask_stay:
                    healthyAskViewpager.setCurrentItem(2);
                    currentSelected = healthyAskStay;
                    currentItemAsk = 2;
                    break;
            }
            // The index is stored here so that getSuccessView can restore this same tab the next
            // time the view is built.
            currentSelected.setSelected(true);
            ShareUtils.putInt(ShareUtils.CURRENT_ITEM_ASK , currentItemAsk);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are nulled only after the superclass has finished tearing down the
        // view.
        ButterKnife.unbind(this);
    }
}
