/*
 * Finds the to_top and healthy_dynamic_ll views in the source, casts them into the fragment's
 * toTop and refreshListView, and unbind sets both back to null. findRequiredView throws when a
 * view is absent, naming the field.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.collection;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CollectDynamicFragment$$ViewBinder<T extends CollectDynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.to_top, "field 'toTop'");
    target.toTop = finder.castView(view, R.id.to_top, "field 'toTop'");
    view = finder.findRequiredView(source, R.id.healthy_dynamic_ll, "field 'refreshListView'");
    target.refreshListView = finder.castView(view, R.id.healthy_dynamic_ll, "field 'refreshListView'");
  }

  @Override
  public void unbind(T target) {
    // Fragment code that runs after unbind sees both fields as null.
    target.toTop = null;
    target.refreshListView = null;
  }
}
