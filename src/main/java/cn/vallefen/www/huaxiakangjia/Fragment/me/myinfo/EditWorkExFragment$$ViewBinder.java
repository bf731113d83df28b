package cn.vallefen.www.huaxiakangjia.Fragment.me.myinfo;

import android.view.View;

import butterknife.ButterKnife;

public class EditWorkExFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.me.myinfo.EditWorkExFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled by a findRequiredView call and then a castView call. The first fails if
   * the layout has no view with that id, and the second fails if the view is not of the field's
   * type; the quoted field text names the field in either failure. The layout passed in must
   * therefore contain all ten ids, including work_experience_tv.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view until it is cast into its field.
    View view;
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.work_experience_tv, "field 'workExperienceTv'");
    target.workExperienceTv = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.work_experience_tv, "field 'workExperienceTv'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.add_work_ex_company, "field 'addWorkExCompany'");
    target.addWorkExCompany = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.add_work_ex_company, "field 'addWorkExCompany'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.add_work_ex_position, "field 'addWorkExPosition'");
    target.addWorkExPosition = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.add_work_ex_position, "field 'addWorkExPosition'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.tv_begin_time, "field 'tvBeginTime'");
    target.tvBeginTime = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.tv_begin_time, "field 'tvBeginTime'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.add_work_ex_begin_time, "field 'addWorkExBeginTime'");
    target.addWorkExBeginTime = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.add_work_ex_begin_time, "field 'addWorkExBeginTime'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.add_work_ex_end_time, "field 'addWorkExEndTime'");
    target.addWorkExEndTime = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.add_work_ex_end_time, "field 'addWorkExEndTime'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.hxkj_save_btn, "field 'hxkjSaveBtn'");
    target.hxkjSaveBtn = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.hxkj_save_btn, "field 'hxkjSaveBtn'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no reference to the old view tree once
   * ButterKnife.unbind runs in onDestroyView. Code that reads these fields before the next bind
   * gets null.
   */
  @Override
  public void unbind(T target) {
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
