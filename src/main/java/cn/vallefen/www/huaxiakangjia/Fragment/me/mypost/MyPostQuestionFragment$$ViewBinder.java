/*
 * Attaches the ask and answer tab labels, and the frame that hosts the list, to a
 * MyPostQuestionFragment, and nulls them on unbind.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.mypost;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class MyPostQuestionFragment$$ViewBinder<T extends MyPostQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All three ids are required; if any is missing, binding throws before the fragment can add
    // its list to the frame.
    view = finder.findRequiredView(source, R.id.tv_my_ask, "field 'tvMyAsk'");
    target.tvMyAsk = finder.castView(view, R.id.tv_my_ask, "field 'tvMyAsk'");
    view = finder.findRequiredView(source, R.id.tv_my_answer, "field 'tvMyAnswer'");
    target.tvMyAnswer = finder.castView(view, R.id.tv_my_answer, "field 'tvMyAnswer'");
    view = finder.findRequiredView(source, R.id.my_order_fl, "field 'myOrderFl'");
    target.myOrderFl = finder.castView(view, R.id.my_order_fl, "field 'myOrderFl'");
  }

  @Override
  public void unbind(T target) {
    // Only the three bound fields are cleared; currentSelected may still reference one of the
    // labels afterwards.
    target.tvMyAsk = null;
    target.tvMyAnswer = null;
    target.myOrderFl = null;
  }
}
