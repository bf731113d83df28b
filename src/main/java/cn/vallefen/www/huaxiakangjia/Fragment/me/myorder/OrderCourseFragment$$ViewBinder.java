/*
 * Looks up the fragment's three tab labels and its pager in an inflated layout, stores them in the
 * fragment's fields, and clears those fields again on unbind. bind must run before any of those
 * fields is read.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.myorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.NoScrollViewPager;

public class OrderCourseFragment$$ViewBinder<T extends OrderCourseFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required, so a layout missing one of these ids fails at bind time, reporting
   * the quoted field name; castView then converts the found view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_going, "field 'tvGoing'");
    target.tvGoing = finder.castView(view, R.id.tv_going, "field 'tvGoing'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate'");
    target.tvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
    view = finder.findRequiredView(source, R.id.healthy_study_viewpager, "field 'healthyStudyViewpager'");
    target.healthyStudyViewpager = finder.castView(view, R.id.healthy_study_viewpager, "field 'healthyStudyViewpager'");
  }

  @Override public void unbind(T target) {
    target.tvAll = null;
    target.tvGoing = null;
    target.tvEvaluate = null;
    target.healthyStudyViewpager = null;
  }
}
