/*
 * Binds the two grid views of SearchDynamicFragment by resource id and clears them again. bind
 * runs when the fragment calls ButterKnife.bind, and unbind runs when it calls ButterKnife.unbind.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.FirstSearch;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class SearchDynamicFragment$$ViewBinder<T extends SearchDynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the quoted field
    // name goes into that error message.
    view = finder.findRequiredView(source, R.id.search_dynamic_gridView1, "field 'searchDynamicGridView1'");
    target.searchDynamicGridView1 = finder.castView(view, R.id.search_dynamic_gridView1, "field 'searchDynamicGridView1'");
    view = finder.findRequiredView(source, R.id.search_dynamic_gridView2, "field 'searchDynamicGridView2'");
    target.searchDynamicGridView2 = finder.castView(view, R.id.search_dynamic_gridView2, "field 'searchDynamicGridView2'");
  }

  @Override public void unbind(T target) {
    target.searchDynamicGridView1 = null;
    target.searchDynamicGridView2 = null;
  }
}
