/*
 * Copies the views of ActivityClickButton's layout into its public widget fields and clears them
 * again. bind looks up each of six ids in the source, casts the view to the field's type and
 * assigns it. unbind sets the same six fields back to null.
 */
package cn.vallefen.www.huaxiakangjia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class ActivityClickButton$$ViewBinder<T extends ActivityClickButton> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes every id mandatory: ButterKnife throws if the id is absent from the
   * layout, so binding must happen after setContentView. The quoted string names the field in that
   * error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_fl, "field 'buttonFl'");
    target.buttonFl = (FrameLayout) finder.castView(view, R.id.button_fl, "field 'buttonFl'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (RelativeLayout) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.iv_sgq_comment_back, "field 'commentBack'");
    target.commentBack = (ImageView) finder.castView(view, R.id.iv_sgq_comment_back, "field 'commentBack'");
    view = finder.findRequiredView(source, R.id.iv_sgq_comment_send, "field 'commentSend'");
    target.commentSend = (ImageView) finder.castView(view, R.id.iv_sgq_comment_send, "field 'commentSend'");
    view = finder.findRequiredView(source, R.id.et_sgq_comment_input, "field 'commentInput'");
    target.commentInput = (EditText) finder.castView(view, R.id.et_sgq_comment_input, "field 'commentInput'");
    view = finder.findRequiredView(source, R.id.bottom_input, "field 'commentRL'");
    target.commentRL = (LinearLayout) finder.castView(view, R.id.bottom_input, "field 'commentRL'");
  }

  /**
   * Must clear exactly the fields bind sets. A field added to bind but not here keeps its view
   * reference after unbind.
   */
  @Override public void unbind(T target) {
    target.buttonFl = null;
    target.progressBar = null;
    target.commentBack = null;
    target.commentSend = null;
    target.commentInput = null;
    target.commentRL = null;
  }
}
