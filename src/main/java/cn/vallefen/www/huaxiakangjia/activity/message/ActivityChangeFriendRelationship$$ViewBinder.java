/*
 * Wires the eight @Bind fields of ActivityChangeFriendRelationship, four text labels and four
 * views with tbtn ids, to the views in its layout, and unbind clears them again.
 */
package cn.vallefen.www.huaxiakangjia.activity.message;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class ActivityChangeFriendRelationship$$ViewBinder<T extends ActivityChangeFriendRelationship> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id aborts binding with the quoted field name.
   * castView takes its target type from the field, so apply_v3_tbtn is cast to TextView while the
   * other three tbtn views are cast to ToggleButton.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.apply_v3_tbtn, "field 'applyV3Tbtn'");
    target.applyV3Tbtn = finder.castView(view, R.id.apply_v3_tbtn, "field 'applyV3Tbtn'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.apply_v2_tbtn, "field 'applyV2Tbtn'");
    target.applyV2Tbtn = finder.castView(view, R.id.apply_v2_tbtn, "field 'applyV2Tbtn'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.apply_v1_tbtn, "field 'applyV1Tbtn'");
    target.applyV1Tbtn = finder.castView(view, R.id.apply_v1_tbtn, "field 'applyV1Tbtn'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.cancel_tbtn, "field 'cancelTbtn'");
    target.cancelTbtn = finder.castView(view, R.id.cancel_tbtn, "field 'cancelTbtn'");
  }

  /**
   * Setting every field to null lets the activity drop its view references, and any field read
   * after unbind is null.
   */
  @Override public void unbind(T target) {
    target.tv3 = null;
    target.applyV3Tbtn = null;
    target.tv2 = null;
    target.applyV2Tbtn = null;
    target.tv1 = null;
    target.applyV1Tbtn = null;
    target.tvCancel = null;
    target.cancelTbtn = null;
  }
}
