/*
 * Connects the four view fields of ShowBodyFragment to the views found by id in the given source,
 * and sets them back to null on unbind.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.EditTextScrollableInList;

public class ShowBodyFragment$$ViewBinder<T extends ShowBodyFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when the id is absent, and castView checks
    // the view against the field's type, so a layout missing any of these ids stops binding at
    // that field.
    view = finder.findRequiredView(source, R.id.et_dynamic_publish_text, "field 'etDynamicPublishText'");
    target.etDynamicPublishText = (EditTextScrollableInList) finder.castView(view, R.id.et_dynamic_publish_text, "field 'etDynamicPublishText'");
    view = finder.findRequiredView(source, R.id.grid_dynamic_publish, "field 'gridDynamicPublish'");
    target.gridDynamicPublish = (GridView) finder.castView(view, R.id.grid_dynamic_publish, "field 'gridDynamicPublish'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (RelativeLayout) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.current_count, "field 'currentCount'");
    target.currentCount = (TextView) finder.castView(view, R.id.current_count, "field 'currentCount'");
  }

  /**
   * Nulls each field so the fragment no longer references the dropped view hierarchy;
   * ShowBodyFragment reaches this through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.etDynamicPublishText = null;
    target.gridDynamicPublish = null;
    target.progressBar = null;
    target.currentCount = null;
  }
}
