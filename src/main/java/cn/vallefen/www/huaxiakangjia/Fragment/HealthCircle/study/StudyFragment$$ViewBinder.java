/*
 * Binds the study screen's pager and its three tab labels into a StudyFragment. bind finds each
 * required id in the source, casts the view to the field's type and stores it. unbind sets the
 * same four fields back to null.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class StudyFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study.StudyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Raises an exception that names the field if any of the four ids is missing from the source or
   * has an incompatible type. Fields bound before the failure stay set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.healthy_study_viewpager, "field 'healthyStudyViewpager'");
    target.healthyStudyViewpager = finder.castView(view, R.id.healthy_study_viewpager, "field 'healthyStudyViewpager'");
    view = finder.findRequiredView(source, R.id.healthy_study_deepness, "field 'healthyStudyDeepness'");
    target.healthyStudyDeepness = finder.castView(view, R.id.healthy_study_deepness, "field 'healthyStudyDeepness'");
    view = finder.findRequiredView(source, R.id.healthy_study_test, "field 'healthyStudyTest'");
    target.healthyStudyTest = finder.castView(view, R.id.healthy_study_test, "field 'healthyStudyTest'");
    view = finder.findRequiredView(source, R.id.healthy_study_special, "field 'healthyStudySpecial'");
    target.healthyStudySpecial = finder.castView(view, R.id.healthy_study_special, "field 'healthyStudySpecial'");
  }

  /**
   * Reached from StudyFragment.onDestroyView through ButterKnife.unbind. After that, the four
   * fields stay null until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.healthyStudyViewpager = null;
    target.healthyStudyDeepness = null;
    target.healthyStudyTest = null;
    target.healthyStudySpecial = null;
  }
}
