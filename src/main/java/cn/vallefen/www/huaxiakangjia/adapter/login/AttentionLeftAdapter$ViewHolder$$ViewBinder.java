/*
 * Connects the two row views of an AttentionLeftAdapter holder: bind finds each view by resource
 * id in the source and casts it into the matching field, and unbind clears those fields again.
 */
package cn.vallefen.www.huaxiakangjia.adapter.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AttentionLeftAdapter$ViewHolder$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.adapter.login.AttentionLeftAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, with the quoted field name in the
    // message, so the row layout must contain both ids.
    view = finder.findRequiredView(source, R.id.select_attention_title, "field 'selectAttentionTitle'");
    target.selectAttentionTitle = finder.castView(view, R.id.select_attention_title, "field 'selectAttentionTitle'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views once binding is released.
   */
  @Override public void unbind(T target) {
    target.selectAttentionTitle = null;
    target.ivNext = null;
  }
}
