/*
 * Connects AskDetailFragment's container and edit button to their views by resource id, failing if
 * either is missing, and clears both fields on unbind.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class AskDetailFragment$$ViewBinder<T extends AskDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The layout passed as source must contain both ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_container_fl, "field 'askContainerFl'");
    target.askContainerFl = finder.castView(view, R.id.ask_container_fl, "field 'askContainerFl'");
    view = finder.findRequiredView(source, R.id.ask_detail_edit, "field 'askDetailEdit'");
    target.askDetailEdit = finder.castView(view, R.id.ask_detail_edit, "field 'askDetailEdit'");
  }

  @Override public void unbind(T target) {
    target.askContainerFl = null;
    target.askDetailEdit = null;
  }
}
