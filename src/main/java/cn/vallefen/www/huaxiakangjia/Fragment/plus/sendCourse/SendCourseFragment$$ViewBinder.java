/*
 * Connects the course form's view fields to its layout. bind looks up each of 25 ids in the given
 * source, casts the view to the field's declared type and assigns it to the target. unbind sets
 * the same 25 fields back to null. The quoted field text is the description the library puts in
 * its error when a view is missing or has the wrong type. bind must run after the layout is
 * inflated and before any field is read, and unbind belongs after the view is gone.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus.sendCourse;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * The type parameter lets one binder fill any subclass of the fragment, since it only writes
 * fields declared on the fragment itself.
 */
public class SendCourseFragment$$ViewBinder<T extends SendCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each found view is only needed until its cast.
    View view;
    // The tappable row containers come first, followed by the picture slot, the online toggles and
    // the confirm button.
    view = finder.findRequiredView(source, R.id.send_course_theme, "field 'sendCourseTheme'");
    // castView returns the view typed to match the field it fills: LinearLayout, TextView,
    // ImageView or Button in this form.
    target.sendCourseTheme = finder.castView(view, R.id.send_course_theme, "field 'sendCourseTheme'");
    view = finder.findRequiredView(source, R.id.send_course_begin, "field 'sendCourseBegin'");
    target.sendCourseBegin = finder.castView(view, R.id.send_course_begin, "field 'sendCourseBegin'");
    view = finder.findRequiredView(source, R.id.send_course_end, "field 'sendCourseEnd'");
    target.sendCourseEnd = finder.castView(view, R.id.send_course_end, "field 'sendCourseEnd'");
    view = finder.findRequiredView(source, R.id.send_course_locate, "field 'sendCourseLocate'");
    target.sendCourseLocate = finder.castView(view, R.id.send_course_locate, "field 'sendCourseLocate'");
    view = finder.findRequiredView(source, R.id.send_course_teacher, "field 'sendCourseTeacher'");
    target.sendCourseTeacher = finder.castView(view, R.id.send_course_teacher, "field 'sendCourseTeacher'");
    view = finder.findRequiredView(source, R.id.send_course_guest, "field 'sendCourseGuest'");
    target.sendCourseGuest = finder.castView(view, R.id.send_course_guest, "field 'sendCourseGuest'");
    view = finder.findRequiredView(source, R.id.send_course_persons, "field 'sendCoursePersons'");
    target.sendCoursePersons = finder.castView(view, R.id.send_course_persons, "field 'sendCoursePersons'");
    view = finder.findRequiredView(source, R.id.send_course_cost, "field 'sendCourseCost'");
    target.sendCourseCost = finder.castView(view, R.id.send_course_cost, "field 'sendCourseCost'");
    view = finder.findRequiredView(source, R.id.send_course_mark, "field 'sendCourseMark'");
    target.sendCourseMark = finder.castView(view, R.id.send_course_mark, "field 'sendCourseMark'");
    view = finder.findRequiredView(source, R.id.send_course_describe, "field 'sendCourseDescribe'");
    target.sendCourseDescribe = finder.castView(view, R.id.send_course_describe, "field 'sendCourseDescribe'");
    view = finder.findRequiredView(source, R.id.send_course_up, "field 'sendCourseUp'");
    target.sendCourseUp = finder.castView(view, R.id.send_course_up, "field 'sendCourseUp'");
    view = finder.findRequiredView(source, R.id.send_course_down, "field 'sendCourseDown'");
    target.sendCourseDown = finder.castView(view, R.id.send_course_down, "field 'sendCourseDown'");
    view = finder.findRequiredView(source, R.id.send_course_picture, "field 'sendCoursePicture'");
    target.sendCoursePicture = finder.castView(view, R.id.send_course_picture, "field 'sendCoursePicture'");
    view = finder.findRequiredView(source, R.id.send_course_ok, "field 'sendCourseOk'");
    target.sendCourseOk = finder.castView(view, R.id.send_course_ok, "field 'sendCourseOk'");
    // Next come the labels that show the value chosen for each row.
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'tvTheme'");
    target.tvTheme = finder.castView(view, R.id.tv_theme, "field 'tvTheme'");
    view = finder.findRequiredView(source, R.id.begin_time, "field 'beginTime'");
    target.beginTime = finder.castView(view, R.id.begin_time, "field 'beginTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.tv_locate, "field 'tvLocate'");
    target.tvLocate = finder.castView(view, R.id.tv_locate, "field 'tvLocate'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_guest, "field 'tvGuest'");
    target.tvGuest = finder.castView(view, R.id.tv_guest, "field 'tvGuest'");
    view = finder.findRequiredView(source, R.id.tv_persons, "field 'tvPersons'");
    target.tvPersons = finder.castView(view, R.id.tv_persons, "field 'tvPersons'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.tv_organization, "field 'tvOrganization'");
    target.tvOrganization = finder.castView(view, R.id.tv_organization, "field 'tvOrganization'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
  }

  /**
   * Clears, in the same order, every field that bind set, so the fragment keeps no view references
   * after its view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.sendCourseTheme = null;
    target.sendCourseBegin = null;
    target.sendCourseEnd = null;
    target.sendCourseLocate = null;
    target.sendCourseTeacher = null;
    target.sendCourseGuest = null;
    target.sendCoursePersons = null;
    target.sendCourseCost = null;
    target.sendCourseMark = null;
    target.sendCourseDescribe = null;
    target.sendCourseUp = null;
    target.sendCourseDown = null;
    target.sendCoursePicture = null;
    target.sendCourseOk = null;
    target.tvTheme = null;
    target.beginTime = null;
    target.endTime = null;
    target.tvLocate = null;
    target.tvTeacher = null;
    target.tvGuest = null;
    target.tvPersons = null;
    target.tvCost = null;
    target.tvMark = null;
    target.tvOrganization = null;
    target.tvDescription = null;
  }
}
