/*
 * Connects the education-experience fragment to its inflated layout. bind looks up each of the
 * fourteen views by resource id in source and stores it in the matching field of target, and
 * unbind clears those same fields again. The fields are written directly on the target, so in the
 * fragment they must stay non-private and keep the names used here. The fragment calls bind while
 * it builds its view and unbind in onDestroyView; after unbind every view field of the target is
 * null.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * T is bounded by the fragment type so that every assignment below can reach its package-visible
 * fields without casting the target.
 */
public class EducationExperienceFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.contacts.EducationExperienceFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first requires the view to exist in source, then casts it to the field's
   * declared type. The quoted description goes into the library's error when a view is missing or
   * has the wrong type. A layout change that drops or retypes one of these ids therefore fails at
   * bind time, not later as a null field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup; only the field assignment keeps each reference.
    view = finder.findRequiredView(source, R.id.education_experience_tv, "field 'educationExperienceTv'");
    target.educationExperienceTv = finder.castView(view, R.id.education_experience_tv, "field 'educationExperienceTv'");
    view = finder.findRequiredView(source, R.id.school_fragment_education_experience_tv, "field 'schoolFragmentEducationExperienceTv'");
    target.schoolFragmentEducationExperienceTv = finder.castView(view, R.id.school_fragment_education_experience_tv, "field 'schoolFragmentEducationExperienceTv'");
    view = finder.findRequiredView(source, R.id.school_fragment_education_experience_rl, "field 'schoolFragmentEducationExperienceRl'");
    target.schoolFragmentEducationExperienceRl = finder.castView(view, R.id.school_fragment_education_experience_rl, "field 'schoolFragmentEducationExperienceRl'");
    view = finder.findRequiredView(source, R.id.major_fragment_education_experience_tv, "field 'majorFragmentEducationExperienceTv'");
    target.majorFragmentEducationExperienceTv = finder.castView(view, R.id.major_fragment_education_experience_tv, "field 'majorFragmentEducationExperienceTv'");
    view = finder.findRequiredView(source, R.id.major_fragment_education_experience_rl, "field 'majorFragmentEducationExperienceRl'");
    target.majorFragmentEducationExperienceRl = finder.castView(view, R.id.major_fragment_education_experience_rl, "field 'majorFragmentEducationExperienceRl'");
    view = finder.findRequiredView(source, R.id.education_background_fragment_education_experience_tv, "field 'educationBackgroundFragmentEducationExperienceTv'");
    target.educationBackgroundFragmentEducationExperienceTv = finder.castView(view, R.id.education_background_fragment_education_experience_tv, "field 'educationBackgroundFragmentEducationExperienceTv'");
    view = finder.findRequiredView(source, R.id.education_background_fragment_education_experience_rl, "field 'educationBackgroundFragmentEducationExperienceRl'");
    target.educationBackgroundFragmentEducationExperienceRl = finder.castView(view, R.id.education_background_fragment_education_experience_rl, "field 'educationBackgroundFragmentEducationExperienceRl'");
    view = finder.findRequiredView(source, R.id.start_time_fragment_education_experience_tv, "field 'startTimeFragmentEducationExperienceTv'");
    target.startTimeFragmentEducationExperienceTv = finder.castView(view, R.id.start_time_fragment_education_experience_tv, "field 'startTimeFragmentEducationExperienceTv'");
    view = finder.findRequiredView(source, R.id.start_time_fragment_education_experience_rl, "field 'startTimeFragmentEducationExperienceRl'");
    target.startTimeFragmentEducationExperienceRl = finder.castView(view, R.id.start_time_fragment_education_experience_rl, "field 'startTimeFragmentEducationExperienceRl'");
    view = finder.findRequiredView(source, R.id.end_time_fragment_education_experience_tv, "field 'endTimeFragmentEducationExperienceTv'");
    target.endTimeFragmentEducationExperienceTv = finder.castView(view, R.id.end_time_fragment_education_experience_tv, "field 'endTimeFragmentEducationExperienceTv'");
    view = finder.findRequiredView(source, R.id.end_time_fragment_education_experience_rl, "field 'endTimeFragmentEducationExperienceRl'");
    target.endTimeFragmentEducationExperienceRl = finder.castView(view, R.id.end_time_fragment_education_experience_rl, "field 'endTimeFragmentEducationExperienceRl'");
    view = finder.findRequiredView(source, R.id.fragment_education_experience_edit, "field 'fragmentEducationExperienceEdit'");
    target.fragmentEducationExperienceEdit = finder.castView(view, R.id.fragment_education_experience_edit, "field 'fragmentEducationExperienceEdit'");
    view = finder.findRequiredView(source, R.id.limit_education_experience_tv, "field 'limitEducationExperienceTv'");
    target.limitEducationExperienceTv = finder.castView(view, R.id.limit_education_experience_tv, "field 'limitEducationExperienceTv'");
    // The save button is bound last; the fragment attaches its click listeners only after this
    // whole method has returned.
    view = finder.findRequiredView(source, R.id.hxkj_save_btn, "field 'hxkjSaveBtn'");
    target.hxkjSaveBtn = finder.castView(view, R.id.hxkj_save_btn, "field 'hxkjSaveBtn'");
  }

  /**
   * Drops every reference taken in bind, in the same order, so the fragment holds no views once
   * its hierarchy is gone. The fragment's asynchronous callbacks test one of these fields for null
   * to detect this state.
   */
  @Override public void unbind(T target) {
    target.educationExperienceTv = null;
    target.schoolFragmentEducationExperienceTv = null;
    target.schoolFragmentEducationExperienceRl = null;
    target.majorFragmentEducationExperienceTv = null;
    target.majorFragmentEducationExperienceRl = null;
    target.educationBackgroundFragmentEducationExperienceTv = null;
    target.educationBackgroundFragmentEducationExperienceRl = null;
    target.startTimeFragmentEducationExperienceTv = null;
    target.startTimeFragmentEducationExperienceRl = null;
    target.endTimeFragmentEducationExperienceTv = null;
    target.endTimeFragmentEducationExperienceRl = null;
    target.fragmentEducationExperienceEdit = null;
    target.limitEducationExperienceTv = null;
    target.hxkjSaveBtn = null;
  }
}
