/*
 * Binds one row of the thumbs-up list to its holder fields. bind finds each of the eight views by
 * id within the row and assigns it to the same-named field of the target holder. unbind sets those
 * fields back to null.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyStudy;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * The type parameter lets this binder fill any StudyDetailZanAdapter.ViewHolder through its
 * package-private fields.
 */
public class StudyDetailZanAdapter$ViewHolder$$ViewBinder<T extends StudyDetailZanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the row, and
    // castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    // viewLine and viewLine2 are plain View fields, so they are assigned without casting.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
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
   * Clearing the fields drops the holder's references to the row views.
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
