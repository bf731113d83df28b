/*
 * Generated ButterKnife binder for the ViewHolder of DynamicDetailCommentAdapter. bind looks up
 * each of the row's eleven views in the source by id and assigns it to the matching holder field,
 * and unbind sets every one of those fields back to null. ButterKnife.bind in the holder's
 * constructor finds this class by its name, so the ids and field names here must match the @Bind
 * annotations on the holder.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class DynamicDetailCommentAdapter$ViewHolder$$ViewBinder<T extends DynamicDetailCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the description
    // string names the field in that error; castView then casts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so it is assigned without a cast; viewLine2 below is
    // handled the same way.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'tvRelation'");
    target.tvRelation = finder.castView(view, R.id.tv_relation, "field 'tvRelation'");
    view = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine2 = view;
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.dietitian_level, "field 'dietitianLevel'");
    target.dietitianLevel = finder.castView(view, R.id.dietitian_level, "field 'dietitianLevel'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views once the row is no
    // longer bound.
    target.ivPortrait = null;
    target.tvName = null;
    target.tvCompany = null;
    target.viewLine = null;
    target.tvPosition = null;
    target.tvRelation = null;
    target.viewLine2 = null;
    target.tvDelete = null;
    target.ivComment = null;
    target.tvComment = null;
    target.dietitianLevel = null;
  }
}
