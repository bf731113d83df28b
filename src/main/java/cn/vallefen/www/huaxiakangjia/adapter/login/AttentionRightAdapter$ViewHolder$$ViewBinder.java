/*
 * Connects the single title view of an AttentionRightAdapter holder, looking it up by id in bind
 * and clearing it in unbind.
 */
package cn.vallefen.www.huaxiakangjia.adapter.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AttentionRightAdapter$ViewHolder$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.adapter.login.AttentionRightAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the row layout has no select_attention_title view.
    view = finder.findRequiredView(source, R.id.select_attention_title, "field 'selectAttentionTitle'");
    target.selectAttentionTitle = finder.castView(view, R.id.select_attention_title, "field 'selectAttentionTitle'");
  }

  @Override public void unbind(T target) {
    target.selectAttentionTitle = null;
  }
}
