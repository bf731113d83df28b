/*
 * Binds and clears the single grid view of SearchEighFragment; the id and the field name used in
 * findRequiredView's error text must match the layout and the field.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.FirstSearch;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class SearchEighFragment$$ViewBinder<T extends SearchEighFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_eight_gridView, "field 'searchEightGridView'");
    target.searchEightGridView = finder.castView(view, R.id.search_eight_gridView, "field 'searchEightGridView'");
  }

  @Override public void unbind(T target) {
    target.searchEightGridView = null;
  }
}
