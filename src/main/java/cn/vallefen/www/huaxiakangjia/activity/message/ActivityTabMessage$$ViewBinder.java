/*
 * Binds the four view fields of ActivityTabMessage to views looked up by id in the given source,
 * and clears the same fields on unbind so the activity stops holding those views.
 */
package cn.vallefen.www.huaxiakangjia.activity.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class ActivityTabMessage$$ViewBinder<T extends ActivityTabMessage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source; the quoted field name only
    // labels that error message, and castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.msg_rcv, "field 'msgRcv'");
    target.msgRcv = finder.castView(view, R.id.msg_rcv, "field 'msgRcv'");
    view = finder.findRequiredView(source, R.id.msg_srl_refresh, "field 'msgSrlRefresh'");
    target.msgSrlRefresh = finder.castView(view, R.id.msg_srl_refresh, "field 'msgSrlRefresh'");
    view = finder.findRequiredView(source, R.id.test, "field 'test'");
    target.test = finder.castView(view, R.id.test, "field 'test'");
    view = finder.findRequiredView(source, R.id.content_msg_fl, "field 'contentMsgFl'");
    target.contentMsgFl = finder.castView(view, R.id.content_msg_fl, "field 'contentMsgFl'");
  }

  @Override public void unbind(T target) {
    target.msgRcv = null;
    target.msgSrlRefresh = null;
    target.test = null;
    target.contentMsgFl = null;
  }
}
