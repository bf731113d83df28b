/*
 * Shows a pager of study pages behind three tab labels and remembers the last tab chosen.
 * getSuccessView inflates the layout, binds the views and attaches the adapter. It then reads the
 * saved index from ShareUtils, marks the matching label as selected and moves the pager to that
 * page. The one click listener shared by the labels clears all three, selects the clicked label,
 * moves the pager and saves the new index. onDestroyView unbinds the views, so the bound fields
 * are null once the view is gone.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.healthyStudy.HealthyStudyAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.widgets.NoScrollViewPager;

public class StudyFragment extends BaseFragment{
    /**
     * Updated only by the click listener, and it is the value that gets saved. getSuccessView
     * reads the saved index into a local of the same name, so this field stays 0 until a label is
     * clicked.
     */
    int currentItemStudy;
    @Bind(R.id.healthy_study_viewpager)
    NoScrollViewPager healthyStudyViewpager;
    @Bind(R.id.healthy_study_deepness)
    TextView healthyStudyDeepness;
    @Bind(R.id.healthy_study_test)
    TextView healthyStudyTest;
    @Bind(R.id.healthy_study_special)
    TextView healthyStudySpecial;
    /**
     * Holds the label currently shown as selected. It is set in getSuccessView and replaced on
     * each click.
     */
    TextView currentSelected;
    @Override
    protected Object requestData() {
        // Returns a fixed string that no code in this class reads.
        return "nihao";
    }

    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_healthy_study,null);
        // Must run before any bound field is touched, because until then those fields are null.
        ButterKnife.bind(this,view);
        HealthyStudyAdapter studyAdapter = new HealthyStudyAdapter(getChildFragmentManager());
        healthyStudyViewpager.setAdapter(studyAdapter);
        healthyStudyDeepness.setOnClickListener(listener);
        healthyStudySpecial.setOnClickListener(listener);
        healthyStudyTest.setOnClickListener(listener);
        // Keeps pages up to five positions on either side of the current one alive. For the page
        // indexes 0 to 2 used here, switching tabs therefore never tears down a page.
        healthyStudyViewpager.setOffscreenPageLimit(5);
        // Defaults to 0 when nothing is saved. The chain maps 0 to the deepness label and 1 to
        // test, and any other value falls to special. For example, a saved 2 selects special and
        // opens page 2.
        int currentItemStudy = ShareUtils.getInt(ShareUtils.CURRENT_ITEM_STUDY, 0);
        if (currentItemStudy == 0){
            currentSelected = healthyStudyDeepness;
        }else if (currentItemStudy == 1){
            currentSelected = healthyStudyTest;
        }else {
            currentSelected = healthyStudySpecial;
        }
        currentSelected.setSelected(true);
        healthyStudyViewpager.setCurrentItem(currentItemStudy);
        return view;
    }

    /**
     * Shared by all three labels. Clearing every label first ensures only the clicked one ends up
     * selected. A view with any other id would match no case, so the previous label is selected
     * again and the old index saved again.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            healthyStudyTest.setSelected(false);
            healthyStudyDeepness.setSelected(false);
            healthyStudySpecial.setSelected(false);
            switch (v.getId()){
                case R.id.healthy_study_deepness:
                    healthyStudyViewpager.setCurrentItem(0);
                    currentSelected = healthyStudyDeepness;
                    currentItemStudy = 0;
                    break;
                case R.id.healthy_study_test:
                    healthyStudyViewpager.setCurrentItem(1);
                    currentSelected = healthyStudyTest;
                    currentItemStudy = 1;
                    break;
                case R.id.healthy_study_special:
                    healthyStudyViewpager.setCurrentItem(2);
                    currentSelected = healthyStudySpecial;
                    currentItemStudy = 2;
                    break;
            }
            currentSelected.setSelected(true);
            // The only place the index is written. The next getSuccessView reads it back to
            // restore this tab.
            ShareUtils.putInt(ShareUtils.CURRENT_ITEM_STUDY,currentItemStudy);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the four bound fields to null. Anything that touches them afterwards, such as a
        // late click, must wait until getSuccessView binds again.
        ButterKnife.unbind(this);
    }
}
