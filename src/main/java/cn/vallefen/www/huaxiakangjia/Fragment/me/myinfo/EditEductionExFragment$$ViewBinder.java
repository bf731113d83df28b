/*
 * Connects the ten view fields of an EditWorkExFragment to the views of an inflated layout, and
 * clears them again when the view is destroyed. bind sets each field from its id, and unbind nulls
 * the same ten fields, so the fragment only holds these widgets between the two calls.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.myinfo;

import android.view.View;

import butterknife.ButterKnife;

public class EditEductionExFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.me.myinfo.EditEductionExFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled by a findRequiredView call and then a castView call. The first fails if
   * the layout has no view with that id, and the second fails if the view is not of the field's
   * declared type; the quoted field text names the field in either failure. Every view is
   * required, so the layout passed in must contain all eleven ids, including the level row and its
   * text.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view until it is cast into its field on the target.
    View view;
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.tv_begin_time, "field 'tvBeginTime'");
    target.tvBeginTime = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.tv_begin_time, "field 'tvBeginTime'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.hxkj_save_btn, "field 'hxkjSaveBtn'");
    target.hxkjSaveBtn = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.hxkj_save_btn, "field 'hxkjSaveBtn'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.add_eduction_ex_company, "field 'addEductionExCompany'");
    target.addEductionExCompany = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.add_eduction_ex_company, "field 'addEductionExCompany'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.add_eduction_ex_position, "field 'addEductionExPosition'");
    target.addEductionExPosition = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.add_eduction_ex_position, "field 'addEductionExPosition'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.add_eduction_ex_level, "field 'addEductionExLevel'");
    target.addEductionExLevel = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.add_eduction_ex_level, "field 'addEductionExLevel'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.add_eduction_ex_begin_time, "field 'addEductionExBeginTime'");
    target.addEductionExBeginTime = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.add_eduction_ex_begin_time, "field 'addEductionExBeginTime'");
    view = finder.findRequiredView(source, cn.vallefen.www.huaxiakangjia.R.id.add_eduction_ex_end_time, "field 'addEductionExEndTime'");
    target.addEductionExEndTime = finder.castView(view, cn.vallefen.www.huaxiakangjia.R.id.add_eduction_ex_end_time, "field 'addEductionExEndTime'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no reference to the destroyed view tree
   * once ButterKnife.unbind runs in onDestroyView. Code that reads these fields before the next
   * bind gets null.
   */
  @Override
  public void unbind(T target) {
    target.tvCompany = null;
    target.tvPosition = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.hxkjSaveBtn = null;
    target.addEductionExCompany = null;
    target.addEductionExPosition = null;
    target.tvLevel = null;
    target.addEductionExLevel = null;
    target.addEductionExBeginTime = null;
    target.addEductionExEndTime = null;
  }
}
