/*
 * Shows a healthy-activity screen as four tab labels over a pager of child pages, and remembers
 * the chosen tab in shared preferences. onCreateView binds the views, sets the title of the host
 * screen when it was opened for meetings, attaches the adapter and click listener, and then
 * restores the saved tab index. The shared listener keeps the selected label, the pager page and
 * the stored index in step, and onDestroyView releases the bound views.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.adapter.healthyActivity.HealthyActivityAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.widgets.NoScrollViewPager;

public class ActivityFragment extends Fragment{
    @Bind(R.id.healthy_activity_salon)
    TextView healthyActivitySalon;
    @Bind(R.id.healthy_activity_fitness)
    TextView healthyActivityFitness;
    @Bind(R.id.healthy_activity_public)
    TextView healthyActivityPublic;
    @Bind(R.id.healthy_activity_famous)
    TextView healthyActivityFamous;
    @Bind(R.id.healthy_activity_viewpager)
    NoScrollViewPager healthyActivityViewpager;
    TextView currentSelected;
    BaseFragment fragment;

    Runnable LOAD_DATA;
    /**
     * Pager page index of the selected tab: 0 salon, 1 fitness, 2 public, 3 famous, matching the
     * listener's switch.
     */
    int currentItemActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the application context and no parent, so the layout is not attached to
        // the container here; the fragment framework adds the returned view itself.
        View view=View.inflate(HXKJApplication.getContext(), R.layout.fragment_healthy_activity,null);
        ButterKnife.bind(this,view);
        if(getActivity() instanceof ActivityClickButton){
            ActivityClickButton activityClickButton=(ActivityClickButton) getActivity();
            // Only a host opened with the meeting constant shows its action bar and gets this
            // title.
            if(activityClickButton.resId==Constants.FIND_METTING){
                activityClickButton.setActionBarVisibility(View.VISIBLE);
                activityClickButton.setFirstTitle("找聚会");
            }
        }
        // Keeps up to five pages on either side of the current one alive rather than recreating
        // them on each tab switch.
        healthyActivityViewpager.setOffscreenPageLimit(5);
        healthyActivityViewpager.setAdapter(new HealthyActivityAdapter(getChildFragmentManager()));
        healthyActivitySalon.setOnClickListener(listener);
        healthyActivityFitness.setOnClickListener(listener);
        healthyActivityFamous.setOnClickListener(listener);
        healthyActivityPublic.setOnClickListener(listener);
        // restore the last selected tab
        currentItemActivity= ShareUtils.getInt(ShareUtils.CURRENT_ITEM_ACTIVITY,0);
        // Any stored value other than 0, 1 or 2 falls to the famous tab; for example, a stored 3
        // selects famous and shows page 3.
        if(currentItemActivity==0){
            currentSelected=healthyActivitySalon;
        }else if(currentItemActivity==1){
            currentSelected=healthyActivityFitness;
        }else if(currentItemActivity==2){
            currentSelected=healthyActivityPublic;
        }else {
            currentSelected=healthyActivityFamous;
        }
        currentSelected.setSelected(true);
        healthyActivityViewpager.setCurrentItem(currentItemActivity);
        return view;
    }

    @Override
    public void onDestroyView() {
            super.onDestroyView();
            // Clears the bound view fields so the fragment no longer references the destroyed
            // views.
            ButterKnife.unbind(this);
    }


    /**
     * All four labels are deselected first so that exactly one ends up selected. An id outside the
     * switch leaves currentSelected and currentItemActivity unchanged, so the previous tab is
     * reselected and its index is stored again.
     */
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            healthyActivitySalon.setSelected(false);
            healthyActivityFitness.setSelected(false);
            healthyActivityFamous.setSelected(false);
            healthyActivityPublic.setSelected(false);
            switch (v.getId()){
                case R.id.healthy_activity_salon:healthyActivityViewpager.setCurrentItem(0);currentSelected=healthyActivitySalon;currentItemActivity=0;break;
                case R.id.healthy_activity_fitness:healthyActivityViewpager.setCurrentItem(1);currentSelected=healthyActivityFitness;currentItemActivity=1;break;
                case R.id.healthy_activity_public:healthyActivityViewpager.setCurrentItem(2);currentSelected=healthyActivityPublic;currentItemActivity=2;break;
                case R.id.healthy_activity_famous:healthyActivityViewpager.setCurrentItem(3);currentSelected=healthyActivityFamous;currentItemActivity=3;break;
                default:break;
            }
            currentSelected.setSelected(true);
            // Saving on every click lets the next onCreateView reopen on this tab; tapping public,
            // for example, stores 2.
            ShareUtils.putInt(ShareUtils.CURRENT_ITEM_ACTIVITY,currentItemActivity);
        }
    };

}
