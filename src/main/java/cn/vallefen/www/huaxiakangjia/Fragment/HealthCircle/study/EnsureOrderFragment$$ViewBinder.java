/*
 * Fills the view fields of EnsureOrderFragment from a root view by resource id in bind, and sets
 * the same fields back to null in unbind. Each field is required, so one missing id stops binding,
 * and the quoted field name is the text used in that error.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class EnsureOrderFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study.EnsureOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view under source and casts it to the type of the target field. ButterKnife's
   * findRequiredView throws if the id is not found, and castView throws if the view is not of the
   * field's type, so fields assigned before a failure stay set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines finds a view and then assigns
    // it. Adding a field means adding both the find and the cast with a matching id and name.
    View view;
    view = finder.findRequiredView(source, R.id.cost_per_person, "field 'costPerPerson'");
    target.costPerPerson = finder.castView(view, R.id.cost_per_person, "field 'costPerPerson'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.telephone_num, "field 'telephoneNum'");
    target.telephoneNum = finder.castView(view, R.id.telephone_num, "field 'telephoneNum'");
    view = finder.findRequiredView(source, R.id.main_teacher, "field 'mainTeacher'");
    target.mainTeacher = finder.castView(view, R.id.main_teacher, "field 'mainTeacher'");
    view = finder.findRequiredView(source, R.id.special_guest, "field 'specialGuest'");
    target.specialGuest = finder.castView(view, R.id.special_guest, "field 'specialGuest'");
    view = finder.findRequiredView(source, R.id.special_guest_ll, "field 'specialGuestLl'");
    target.specialGuestLl = finder.castView(view, R.id.special_guest_ll, "field 'specialGuestLl'");
    view = finder.findRequiredView(source, R.id.begin_time, "field 'beginTime'");
    target.beginTime = finder.castView(view, R.id.begin_time, "field 'beginTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.max_person, "field 'maxPerson'");
    target.maxPerson = finder.castView(view, R.id.max_person, "field 'maxPerson'");
    view = finder.findRequiredView(source, R.id.invite_person, "field 'invitePerson'");
    target.invitePerson = finder.castView(view, R.id.invite_person, "field 'invitePerson'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
    view = finder.findRequiredView(source, R.id.ensure_applied, "field 'ensureApplied'");
    target.ensureApplied = finder.castView(view, R.id.ensure_applied, "field 'ensureApplied'");
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment keeps no reference to its
   * views. A field added to bind needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.costPerPerson = null;
    target.name = null;
    target.telephoneNum = null;
    target.mainTeacher = null;
    target.specialGuest = null;
    target.specialGuestLl = null;
    target.beginTime = null;
    target.endTime = null;
    target.maxPerson = null;
    target.invitePerson = null;
    target.address = null;
    target.title = null;
    target.describe = null;
    target.ensureApplied = null;
  }
}
