/*
 * Connects a header row's ItemHeadViewHolder fields to their views. bind looks up each id in
 * source through the ButterKnife finder, which requires the view to exist, then casts it into the
 * field. unbind sets both fields back to null.
 */
package cn.vallefen.www.huaxiakangjia.adapter.jobAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class PositionSquareAdapter$ItemHeadViewHolder$$ViewBinder<T extends PositionSquareAdapter.ItemHeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_resume_num_tv, "field 'newResumeNumTv'");
    target.newResumeNumTv = finder.castView(view, R.id.new_resume_num_tv, "field 'newResumeNumTv'");
    view = finder.findRequiredView(source, R.id.new_resume_num_rl, "field 'newResumeNumRl'");
    target.newResumeNumRl = finder.castView(view, R.id.new_resume_num_rl, "field 'newResumeNumRl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields drops the holder's references to the header row's views.
    target.newResumeNumTv = null;
    target.newResumeNumRl = null;
  }
}
