/*
 * Connects the six row views of the posted-job view holder to its fields by view id in bind, and
 * sets the same six fields back to null in unbind. Each view is looked up in the source and cast
 * to the field's declared type.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class PigeonholeResumeListFragment$PtrrvAdapter$PostJobViewHolder$$ViewBinder<T extends PigeonholeResumeListFragment.PtrrvAdapter.PostJobViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error when an id is missing from the source, and the quoted text
   * names the field in that error. castView then converts the found view to the field's type,
   * either ImageView or TextView.
   */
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
   * Nulling each field drops the holder's references to the row views.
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
