/*
 * Binds the three views of the select-attention fragment to its fields once its layout is
 * inflated, and clears them again on teardown. bind looks up each view by resource id and casts it
 * to the field's type. unbind sets the same three fields back to null.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class SelectAttentionFragment$$ViewBinder<T extends SelectAttentionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids fails here rather than later
   * in the fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_right, "field 'listviewRight'");
    target.listviewRight = finder.castView(view, R.id.listview_right, "field 'listviewRight'");
    view = finder.findRequiredView(source, R.id.listview_left, "field 'listviewLeft'");
    target.listviewLeft = finder.castView(view, R.id.listview_left, "field 'listviewLeft'");
    view = finder.findRequiredView(source, R.id.right_ll, "field 'rightLl'");
    target.rightLl = finder.castView(view, R.id.right_ll, "field 'rightLl'");
  }

  @Override public void unbind(T target) {
    target.listviewRight = null;
    target.listviewLeft = null;
    target.rightLl = null;
  }
}
