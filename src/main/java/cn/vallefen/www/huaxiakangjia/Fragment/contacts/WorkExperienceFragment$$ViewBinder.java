/*
 * Copies views out of the fragment's inflated layout into the matching fields of a
 * WorkExperienceFragment, and clears those fields again later. bind looks up each of twelve ids in
 * source through the finder, requires every one to be present, and casts each view to the type of
 * its field. unbind sets the same twelve fields back to null. The fragment calls ButterKnife.bind
 * right after inflating its layout and ButterKnife.unbind in onDestroyView, and these route to the
 * two methods here, so the fields hold views only between those calls.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class WorkExperienceFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.contacts.WorkExperienceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Called with the fragment as target and its freshly inflated root view as source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of calls first finds the view, then casts it
    // and assigns the field. The quoted field name only serves to describe the failure when an id
    // is missing from the layout or the view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.work_experience_tv, "field 'workExperienceTv'");
    target.workExperienceTv = finder.castView(view, R.id.work_experience_tv, "field 'workExperienceTv'");
    view = finder.findRequiredView(source, R.id.company_fragment_work_experience_tv, "field 'companyFragmentWorkExperienceTv'");
    target.companyFragmentWorkExperienceTv = finder.castView(view, R.id.company_fragment_work_experience_tv, "field 'companyFragmentWorkExperienceTv'");
    view = finder.findRequiredView(source, R.id.company_fragment_work_experience_rl, "field 'companyFragmentWorkExperienceRl'");
    target.companyFragmentWorkExperienceRl = finder.castView(view, R.id.company_fragment_work_experience_rl, "field 'companyFragmentWorkExperienceRl'");
    view = finder.findRequiredView(source, R.id.post_fragment_work_experience_tv, "field 'postFragmentWorkExperienceTv'");
    target.postFragmentWorkExperienceTv = finder.castView(view, R.id.post_fragment_work_experience_tv, "field 'postFragmentWorkExperienceTv'");
    view = finder.findRequiredView(source, R.id.post_fragment_work_experience_rl, "field 'postFragmentWorkExperienceRl'");
    target.postFragmentWorkExperienceRl = finder.castView(view, R.id.post_fragment_work_experience_rl, "field 'postFragmentWorkExperienceRl'");
    view = finder.findRequiredView(source, R.id.start_time_fragment_work_experience_tv, "field 'startTimeFragmentWorkExperienceTv'");
    target.startTimeFragmentWorkExperienceTv = finder.castView(view, R.id.start_time_fragment_work_experience_tv, "field 'startTimeFragmentWorkExperienceTv'");
    view = finder.findRequiredView(source, R.id.start_time_fragment_work_experience_rl, "field 'startTimeFragmentWorkExperienceRl'");
    target.startTimeFragmentWorkExperienceRl = finder.castView(view, R.id.start_time_fragment_work_experience_rl, "field 'startTimeFragmentWorkExperienceRl'");
    view = finder.findRequiredView(source, R.id.end_time_fragment_work_experience_tv, "field 'endTimeFragmentWorkExperienceTv'");
    target.endTimeFragmentWorkExperienceTv = finder.castView(view, R.id.end_time_fragment_work_experience_tv, "field 'endTimeFragmentWorkExperienceTv'");
    view = finder.findRequiredView(source, R.id.end_time_fragment_work_experience_rl, "field 'endTimeFragmentWorkExperienceRl'");
    target.endTimeFragmentWorkExperienceRl = finder.castView(view, R.id.end_time_fragment_work_experience_rl, "field 'endTimeFragmentWorkExperienceRl'");
    view = finder.findRequiredView(source, R.id.fragment_work_experience_edit, "field 'fragmentWorkExperienceEdit'");
    target.fragmentWorkExperienceEdit = finder.castView(view, R.id.fragment_work_experience_edit, "field 'fragmentWorkExperienceEdit'");
    view = finder.findRequiredView(source, R.id.limit_work_experience_tv, "field 'limitWorkExperienceTv'");
    target.limitWorkExperienceTv = finder.castView(view, R.id.limit_work_experience_tv, "field 'limitWorkExperienceTv'");
    // The save button is bound as a Button, so the view at this id must be a Button or a subclass
    // of it, otherwise the cast step fails.
    view = finder.findRequiredView(source, R.id.hxkj_save_btn, "field 'hxkjSaveBtn'");
    target.hxkjSaveBtn = finder.castView(view, R.id.hxkj_save_btn, "field 'hxkjSaveBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the references to the destroyed view tree; code in the fragment
    // must not read these fields again until bind runs on a new view.
    target.workExperienceTv = null;
    target.companyFragmentWorkExperienceTv = null;
    target.companyFragmentWorkExperienceRl = null;
    target.postFragmentWorkExperienceTv = null;
    target.postFragmentWorkExperienceRl = null;
    target.startTimeFragmentWorkExperienceTv = null;
    target.startTimeFragmentWorkExperienceRl = null;
    target.endTimeFragmentWorkExperienceTv = null;
    target.endTimeFragmentWorkExperienceRl = null;
    target.fragmentWorkExperienceEdit = null;
    target.limitWorkExperienceTv = null;
    target.hxkjSaveBtn = null;
  }
}
