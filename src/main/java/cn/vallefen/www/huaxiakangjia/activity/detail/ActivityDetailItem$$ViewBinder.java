/*
 * Binds seven views from ActivityDetailItem's layout into the activity's fields through
 * ButterKnife's Finder, and clears them again on unbind. bind looks up each required id in the
 * source and casts it to the field's type. unbind sets the same seven fields to null so the views
 * are not held after teardown.
 */
package cn.vallefen.www.huaxiakangjia.activity.detail;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class ActivityDetailItem$$ViewBinder<T extends ActivityDetailItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A required lookup reports the quoted field name if the id is absent from the source.
    // castView then casts the found view to the type of the field being assigned.
    view = finder.findRequiredView(source, R.id.detail_item_fl, "field 'detailItemFl'");
    target.detailItemFl = finder.castView(view, R.id.detail_item_fl, "field 'detailItemFl'");
    view = finder.findRequiredView(source, R.id.iv_sgq_comment_back, "field 'commentBack'");
    target.commentBack = finder.castView(view, R.id.iv_sgq_comment_back, "field 'commentBack'");
    view = finder.findRequiredView(source, R.id.iv_sgq_comment_send, "field 'commentSend'");
    target.commentSend = finder.castView(view, R.id.iv_sgq_comment_send, "field 'commentSend'");
    view = finder.findRequiredView(source, R.id.et_sgq_comment_input, "field 'commentInput'");
    target.commentInput = finder.castView(view, R.id.et_sgq_comment_input, "field 'commentInput'");
    view = finder.findRequiredView(source, R.id.bottom_input, "field 'commentRL'");
    target.commentRL = finder.castView(view, R.id.bottom_input, "field 'commentRL'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.fl_up_bg, "field 'fl_up_bg'");
    target.fl_up_bg = finder.castView(view, R.id.fl_up_bg, "field 'fl_up_bg'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigned.
    target.detailItemFl = null;
    target.commentBack = null;
    target.commentSend = null;
    target.commentInput = null;
    target.commentRL = null;
    target.progressBar = null;
    target.fl_up_bg = null;
  }
}
