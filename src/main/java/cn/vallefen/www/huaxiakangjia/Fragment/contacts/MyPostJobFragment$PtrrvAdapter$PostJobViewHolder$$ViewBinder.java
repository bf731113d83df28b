/*
 * Binds the six views of one posted-job row into a PostJobViewHolder: icon, position, location,
 * salary, a clickable check label and time. bind finds each id in source with findRequiredView,
 * which fails naming the quoted field when the id is missing. castView converts each view to its
 * field's type, and unbind nulls all six. The holder's constructor triggers bind once for each
 * inflated row.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class MyPostJobFragment$PtrrvAdapter$PostJobViewHolder$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.contacts.MyPostJobFragment.PtrrvAdapter.PostJobViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_post_job_icon, "field 'myPostJobIcon'");
    target.myPostJobIcon = finder.castView(view, R.id.my_post_job_icon, "field 'myPostJobIcon'");
    view = finder.findRequiredView(source, R.id.my_post_job_position, "field 'myPostJobPosition'");
    target.myPostJobPosition = finder.castView(view, R.id.my_post_job_position, "field 'myPostJobPosition'");
    view = finder.findRequiredView(source, R.id.my_post_job_location, "field 'myPostJobLocation'");
    target.myPostJobLocation = finder.castView(view, R.id.my_post_job_location, "field 'myPostJobLocation'");
    view = finder.findRequiredView(source, R.id.my_post_job_money, "field 'myPostJobMoney'");
    target.myPostJobMoney = finder.castView(view, R.id.my_post_job_money, "field 'myPostJobMoney'");
    view = finder.findRequiredView(source, R.id.my_post_job_check, "field 'myPostJobCheck'");
    target.myPostJobCheck = finder.castView(view, R.id.my_post_job_check, "field 'myPostJobCheck'");
    view = finder.findRequiredView(source, R.id.my_post_job_time, "field 'myPostJobTime'");
    target.myPostJobTime = finder.castView(view, R.id.my_post_job_time, "field 'myPostJobTime'");
  }

  /**
   * After this the holder keeps none of the six references and must be bound again before rows can
   * be filled.
   */
  @Override public void unbind(T target) {
    target.myPostJobIcon = null;
    target.myPostJobPosition = null;
    target.myPostJobLocation = null;
    target.myPostJobMoney = null;
    target.myPostJobCheck = null;
    target.myPostJobTime = null;
  }
}
