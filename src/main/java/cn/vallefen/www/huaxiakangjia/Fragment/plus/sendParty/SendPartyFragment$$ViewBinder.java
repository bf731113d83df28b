/*
 * Copies each of the form's views from the inflated layout into the matching field of a
 * SendPartyFragment by resource id, and nulls those same fields again on unbind. bind runs once
 * the layout exists, and the fragment's listeners, pickers and result handling only work after it
 * has filled every field. unbind clears the fields so the fragment no longer holds the destroyed
 * view tree. Each lookup carries a description of its target field, which is used in the error
 * text when that id or cast fails.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus.sendParty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * T is bounded to SendPartyFragment so the binder can write that class's package-visible view
 * fields directly, with no reflection.
 */
public class SendPartyFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.plus.sendParty.SendPartyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails the whole bind
   * with an error naming the field. Binding never leaves a field silently null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view by id, then castView casts it to the declared type of the
    // field it is assigned to. A layout view of the wrong class fails here rather than at first
    // use.
    view = finder.findRequiredView(source, R.id.send_party_theme, "field 'sendPartyTheme'");
    target.sendPartyTheme = finder.castView(view, R.id.send_party_theme, "field 'sendPartyTheme'");
    // The field name and the id do not always share a prefix, as here and for the end, persons and
    // picture entries. A change to one side must keep both the id and the description string in
    // step.
    view = finder.findRequiredView(source, R.id.send_course_begin, "field 'sendPartyBegin'");
    target.sendPartyBegin = finder.castView(view, R.id.send_course_begin, "field 'sendPartyBegin'");
    view = finder.findRequiredView(source, R.id.send_course_end, "field 'sendPartyEnd'");
    target.sendPartyEnd = finder.castView(view, R.id.send_course_end, "field 'sendPartyEnd'");
    view = finder.findRequiredView(source, R.id.send_party_locate, "field 'sendPartyLocate'");
    target.sendPartyLocate = finder.castView(view, R.id.send_party_locate, "field 'sendPartyLocate'");
    view = finder.findRequiredView(source, R.id.send_course_persons, "field 'sendPartyPersons'");
    target.sendPartyPersons = finder.castView(view, R.id.send_course_persons, "field 'sendPartyPersons'");
    view = finder.findRequiredView(source, R.id.send_party_cost, "field 'sendPartyCost'");
    target.sendPartyCost = finder.castView(view, R.id.send_party_cost, "field 'sendPartyCost'");
    view = finder.findRequiredView(source, R.id.send_party_mark, "field 'sendPartyMark'");
    target.sendPartyMark = finder.castView(view, R.id.send_party_mark, "field 'sendPartyMark'");
    // From here the targets are mostly TextViews. The fragment writes chosen values into them,
    // while the LinearLayout rows bound above take the clicks.
    view = finder.findRequiredView(source, R.id.begin_time, "field 'beginTime'");
    target.beginTime = finder.castView(view, R.id.begin_time, "field 'beginTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.tv_persons, "field 'tvPersons'");
    target.tvPersons = finder.castView(view, R.id.tv_persons, "field 'tvPersons'");
    view = finder.findRequiredView(source, R.id.send_party_teacher, "field 'sendPartyTeacher'");
    target.sendPartyTeacher = finder.castView(view, R.id.send_party_teacher, "field 'sendPartyTeacher'");
    view = finder.findRequiredView(source, R.id.send_party_guest, "field 'sendPartyGuest'");
    target.sendPartyGuest = finder.castView(view, R.id.send_party_guest, "field 'sendPartyGuest'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_organization, "field 'tvOrganization'");
    target.tvOrganization = finder.castView(view, R.id.tv_organization, "field 'tvOrganization'");
    view = finder.findRequiredView(source, R.id.send_party_organization, "field 'sendPartyOrganization'");
    target.sendPartyOrganization = finder.castView(view, R.id.send_party_organization, "field 'sendPartyOrganization'");
    view = finder.findRequiredView(source, R.id.tv_crowd, "field 'tvCrowd'");
    target.tvCrowd = finder.castView(view, R.id.tv_crowd, "field 'tvCrowd'");
    view = finder.findRequiredView(source, R.id.send_party_crowd, "field 'sendPartyCrowd'");
    target.sendPartyCrowd = finder.castView(view, R.id.send_party_crowd, "field 'sendPartyCrowd'");
    view = finder.findRequiredView(source, R.id.send_party_destination, "field 'sendPartyDestination'");
    target.sendPartyDestination = finder.castView(view, R.id.send_party_destination, "field 'sendPartyDestination'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.send_party_description, "field 'sendPartyDescription'");
    target.sendPartyDescription = finder.castView(view, R.id.send_party_description, "field 'sendPartyDescription'");
    // The picture row is bound as an ImageView. The fragment both loads the thumbnail into it and
    // resets it to a placeholder drawable.
    view = finder.findRequiredView(source, R.id.send_course_picture, "field 'sendPartyPicture'");
    target.sendPartyPicture = finder.castView(view, R.id.send_course_picture, "field 'sendPartyPicture'");
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'tvTheme'");
    target.tvTheme = finder.castView(view, R.id.tv_theme, "field 'tvTheme'");
    view = finder.findRequiredView(source, R.id.tv_locate, "field 'tvLocate'");
    target.tvLocate = finder.castView(view, R.id.tv_locate, "field 'tvLocate'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_guest, "field 'tvGuest'");
    target.tvGuest = finder.castView(view, R.id.tv_guest, "field 'tvGuest'");
    view = finder.findRequiredView(source, R.id.tv_destination, "field 'tvDestination'");
    target.tvDestination = finder.castView(view, R.id.tv_destination, "field 'tvDestination'");
    // The publish button is bound last. The fragment sends its clicks to the same listener that
    // also handles the picker and map rows.
    view = finder.findRequiredView(source, R.id.send_party_ok, "field 'sendPartyOk'");
    target.sendPartyOk = finder.castView(view, R.id.send_party_ok, "field 'sendPartyOk'");
  }

  /**
   * Nulls exactly the fields that bind assigned. A field added to bind needs a matching line here,
   * or the fragment keeps a reference to the old view after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.sendPartyTheme = null;
    target.sendPartyBegin = null;
    target.sendPartyEnd = null;
    target.sendPartyLocate = null;
    target.sendPartyPersons = null;
    target.sendPartyCost = null;
    target.sendPartyMark = null;
    target.beginTime = null;
    target.endTime = null;
    target.tvMark = null;
    target.tvPersons = null;
    target.sendPartyTeacher = null;
    target.sendPartyGuest = null;
    target.tvCost = null;
    target.tvOrganization = null;
    target.sendPartyOrganization = null;
    target.tvCrowd = null;
    target.sendPartyCrowd = null;
    target.sendPartyDestination = null;
    target.tvDescription = null;
    target.sendPartyDescription = null;
    target.sendPartyPicture = null;
    target.tvTheme = null;
    target.tvLocate = null;
    target.tvTeacher = null;
    target.tvGuest = null;
    target.tvDestination = null;
    target.sendPartyOk = null;
  }
}
