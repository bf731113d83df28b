/*
 * Connects an OrderActivityFragment to its inflated layout: bind looks up four required views by
 * resource id in the given source, casts each one to its field's type and stores it on the target,
 * and unbind clears the same four fields again.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.myorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.NoScrollViewPager;

public class OrderActivityFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.me.myorder.OrderActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent from the source,
    // and the quoted field name goes into that error message.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_going, "field 'tvGoing'");
    target.tvGoing = finder.castView(view, R.id.tv_going, "field 'tvGoing'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate'");
    target.tvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
    view = finder.findRequiredView(source, R.id.healthy_study_viewpager, "field 'healthyStudyViewpager'");
    target.healthyStudyViewpager = finder.castView(view, R.id.healthy_study_viewpager, "field 'healthyStudyViewpager'");
  }

  /**
   * Nulling the fields drops the fragment's references to views that belong to a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.tvAll = null;
    target.tvGoing = null;
    target.tvEvaluate = null;
    target.healthyStudyViewpager = null;
  }
}
