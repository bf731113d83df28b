/*
 * Binds the album_image view of a grid cell to the holder's imageView field, failing at bind time
 * if the layout lacks that id, and nulls the field on unbind.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class DynamicGridAdapter$ViewHolder$$ViewBinder<T extends DynamicGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.album_image, "field 'imageView'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
  }
}
