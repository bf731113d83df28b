/*
 * Binds the five views that ActivityPositionSquare uses to its annotated fields and clears them
 * again. bind looks up each view by id inside source, casts it to the field's type and assigns it
 * straight to the target's field, so those fields must not be private. unbind sets the same five
 * fields back to null. A ButterKnife.bind call on the activity has to run after its layout is set,
 * or the lookups find nothing.
 */
package cn.vallefen.www.huaxiakangjia.contacts.post;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class ActivityPositionSquare$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.contacts.post.ActivityPositionSquare> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // is not of the expected class. The quoted field name is the text used in the resulting error.
    view = finder.findRequiredView(source, R.id.button_search, "field 'buttonSearch'");
    target.buttonSearch = (ImageButton) finder.castView(view, R.id.button_search, "field 'buttonSearch'");
    view = finder.findRequiredView(source, R.id.input_search_query, "field 'inputSearchQuery'");
    target.inputSearchQuery = (EditText) finder.castView(view, R.id.input_search_query, "field 'inputSearchQuery'");
    view = finder.findRequiredView(source, R.id.searchBarContainer, "field 'searchBarContainer'");
    target.searchBarContainer = (RelativeLayout) finder.castView(view, R.id.searchBarContainer, "field 'searchBarContainer'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
    target.mSwipeRefreshWidget = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the fields that bind set, so the target keeps no references to the
    // views.
    target.buttonSearch = null;
    target.inputSearchQuery = null;
    target.searchBarContainer = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshWidget = null;
  }
}
