/*
 * Binds HisDynamicFragment's toTop and refreshListView fields to the views with ids to_top and
 * healthy_dynamic_ll found in the source view, and sets both fields back to null in unbind.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HisDynamicFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.contacts.HisDynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found, and the quoted text names the field in that
    // error; castView then assigns the view with the field's type.
    view = finder.findRequiredView(source, R.id.to_top, "field 'toTop'");
    target.toTop = finder.castView(view, R.id.to_top, "field 'toTop'");
    view = finder.findRequiredView(source, R.id.healthy_dynamic_ll, "field 'refreshListView'");
    target.refreshListView = finder.castView(view, R.id.healthy_dynamic_ll, "field 'refreshListView'");
  }

  @Override
  public void unbind(T target) {
    target.toTop = null;
    target.refreshListView = null;
  }
}
