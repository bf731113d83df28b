/*
 * Fills the eleven view fields of an AddEductionExFragment from an inflated layout and clears them
 * again on teardown. bind looks up each id and casts it to the field's declared type. unbind sets
 * every field back to null.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.myinfo;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class AddEductionExFragment$$ViewBinder<T extends AddEductionExFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the layout must contain all eleven ids. A missing id, or a view
   * whose type does not match its field, fails here rather than later in the fragment. Lookups run
   * in declaration order, so the first bad id stops the rest.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime'");
    target.tvBeginTime = finder.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.hxkj_save_btn, "field 'hxkjSaveBtn'");
    target.hxkjSaveBtn = finder.castView(view, R.id.hxkj_save_btn, "field 'hxkjSaveBtn'");
    view = finder.findRequiredView(source, R.id.add_eduction_ex_company, "field 'addEductionExCompany'");
    target.addEductionExCompany = finder.castView(view, R.id.add_eduction_ex_company, "field 'addEductionExCompany'");
    view = finder.findRequiredView(source, R.id.add_eduction_ex_position, "field 'addEductionExPosition'");
    target.addEductionExPosition = finder.castView(view, R.id.add_eduction_ex_position, "field 'addEductionExPosition'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.add_eduction_ex_level, "field 'addEductionExLevel'");
    target.addEductionExLevel = finder.castView(view, R.id.add_eduction_ex_level, "field 'addEductionExLevel'");
    view = finder.findRequiredView(source, R.id.add_eduction_ex_begin_time, "field 'addEductionExBeginTime'");
    target.addEductionExBeginTime = finder.castView(view, R.id.add_eduction_ex_begin_time, "field 'addEductionExBeginTime'");
    view = finder.findRequiredView(source, R.id.add_eduction_ex_end_time, "field 'addEductionExEndTime'");
    target.addEductionExEndTime = finder.castView(view, R.id.add_eduction_ex_end_time, "field 'addEductionExEndTime'");
  }

  /**
   * Nulls all eleven fields in one pass. Any fragment code that runs after this and touches a
   * bound field gets a NullPointerException, so listeners must not fire past onDestroyView.
   */
  @Override public void unbind(T target) {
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
