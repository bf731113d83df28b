/*
 * Binds the six views that MeSettingsFragment marks with @Bind, and clears them again on unbind.
 * bind looks each view up by resource id inside source, then casts it to the field's declared type
 * before storing it on the target. unbind nulls the same six fields so the fragment holds no view
 * references after its view is gone.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class MeSettingsFragment$$ViewBinder<T extends MeSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field if the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.clear_cache, "field 'clearCache'");
    target.clearCache = finder.castView(view, R.id.clear_cache, "field 'clearCache'");
    view = finder.findRequiredView(source, R.id.suggestion, "field 'suggestion'");
    target.suggestion = finder.castView(view, R.id.suggestion, "field 'suggestion'");
    view = finder.findRequiredView(source, R.id.to_zan_me, "field 'toZanMe'");
    target.toZanMe = finder.castView(view, R.id.to_zan_me, "field 'toZanMe'");
    view = finder.findRequiredView(source, R.id.update_version, "field 'updateVersion'");
    target.updateVersion = finder.castView(view, R.id.update_version, "field 'updateVersion'");
    view = finder.findRequiredView(source, R.id.exit, "field 'exit'");
    target.exit = finder.castView(view, R.id.exit, "field 'exit'");
    view = finder.findRequiredView(source, R.id.cache_size, "field 'cache_size'");
    target.cache_size = finder.castView(view, R.id.cache_size, "field 'cache_size'");
  }

  /**
   * These are the same six fields as in bind; a field added to one method must be added to the
   * other.
   */
  @Override public void unbind(T target) {
    target.clearCache = null;
    target.suggestion = null;
    target.toZanMe = null;
    target.updateVersion = null;
    target.exit = null;
    target.cache_size = null;
  }
}
