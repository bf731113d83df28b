/*
 * Connects the five view fields of SearchFragment to views in an inflated layout and clears them
 * again. bind looks up each id in the source through the finder and casts the view to the field's
 * type. unbind sets the same five fields back to null.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.ClickButton;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id or a view of the wrong type makes the finder throw, and
   * the quoted field description is used in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.to_top, "field 'toTop'");
    target.toTop = finder.<TextView>castView(view, R.id.to_top, "field 'toTop'");
    view = finder.findRequiredView(source, R.id.healthy_dynamic_ll, "field 'refreshListView'");
    target.refreshListView = finder.<PullToRefreshListView>castView(view, R.id.healthy_dynamic_ll, "field 'refreshListView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.<ImageView>castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.input_search, "field 'inputSearch'");
    target.inputSearch = finder.<EditText>castView(view, R.id.input_search, "field 'inputSearch'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.<RelativeLayout>castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Sets the fields to null but leaves the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.toTop = null;
    target.refreshListView = null;
    target.back = null;
    target.inputSearch = null;
    target.progressBar = null;
  }
}
