/*
 * Fills the ten view fields of an AddWorkExFragment from an inflated layout and clears them on
 * teardown. Each field's view is looked up by id and cast to that field's type.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.myinfo;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class AddWorkExFragment$$ViewBinder<T extends AddWorkExFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * All ten ids are required. A missing id or a wrongly typed view fails during binding, before
   * the fragment uses any field. workExperienceTv, tvCompany and tvPosition are bound here even
   * though the fragment only uses tvBeginTime and tvEndTime among its text views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_experience_tv, "field 'workExperienceTv'");
    target.workExperienceTv = finder.castView(view, R.id.work_experience_tv, "field 'workExperienceTv'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.add_work_ex_company, "field 'addWorkExCompany'");
    target.addWorkExCompany = finder.castView(view, R.id.add_work_ex_company, "field 'addWorkExCompany'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.add_work_ex_position, "field 'addWorkExPosition'");
    target.addWorkExPosition = finder.castView(view, R.id.add_work_ex_position, "field 'addWorkExPosition'");
    view = finder.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime'");
    target.tvBeginTime = finder.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'");
    view = finder.findRequiredView(source, R.id.add_work_ex_begin_time, "field 'addWorkExBeginTime'");
    target.addWorkExBeginTime = finder.castView(view, R.id.add_work_ex_begin_time, "field 'addWorkExBeginTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.add_work_ex_end_time, "field 'addWorkExEndTime'");
    target.addWorkExEndTime = finder.castView(view, R.id.add_work_ex_end_time, "field 'addWorkExEndTime'");
    view = finder.findRequiredView(source, R.id.hxkj_save_btn, "field 'hxkjSaveBtn'");
    target.hxkjSaveBtn = finder.castView(view, R.id.hxkj_save_btn, "field 'hxkjSaveBtn'");
  }

  /**
   * Resets all ten fields to null. A click or picker callback that fires after this and writes to
   * a text view would hit a null field.
   */
  @Override public void unbind(T target) {
    target.workExperienceTv = null;
    target.tvCompany = null;
    target.addWorkExCompany = null;
    target.tvPosition = null;
    target.addWorkExPosition = null;
    target.tvBeginTime = null;
    target.addWorkExBeginTime = null;
    target.tvEndTime = null;
    target.addWorkExEndTime = null;
    target.hxkjSaveBtn = null;
  }
}
