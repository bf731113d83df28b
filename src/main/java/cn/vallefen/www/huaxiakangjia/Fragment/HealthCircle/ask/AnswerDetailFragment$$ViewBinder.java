/*
 * Connects AnswerDetailFragment's nine view fields to views in a given layout and later clears
 * them. bind looks up each view by its resource id in source through the finder, which fails if
 * the id is absent. It then casts the view to the field's type. unbind sets every field back to
 * null, so the fragment holds no views after teardown.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class AnswerDetailFragment$$ViewBinder<T extends AnswerDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the inflated layout must contain all nine ids. The quoted field
   * name is passed along for the failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'tvRelation'");
    target.tvRelation = finder.castView(view, R.id.tv_relation, "field 'tvRelation'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.tv_view_zan, "field 'tvViewZan'");
    target.tvViewZan = finder.castView(view, R.id.tv_view_zan, "field 'tvViewZan'");
  }

  /**
   * Nulls the same nine fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.ivPortrait = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvPosition = null;
    target.tvRelation = null;
    target.tvShare = null;
    target.tvComment = null;
    target.tvZan = null;
    target.tvViewZan = null;
  }
}
