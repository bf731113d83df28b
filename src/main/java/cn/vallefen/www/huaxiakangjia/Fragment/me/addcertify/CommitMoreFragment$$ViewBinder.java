/*
 * Copies the four views that CommitMoreFragment marks with @Bind into its fields: each one is
 * looked up by resource id in the given source and cast to the field's type. unbind later clears
 * the same four fields.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.addcertify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.MarkStreamLayout;

public class CommitMoreFragment$$ViewBinder<T extends CommitMoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not found, so the
    // inflated layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.add_picture, "field 'addPicture'");
    target.addPicture = (ImageView) finder.castView(view, R.id.add_picture, "field 'addPicture'");
    view = finder.findRequiredView(source, R.id.tv_dietitian_level, "field 'tvDietitianLevel'");
    target.tvDietitianLevel = (TextView) finder.castView(view, R.id.tv_dietitian_level, "field 'tvDietitianLevel'");
    view = finder.findRequiredView(source, R.id.ll_dietitian_level, "field 'llDietitianLevel'");
    target.llDietitianLevel = (LinearLayout) finder.castView(view, R.id.ll_dietitian_level, "field 'llDietitianLevel'");
    view = finder.findRequiredView(source, R.id.mark_stream, "field 'markStream'");
    target.markStream = (MarkStreamLayout) finder.castView(view, R.id.mark_stream, "field 'markStream'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView, so the fragment holds no
    // view references after its view is gone.
    target.addPicture = null;
    target.tvDietitianLevel = null;
    target.llDietitianLevel = null;
    target.markStream = null;
  }
}
