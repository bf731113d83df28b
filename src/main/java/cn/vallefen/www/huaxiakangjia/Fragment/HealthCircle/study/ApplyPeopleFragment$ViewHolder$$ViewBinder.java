/*
 * Binds the eight views of one list row to the matching fields of an
 * ApplyPeopleFragment.ViewHolder, and clears them again. bind looks up each view by resource id
 * inside source through the finder and casts typed widgets to the field's type. unbind drops every
 * reference that bind set.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class ApplyPeopleFragment$ViewHolder$$ViewBinder<T extends ApplyPeopleFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error ButterKnife reports when a required view
    // is absent from the row layout.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // No castView is needed here, because the divider field is declared as a plain View.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'tvRelation'");
    target.tvRelation = finder.castView(view, R.id.tv_relation, "field 'tvRelation'");
    view = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine2 = view;
    view = finder.findRequiredView(source, R.id.dietitian_level, "field 'dietitianLevel'");
    target.dietitianLevel = finder.castView(view, R.id.dietitian_level, "field 'dietitianLevel'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the holder keeps no view of a released row.
   */
  @Override public void unbind(T target) {
    target.ivPortrait = null;
    target.tvName = null;
    target.tvCompany = null;
    target.viewLine = null;
    target.tvPosition = null;
    target.tvRelation = null;
    target.viewLine2 = null;
    target.dietitianLevel = null;
  }
}
