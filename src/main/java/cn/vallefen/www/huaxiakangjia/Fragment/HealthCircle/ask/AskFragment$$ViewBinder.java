/*
 * Binds the four views of AskFragment's layout into its fields. bind looks up each id in source
 * through the Finder, casts the view to the field's type and assigns it. unbind nulls the same
 * four fields. Each description string names the field it fills, so a failed lookup or cast can be
 * reported against that field.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.NoScrollViewPager;

public class AskFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask.AskFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView/castView pair must use the same id, or the field would receive a
   * different view from the one that was looked up.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.healthy_ask_newest, "field 'healthyAskNewest'");
    target.healthyAskNewest = finder.castView(view, R.id.healthy_ask_newest, "field 'healthyAskNewest'");
    view = finder.findRequiredView(source, R.id.healthy_ask_recommend, "field 'healthyAskRecommend'");
    target.healthyAskRecommend = finder.castView(view, R.id.healthy_ask_recommend, "field 'healthyAskRecommend'");
    view = finder.findRequiredView(source, R.id.healthy_ask_stay, "field 'healthyAskStay'");
    target.healthyAskStay = finder.castView(view, R.id.healthy_ask_stay, "field 'healthyAskStay'");
    view = finder.findRequiredView(source, R.id.healthy_ask_viewpager, "field 'healthyAskViewpager'");
    target.healthyAskViewpager = finder.castView(view, R.id.healthy_ask_viewpager, "field 'healthyAskViewpager'");
  }

  /**
   * Dropping these references lets the destroyed view hierarchy be released.
   * AskFragment.onDestroyView reaches this through ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.healthyAskNewest = null;
    target.healthyAskRecommend = null;
    target.healthyAskStay = null;
    target.healthyAskViewpager = null;
  }
}
