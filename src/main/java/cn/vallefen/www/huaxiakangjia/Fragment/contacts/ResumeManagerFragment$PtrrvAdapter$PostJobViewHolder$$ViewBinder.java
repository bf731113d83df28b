/*
 * Connects the six views of one posted-job row to the holder's fields and releases them again.
 * bind looks up each id in the source with findRequiredView, which fails with the quoted field
 * description if the id is absent. castView then turns each view into the field's declared widget
 * type. unbind sets the same six fields to null so the holder stops referencing the row's views.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * T is bound to the row holder type, so each field assigned below must exist on that holder with a
 * matching widget type.
 */
public class ResumeManagerFragment$PtrrvAdapter$PostJobViewHolder$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.contacts.ResumeManagerFragment.PtrrvAdapter.PostJobViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.my_post_job_icon, "field 'myPostJobIcon'");
    target.myPostJobIcon = (ImageView) finder.castView(view, R.id.my_post_job_icon, "field 'myPostJobIcon'");
    view = (View) finder.findRequiredView(source, R.id.my_post_job_position, "field 'myPostJobPosition'");
    target.myPostJobPosition = (TextView) finder.castView(view, R.id.my_post_job_position, "field 'myPostJobPosition'");
    view = (View) finder.findRequiredView(source, R.id.my_post_job_location, "field 'myPostJobLocation'");
    target.myPostJobLocation = (TextView) finder.castView(view, R.id.my_post_job_location, "field 'myPostJobLocation'");
    view = (View) finder.findRequiredView(source, R.id.my_post_job_money, "field 'myPostJobMoney'");
    target.myPostJobMoney = (TextView) finder.castView(view, R.id.my_post_job_money, "field 'myPostJobMoney'");
    view = (View) finder.findRequiredView(source, R.id.my_post_job_check, "field 'myPostJobCheck'");
    target.myPostJobCheck = (TextView) finder.castView(view, R.id.my_post_job_check, "field 'myPostJobCheck'");
    view = (View) finder.findRequiredView(source, R.id.my_post_job_time, "field 'myPostJobTime'");
    target.myPostJobTime = (TextView) finder.castView(view, R.id.my_post_job_time, "field 'myPostJobTime'");
  }

  /**
   * Only the holder's fields are cleared; the views themselves and the row layout are left as they
   * are.
   */
  @Override
  public void unbind(T target) {
    target.myPostJobIcon = null;
    target.myPostJobPosition = null;
    target.myPostJobLocation = null;
    target.myPostJobMoney = null;
    target.myPostJobCheck = null;
    target.myPostJobTime = null;
  }
}
