/*
 * Wires the five tab and pager views of the healthy-activity fragment: bind looks each one up by
 * resource id in the inflated source view and stores it in the matching package-visible field of
 * the target, and unbind clears those same fields once the view is destroyed.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class ActivityFragment$$ViewBinder<T extends ActivityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here, with the quoted
   * field name in the message, instead of leaving a null field; castView then converts the found
   * view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.healthy_activity_salon, "field 'healthyActivitySalon'");
    target.healthyActivitySalon = finder.castView(view, R.id.healthy_activity_salon, "field 'healthyActivitySalon'");
    view = finder.findRequiredView(source, R.id.healthy_activity_fitness, "field 'healthyActivityFitness'");
    target.healthyActivityFitness = finder.castView(view, R.id.healthy_activity_fitness, "field 'healthyActivityFitness'");
    view = finder.findRequiredView(source, R.id.healthy_activity_public, "field 'healthyActivityPublic'");
    target.healthyActivityPublic = finder.castView(view, R.id.healthy_activity_public, "field 'healthyActivityPublic'");
    view = finder.findRequiredView(source, R.id.healthy_activity_famous, "field 'healthyActivityFamous'");
    target.healthyActivityFamous = finder.castView(view, R.id.healthy_activity_famous, "field 'healthyActivityFamous'");
    view = finder.findRequiredView(source, R.id.healthy_activity_viewpager, "field 'healthyActivityViewpager'");
    target.healthyActivityViewpager = finder.castView(view, R.id.healthy_activity_viewpager, "field 'healthyActivityViewpager'");
  }

  @Override public void unbind(T target) {
    target.healthyActivitySalon = null;
    target.healthyActivityFitness = null;
    target.healthyActivityPublic = null;
    target.healthyActivityFamous = null;
    target.healthyActivityViewpager = null;
  }
}
