/*
 * Connects AddFriendFragment to its inflated layout. bind finds the search box and the
 * pull-to-refresh list by id in source, casts each to its field's type and stores it, and unbind
 * sets both fields back to null.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView.PullToRefreshRecyclerView;

public class AddFriendFragment$$ViewBinder<T extends AddFriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops bind here with an error naming the field.
    view = finder.findRequiredView(source, R.id.input_search_query, "field 'inputSearchQuery'");
    target.inputSearchQuery = finder.castView(view, R.id.input_search_query, "field 'inputSearchQuery'");
    view = finder.findRequiredView(source, R.id.ptrrv, "field 'mPtrry'");
    target.mPtrry = finder.castView(view, R.id.ptrrv, "field 'mPtrry'");
  }

  @Override public void unbind(T target) {
    target.inputSearchQuery = null;
    target.mPtrry = null;
  }
}
