/*
 * Connects the tv_zan view of an inflated answer row to the holder's tvZan field, and nulls that
 * field again on unbind; findRequiredView makes a missing id fail during bind instead of leaving
 * tvZan null.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyAsk;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class AskDetailAdapter$ViewHolder$$ViewBinder<T extends AskDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
  }

  @Override
  public void unbind(T target) {
    target.tvZan = null;
  }
}
