/*
 * Connects the sixteen fields of MyOrderAdapter.ViewHolder to the views of one order row for
 * Butter Knife. bind looks up each id under the source view and casts the view into the matching
 * field. unbind sets each of those same fields back to null.
 */
package cn.vallefen.www.huaxiakangjia.adapter.me.myorder;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * The bound T lets one binder fill the holder or any subclass of it. ButterKnife.bind(this, view)
 * in the holder's constructor finds this binder by its class name.
 */
public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is absent from the inflated row, findRequiredView throws
   * with the quoted field text, so binding stops at once rather than leaving a field null.
   * castView then casts to the field's declared type, so a layout view of another type also fails
   * here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each pair: the id is found first, then cast and stored
    // in the field of the same name.
    view = finder.findRequiredView(source, R.id.order_name, "field 'orderName'");
    target.orderName = finder.castView(view, R.id.order_name, "field 'orderName'");
    view = finder.findRequiredView(source, R.id.order_going, "field 'orderGoing'");
    target.orderGoing = finder.castView(view, R.id.order_going, "field 'orderGoing'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv_my_order_teacher, "field 'tvMyOrderTeacher'");
    target.tvMyOrderTeacher = finder.castView(view, R.id.tv_my_order_teacher, "field 'tvMyOrderTeacher'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv_my_order_address, "field 'tvMyOrderAddress'");
    target.tvMyOrderAddress = finder.castView(view, R.id.tv_my_order_address, "field 'tvMyOrderAddress'");
    view = finder.findRequiredView(source, R.id.tv_my_order_price0, "field 'tvMyOrderPrice0'");
    target.tvMyOrderPrice0 = finder.castView(view, R.id.tv_my_order_price0, "field 'tvMyOrderPrice0'");
    view = finder.findRequiredView(source, R.id.tv_my_order_price, "field 'tvMyOrderPrice'");
    target.tvMyOrderPrice = finder.castView(view, R.id.tv_my_order_price, "field 'tvMyOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_my_order_delete, "field 'tvMyOrderDelete'");
    target.tvMyOrderDelete = finder.castView(view, R.id.tv_my_order_delete, "field 'tvMyOrderDelete'");
    view = finder.findRequiredView(source, R.id.tv_my_order_evaluate, "field 'tvMyOrderEvaluate'");
    target.tvMyOrderEvaluate = finder.castView(view, R.id.tv_my_order_evaluate, "field 'tvMyOrderEvaluate'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.tv_my_order_start_time, "field 'tvMyOrderStartTime'");
    target.tvMyOrderStartTime = finder.castView(view, R.id.tv_my_order_start_time, "field 'tvMyOrderStartTime'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv_my_order_end_time, "field 'tvMyOrderEndTime'");
    target.tvMyOrderEndTime = finder.castView(view, R.id.tv_my_order_end_time, "field 'tvMyOrderEndTime'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so the holder keeps no reference to the
   * row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.orderName = null;
    target.orderGoing = null;
    target.ivPortrait = null;
    target.tv1 = null;
    target.tvMyOrderTeacher = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvMyOrderAddress = null;
    target.tvMyOrderPrice0 = null;
    target.tvMyOrderPrice = null;
    target.tvMyOrderDelete = null;
    target.tvMyOrderEvaluate = null;
    target.ll = null;
    target.tvMyOrderStartTime = null;
    target.tv4 = null;
    target.tvMyOrderEndTime = null;
  }
}
