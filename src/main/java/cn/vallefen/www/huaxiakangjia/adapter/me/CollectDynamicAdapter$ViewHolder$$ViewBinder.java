/*
 * Binds the sixteen row-holder fields of CollectDynamicAdapter.ViewHolder to the views with
 * matching resource ids inside a row, and clears them again. bind looks up each id in the source
 * through the finder and then casts the view to the field's type. unbind sets the same sixteen
 * fields back to null. The holder's constructor runs bind through ButterKnife.bind, so the views
 * must exist in the inflated row layout before the holder is built.
 */
package cn.vallefen.www.huaxiakangjia.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.DynamicGridView;

/**
 * The generic bound lets one binder serve the holder type and any subclass, since it only touches
 * fields declared on the holder.
 */
public class CollectDynamicAdapter$ViewHolder$$ViewBinder<T extends CollectDynamicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field; ButterKnife puts it into the exception it
   * throws when a required id is missing from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.health_dynamic_portrait, "field 'healthDynamicPortrait'");
    // castView casts to the declared type of the field being assigned, so a view whose class does
    // not match that field fails here rather than at later use.
    target.healthDynamicPortrait = finder.castView(view, R.id.health_dynamic_portrait, "field 'healthDynamicPortrait'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.health_dynamic_gridView, "field 'healthDynamicGridView'");
    target.healthDynamicGridView = finder.castView(view, R.id.health_dynamic_gridView, "field 'healthDynamicGridView'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.tv_share1, "field 'tvShare1'");
    target.tvShare1 = finder.castView(view, R.id.tv_share1, "field 'tvShare1'");
    view = finder.findRequiredView(source, R.id.tv_comment1, "field 'tvComment1'");
    target.tvComment1 = finder.castView(view, R.id.tv_comment1, "field 'tvComment1'");
    view = finder.findRequiredView(source, R.id.tv_view_zan, "field 'tvViewZan'");
    target.tvViewZan = finder.castView(view, R.id.tv_view_zan, "field 'tvViewZan'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.relation, "field 'relation'");
    target.relation = finder.castView(view, R.id.relation, "field 'relation'");
    view = finder.findRequiredView(source, R.id.dietitian_level, "field 'dietitianLevel'");
    target.dietitianLevel = finder.castView(view, R.id.dietitian_level, "field 'dietitianLevel'");
    view = finder.findRequiredView(source, R.id.position, "field 'position'");
    target.position = finder.castView(view, R.id.position, "field 'position'");
    // The two line views are plain View fields, so the found view is assigned directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.line_up, "field 'lineUp'");
    target.lineUp = view;
    view = finder.findRequiredView(source, R.id.line_down, "field 'lineDown'");
    target.lineDown = view;
  }

  /**
   * Nulling the fields drops the holder's references to the row views; it reads nothing from the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.healthDynamicPortrait = null;
    target.userName = null;
    target.tvContent = null;
    target.healthDynamicGridView = null;
    target.tvShare = null;
    target.tvComment = null;
    target.tvZan = null;
    target.tvShare1 = null;
    target.tvComment1 = null;
    target.tvViewZan = null;
    target.companyName = null;
    target.relation = null;
    target.dietitianLevel = null;
    target.position = null;
    target.lineUp = null;
    target.lineDown = null;
  }
}
