/*
 * Wires RankFragment's three tab TextViews to the inflated layout. bind finds each id in the
 * source with findRequiredView, which fails if the id is missing, casts the result to TextView and
 * stores it; no field depends on another, so the order does not matter. unbind nulls all three
 * fields.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.ClickButton;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class RankFragment$$ViewBinder<T extends RankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rank_public, "field 'rankPublic'");
    target.rankPublic = (TextView) finder.castView(view, R.id.rank_public, "field 'rankPublic'");
    view = (View) finder.findRequiredView(source, R.id.rank_clinic, "field 'rankClinic'");
    target.rankClinic = (TextView) finder.castView(view, R.id.rank_clinic, "field 'rankClinic'");
    view = (View) finder.findRequiredView(source, R.id.rank_manager, "field 'rankManager'");
    target.rankManager = (TextView) finder.castView(view, R.id.rank_manager, "field 'rankManager'");
  }

  @Override public void unbind(T target) {
    target.rankPublic = null;
    target.rankClinic = null;
    target.rankManager = null;
  }
}
