/*
 * Fills a MyPostPositionFragment.ViewHolder's portrait image and three text fields from one list
 * row view, and nulls them on unbind.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.mypost;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class MyPostPositionFragment$ViewHolder$$ViewBinder<T extends MyPostPositionFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id is required, so an item layout lacking iv_portrait, tv_position, tv_salary or
    // tv_post_time fails when the holder is built, not later on a null field.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'");
    target.tvSalary = finder.castView(view, R.id.tv_salary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.tv_post_time, "field 'tvPostTime'");
    target.tvPostTime = finder.castView(view, R.id.tv_post_time, "field 'tvPostTime'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding only drops the four references; the row view itself is left as it is.
    target.ivPortrait = null;
    target.tvPosition = null;
    target.tvSalary = null;
    target.tvPostTime = null;
  }
}
