/*
 * Looks up each required view of the occupational info layout by id, casts it to its widget type
 * and stores it in the matching field of the fragment. unbind then clears all seven fields so the
 * fragment keeps no views after its view is gone.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class OccupationalInfoFragment$$ViewBinder<T extends OccupationalInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find and cast pair fails with the quoted field description if the id is missing from
    // the layout or the view has another type, so removing or retyping one of these views in the
    // layout breaks binding here.
    view = (View) finder.findRequiredView(source, R.id.pay_tv, "field 'payTv'");
    target.payTv = (TextView) finder.castView(view, R.id.pay_tv, "field 'payTv'");
    view = (View) finder.findRequiredView(source, R.id.pay_rl, "field 'payRl'");
    target.payRl = (RelativeLayout) finder.castView(view, R.id.pay_rl, "field 'payRl'");
    view = (View) finder.findRequiredView(source, R.id.direction_tv, "field 'directionTv'");
    target.directionTv = (TextView) finder.castView(view, R.id.direction_tv, "field 'directionTv'");
    view = (View) finder.findRequiredView(source, R.id.direction_rl, "field 'directionRl'");
    target.directionRl = (RelativeLayout) finder.castView(view, R.id.direction_rl, "field 'directionRl'");
    view = (View) finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'");
    target.ageTv = (TextView) finder.castView(view, R.id.age_tv, "field 'ageTv'");
    view = (View) finder.findRequiredView(source, R.id.age_rl, "field 'ageRl'");
    target.ageRl = (RelativeLayout) finder.castView(view, R.id.age_rl, "field 'ageRl'");
    view = (View) finder.findRequiredView(source, R.id.hxkj_save_btn, "field 'hxkjSaveBtn'");
    target.hxkjSaveBtn = (Button) finder.castView(view, R.id.hxkj_save_btn, "field 'hxkjSaveBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the seven fields that bind sets; a field added to bind should also be cleared
    // here.
    target.payTv = null;
    target.payRl = null;
    target.directionTv = null;
    target.directionRl = null;
    target.ageTv = null;
    target.ageRl = null;
    target.hxkjSaveBtn = null;
  }
}
