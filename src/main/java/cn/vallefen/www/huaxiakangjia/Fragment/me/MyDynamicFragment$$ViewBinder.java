/*
 * Finds the two views MyDynamicFragment needs in the given source through the ButterKnife finder
 * and casts them into its fields. unbind nulls the same two fields, so the fragment stops holding
 * the views.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyDynamicFragment$$ViewBinder<T extends MyDynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.to_top, "field 'toTop'");
    target.toTop = finder.castView(view, R.id.to_top, "field 'toTop'");
    view = finder.findRequiredView(source, R.id.healthy_dynamic_ll, "field 'refreshListView'");
    target.refreshListView = finder.castView(view, R.id.healthy_dynamic_ll, "field 'refreshListView'");
  }

  @Override public void unbind(T target) {
    target.toTop = null;
    target.refreshListView = null;
  }
}
