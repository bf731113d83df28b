/*
 * Copies the three views of the talent-finding fragment's layout into its fields, and clears those
 * fields again. The bind and unbind steps touch the same three fields.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView.PullToRefreshRecyclerView;

public class FindTalentsFragment$$ViewBinder<T extends FindTalentsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source and casts the view to its field's type. A missing id makes
   * findRequiredView throw, naming the field in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.find_talents_fragment_tab_rcv, "field 'findTalentsFragmentTabRcv'");
    target.findTalentsFragmentTabRcv = (RecyclerView) finder.castView(view, R.id.find_talents_fragment_tab_rcv, "field 'findTalentsFragmentTabRcv'");
    view = (View) finder.findRequiredView(source, R.id.ptrrv, "field 'mPtrrv'");
    target.mPtrrv = (PullToRefreshRecyclerView) finder.castView(view, R.id.ptrrv, "field 'mPtrrv'");
    view = (View) finder.findRequiredView(source, R.id.ptrrv_ll, "field 'ptrrvLl'");
    target.ptrrvLl = (LinearLayout) finder.castView(view, R.id.ptrrv_ll, "field 'ptrrvLl'");
  }

  /**
   * Nulls all three fields, so the fragment keeps no view references once its view is gone.
   */
  @Override public void unbind(T target) {
    target.findTalentsFragmentTabRcv = null;
    target.mPtrrv = null;
    target.ptrrvLl = null;
  }
}
