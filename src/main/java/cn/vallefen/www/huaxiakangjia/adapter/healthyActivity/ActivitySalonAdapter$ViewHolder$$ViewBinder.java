/*
 * Binds the sixteen views of one salon list row to the fields of ActivitySalonAdapter.ViewHolder,
 * and clears them again. bind looks up each id in the source through the Finder, which reports the
 * quoted field description if a required id is missing, then casts the view to the field's type.
 * The two divider fields take the plain View with no cast. unbind sets every field bound here back
 * to null, so the holder stops referring to the row's views.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * The type bound restricts the target to the salon ViewHolder, whose fields must keep the names
 * and types assigned here, or this class stops compiling.
 */
public class ActivitySalonAdapter$ViewHolder$$ViewBinder<T extends ActivitySalonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup runs in a fixed order: name, then the poster's details, then the schedule and place
   * fields, ending with the row container ll.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.create_date, "field 'createDate'");
    target.createDate = finder.castView(view, R.id.create_date, "field 'createDate'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    // viewLine is declared as a plain View, so the found view is stored directly without castView.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'tvRelation'");
    target.tvRelation = finder.castView(view, R.id.tv_relation, "field 'tvRelation'");
    view = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine2 = view;
    view = finder.findRequiredView(source, R.id.begin_time, "field 'beginTime'");
    target.beginTime = finder.castView(view, R.id.begin_time, "field 'beginTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.invite_person, "field 'invitePerson'");
    target.invitePerson = finder.castView(view, R.id.invite_person, "field 'invitePerson'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.dietitian_level, "field 'dietitianLevel'");
    target.dietitianLevel = finder.castView(view, R.id.dietitian_level, "field 'dietitianLevel'");
    // ll is the row container; the adapter toggles its selected state to show whether the activity
    // has expired.
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  /**
   * Each field set in bind is cleared here. A field added to bind must be added here too, or its
   * view stays referenced.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.createDate = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvCompany = null;
    target.viewLine = null;
    target.tvPosition = null;
    target.tvRelation = null;
    target.viewLine2 = null;
    target.beginTime = null;
    target.endTime = null;
    target.invitePerson = null;
    target.location = null;
    target.distance = null;
    target.dietitianLevel = null;
    target.ll = null;
  }
}
