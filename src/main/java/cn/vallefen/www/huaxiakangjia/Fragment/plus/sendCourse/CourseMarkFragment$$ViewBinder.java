/*
 * Copies four views of the course tag layout into the matching fields of a CourseMarkFragment, and
 * clears them again. bind looks up each id with findRequiredView and uses castView to give it the
 * field's declared type. unbind sets the same four fields to null so the fragment stops holding
 * views that have been destroyed.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus.sendCourse;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class CourseMarkFragment$$ViewBinder<T extends CourseMarkFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required: if the layout lacks one of these ids, the call fails, and the quoted
   * string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mark1, "field 'tvMark1'");
    target.tvMark1 = finder.castView(view, R.id.tv_mark1, "field 'tvMark1'");
    view = finder.findRequiredView(source, R.id.tv_mark2, "field 'tvMark2'");
    target.tvMark2 = finder.castView(view, R.id.tv_mark2, "field 'tvMark2'");
    view = finder.findRequiredView(source, R.id.tv_mark3, "field 'tvMark3'");
    target.tvMark3 = finder.castView(view, R.id.tv_mark3, "field 'tvMark3'");
    view = finder.findRequiredView(source, R.id.party_mark_ok, "field 'partyMarkOk'");
    target.partyMarkOk = finder.castView(view, R.id.party_mark_ok, "field 'partyMarkOk'");
  }

  @Override public void unbind(T target) {
    target.tvMark1 = null;
    target.tvMark2 = null;
    target.tvMark3 = null;
    target.partyMarkOk = null;
  }
}
