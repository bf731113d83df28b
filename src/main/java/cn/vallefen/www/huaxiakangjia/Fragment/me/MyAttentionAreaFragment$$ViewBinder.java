/*
 * Copies three views from the fragment's layout into its fields by resource id, and sets them back
 * to null on unbind. The fragment calls ButterKnife.bind after inflating its layout and
 * ButterKnife.unbind in onDestroyView.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class MyAttentionAreaFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.me.MyAttentionAreaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id is passed to both calls, and the field name is passed for error messages, so a layout
    // change must keep these ids and widget types.
    view = (View) finder.findRequiredView(source, R.id.listview_right, "field 'listviewRight'");
    target.listviewRight = (ListView) finder.castView(view, R.id.listview_right, "field 'listviewRight'");
    view = (View) finder.findRequiredView(source, R.id.listview_left, "field 'listviewLeft'");
    target.listviewLeft = (ListView) finder.castView(view, R.id.listview_left, "field 'listviewLeft'");
    view = (View) finder.findRequiredView(source, R.id.right_ll, "field 'rightLl'");
    target.rightLl = (LinearLayout) finder.castView(view, R.id.right_ll, "field 'rightLl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from holding views after its view is destroyed.
    target.listviewRight = null;
    target.listviewLeft = null;
    target.rightLl = null;
  }
}
