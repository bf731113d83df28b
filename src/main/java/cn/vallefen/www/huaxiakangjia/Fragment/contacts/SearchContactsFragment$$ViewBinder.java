/*
 * Attaches the search screen's back image, search button, query field, bar container and list
 * widget to the fragment's fields, and clears them again on unbind. Each lookup uses
 * findRequiredView, which fails with the quoted field name if the id is missing from the source
 * view. castView then converts the view to the field's declared type.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView.PullToRefreshRecyclerView;

/**
 * bind runs on the layout inflated in getSuccessView, and unbind runs from ButterKnife.unbind in
 * onDestroyView.
 */
public class SearchContactsFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.contacts.SearchContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.back_custom_actionbar_img, "field 'backCustomActionbarImg'");
    target.backCustomActionbarImg = (ImageView) finder.castView(view, R.id.back_custom_actionbar_img, "field 'backCustomActionbarImg'");
    view = (View) finder.findRequiredView(source, R.id.button_search, "field 'buttonSearch'");
    target.buttonSearch = (ImageButton) finder.castView(view, R.id.button_search, "field 'buttonSearch'");
    view = (View) finder.findRequiredView(source, R.id.input_search_query, "field 'inputSearchQuery'");
    target.inputSearchQuery = (EditText) finder.castView(view, R.id.input_search_query, "field 'inputSearchQuery'");
    view = (View) finder.findRequiredView(source, R.id.searchBarContainer, "field 'searchBarContainer'");
    target.searchBarContainer = (RelativeLayout) finder.castView(view, R.id.searchBarContainer, "field 'searchBarContainer'");
    view = (View) finder.findRequiredView(source, R.id.ptrrv, "field 'mPtrrv'");
    target.mPtrrv = (PullToRefreshRecyclerView) finder.castView(view, R.id.ptrrv, "field 'mPtrrv'");
  }

  /**
   * After this mPtrrv is null, which the fragment's handler checks before it touches the list.
   */
  @Override
  public void unbind(T target) {
    target.backCustomActionbarImg = null;
    target.buttonSearch = null;
    target.inputSearchQuery = null;
    target.searchBarContainer = null;
    target.mPtrrv = null;
  }
}
