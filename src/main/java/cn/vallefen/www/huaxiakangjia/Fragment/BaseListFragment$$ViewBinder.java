/*
 * Connects BaseListFragment's two view fields to the inflated layout. bind looks up each id in the
 * source with findRequiredView, which fails when an id is absent, then casts and assigns the view.
 * unbind sets both fields back to null so the destroyed views are no longer held.
 */
package cn.vallefen.www.huaxiakangjia.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView.PullToRefreshRecyclerView;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ptrrv_ll, "field 'ptrryLl'");
    target.ptrryLl = (LinearLayout) finder.castView(view, R.id.ptrrv_ll, "field 'ptrryLl'");
    view = (View) finder.findRequiredView(source, R.id.ptrrv, "field 'mPtrrv'");
    target.mPtrrv = (PullToRefreshRecyclerView) finder.castView(view, R.id.ptrrv, "field 'mPtrrv'");
  }

  @Override public void unbind(T target) {
    target.ptrryLl = null;
    target.mPtrrv = null;
  }
}
