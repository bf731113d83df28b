/*
 * Binds the fragment's four view fields (the text box, the image grid, the progress overlay and
 * the character counter) to views found by id inside the inflated layout, and clears the same
 * fields again on unbind.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus;

import android.view.View;

import butterknife.ButterKnife;

public class ShowFoodFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.plus.ShowFoodFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the quoted field description when the
   * id is missing from the layout. castView then converts the View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.et_dynamic_publish_text, "field 'etDynamicPublishText'");
    target.etDynamicPublishText = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.et_dynamic_publish_text, "field 'etDynamicPublishText'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.grid_dynamic_publish, "field 'gridDynamicPublish'");
    target.gridDynamicPublish = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.grid_dynamic_publish, "field 'gridDynamicPublish'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.current_count, "field 'currentCount'");
    target.currentCount = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.current_count, "field 'currentCount'");
  }

  /**
   * Nulling the fields drops the fragment's references to the destroyed view tree.
   */
  @Override public void unbind(T target) {
    target.etDynamicPublishText = null;
    target.gridDynamicPublish = null;
    target.progressBar = null;
    target.currentCount = null;
  }
}
