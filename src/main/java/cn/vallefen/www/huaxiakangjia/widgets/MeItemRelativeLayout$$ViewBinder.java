/*
 * ButterKnife binder for MeItemRelativeLayout: bind looks up the three required child views in
 * source by id and casts them into the target's fields, and unbind clears those fields.
 */
package cn.vallefen.www.huaxiakangjia.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class MeItemRelativeLayout$$ViewBinder<T extends MeItemRelativeLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails if the id is missing; the quoted field name is used only in that
    // error message.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
  }

  @Override
  public void unbind(T target) {
    target.iv_image = null;
    target.tv_des = null;
    target.ivArrow = null;
  }
}
