/*
 * Connects the resume fragment to the views of its inflated layout. bind looks up each of 35
 * layout ids in the given source and stores each view in the target field that the id belongs to;
 * unbind clears those same 35 fields. The fragment calls ButterKnife.bind(this, view) right after
 * inflating fragment_resume_details, which reaches bind here. It calls ButterKnife.unbind(this) in
 * onDestroyView, which reaches unbind. The fields are null before bind and after unbind, so any
 * code that touches them has to run between those two calls.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * T is the resume fragment or a subclass of it. The fields are written directly, so each one has
 * to stay visible from this package, as the fragment's package-private fields are now.
 */
public class ResumeDetailsFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.contacts.ResumeDetailsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field goes through the same two steps. First findRequiredView searches source for the id
   * and fails with the quoted field description if the layout lacks it. Then castView casts the
   * view to the field's declared type and fails with the same description on a mismatch. Because
   * every lookup is required, one missing or retyped id in the layout stops the whole bind at that
   * point, and the fields after it stay null. The single view local is reused for every pair.
   */
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text appears only in error messages. Renaming a field means changing both the
    // assignment target and this description, and the fragment's @Bind id has to match the id used
    // here.
    view = finder.findRequiredView(source, R.id.publish_tv, "field 'publishTv'");
    target.publishTv = finder.castView(view, R.id.publish_tv, "field 'publishTv'");
    view = finder.findRequiredView(source, R.id.compile_iv, "field 'compileIv'");
    target.compileIv = finder.castView(view, R.id.compile_iv, "field 'compileIv'");
    view = finder.findRequiredView(source, R.id.msg_rl, "field 'msgRl'");
    target.msgRl = finder.castView(view, R.id.msg_rl, "field 'msgRl'");
    view = finder.findRequiredView(source, R.id.avatar_resume_details_iv, "field 'avatarResumeDetailsIv'");
    target.avatarResumeDetailsIv = finder.castView(view, R.id.avatar_resume_details_iv, "field 'avatarResumeDetailsIv'");
    view = finder.findRequiredView(source, R.id.name_resume_details_tv, "field 'nameResumeDetailsTv'");
    target.nameResumeDetailsTv = finder.castView(view, R.id.name_resume_details_tv, "field 'nameResumeDetailsTv'");
    view = finder.findRequiredView(source, R.id.sex_resume_details_tv, "field 'sexResumeDetailsTv'");
    target.sexResumeDetailsTv = finder.castView(view, R.id.sex_resume_details_tv, "field 'sexResumeDetailsTv'");
    view = finder.findRequiredView(source, R.id.post_resume_details_tv, "field 'postResumeDetailsTv'");
    target.postResumeDetailsTv = finder.castView(view, R.id.post_resume_details_tv, "field 'postResumeDetailsTv'");
    view = finder.findRequiredView(source, R.id.mobile_resume_details_tv, "field 'mobileResumeDetailsTv'");
    target.mobileResumeDetailsTv = finder.castView(view, R.id.mobile_resume_details_tv, "field 'mobileResumeDetailsTv'");
    view = finder.findRequiredView(source, R.id.mailbox_resume_details_tv, "field 'mailboxResumeDetailsTv'");
    target.mailboxResumeDetailsTv = finder.castView(view, R.id.mailbox_resume_details_tv, "field 'mailboxResumeDetailsTv'");
    view = finder.findRequiredView(source, R.id.publish_rank_resume_details_tv, "field 'publishRankResumeDetailsTv'");
    target.publishRankResumeDetailsTv = finder.castView(view, R.id.publish_rank_resume_details_tv, "field 'publishRankResumeDetailsTv'");
    view = finder.findRequiredView(source, R.id.influence_resume_details_tv, "field 'influenceResumeDetailsTv'");
    target.influenceResumeDetailsTv = finder.castView(view, R.id.influence_resume_details_tv, "field 'influenceResumeDetailsTv'");
    view = finder.findRequiredView(source, R.id.des_tv, "field 'desTv'");
    target.desTv = finder.castView(view, R.id.des_tv, "field 'desTv'");
    view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.apply_job_compile_iv, "field 'applyJobCompileIv'");
    target.applyJobCompileIv = finder.castView(view, R.id.apply_job_compile_iv, "field 'applyJobCompileIv'");
    view = finder.findRequiredView(source, R.id.pay_tv, "field 'payTv'");
    target.payTv = finder.castView(view, R.id.pay_tv, "field 'payTv'");
    view = finder.findRequiredView(source, R.id.dietician_direction_tv, "field 'dieticianDirectionTv'");
    target.dieticianDirectionTv = finder.castView(view, R.id.dietician_direction_tv, "field 'dieticianDirectionTv'");
    view = finder.findRequiredView(source, R.id.work_year_tv, "field 'workYearTv'");
    target.workYearTv = finder.castView(view, R.id.work_year_tv, "field 'workYearTv'");
    view = finder.findRequiredView(source, R.id.to_apply_for_a_job_tv, "field 'toApplyForAJobTv'");
    target.toApplyForAJobTv = finder.castView(view, R.id.to_apply_for_a_job_tv, "field 'toApplyForAJobTv'");
    view = finder.findRequiredView(source, R.id.work_experience_tv, "field 'workExperienceTv'");
    target.workExperienceTv = finder.castView(view, R.id.work_experience_tv, "field 'workExperienceTv'");
    view = finder.findRequiredView(source, R.id.work_experience_add_iv, "field 'workExperienceAddIv'");
    target.workExperienceAddIv = finder.castView(view, R.id.work_experience_add_iv, "field 'workExperienceAddIv'");
    // This container and educationSchoolLl, bound a few lines below, are where the fragment later
    // appends one inflated row per experience. Only the containers are bound here; the rows and
    // their inner views are looked up by the fragment itself.
    view = finder.findRequiredView(source, R.id.experiences_company_ll, "field 'experiencesCompanyLl'");
    target.experiencesCompanyLl = finder.castView(view, R.id.experiences_company_ll, "field 'experiencesCompanyLl'");
    view = finder.findRequiredView(source, R.id.education_experience_tv, "field 'educationExperienceTv'");
    target.educationExperienceTv = finder.castView(view, R.id.education_experience_tv, "field 'educationExperienceTv'");
    view = finder.findRequiredView(source, R.id.education_experience_add_iv, "field 'educationExperienceAddIv'");
    target.educationExperienceAddIv = finder.castView(view, R.id.education_experience_add_iv, "field 'educationExperienceAddIv'");
    view = finder.findRequiredView(source, R.id.education_school_ll, "field 'educationSchoolLl'");
    target.educationSchoolLl = finder.castView(view, R.id.education_school_ll, "field 'educationSchoolLl'");
    view = finder.findRequiredView(source, R.id.describe_compile_iv, "field 'describeCompileIv'");
    target.describeCompileIv = finder.castView(view, R.id.describe_compile_iv, "field 'describeCompileIv'");
    view = finder.findRequiredView(source, R.id.describe_tv, "field 'describeTv'");
    target.describeTv = finder.castView(view, R.id.describe_tv, "field 'describeTv'");
    // This is the only field cast to Button. Changing the tag in the layout to another widget type
    // makes castView fail during bind.
    view = finder.findRequiredView(source, R.id.resume_details_sure_send_btn, "field 'resumeDetailsSureSendBtn'");
    target.resumeDetailsSureSendBtn = finder.castView(view, R.id.resume_details_sure_send_btn, "field 'resumeDetailsSureSendBtn'");
    view = finder.findRequiredView(source, R.id.interested_resume_details_tv, "field 'interestedResumeDetailsTv'");
    target.interestedResumeDetailsTv = finder.castView(view, R.id.interested_resume_details_tv, "field 'interestedResumeDetailsTv'");
    view = finder.findRequiredView(source, R.id.interested_resume_details_rl, "field 'interestedResumeDetailsRl'");
    target.interestedResumeDetailsRl = finder.castView(view, R.id.interested_resume_details_rl, "field 'interestedResumeDetailsRl'");
    view = finder.findRequiredView(source, R.id.resume_resume_details_tv, "field 'resumeResumeDetailsTv'");
    target.resumeResumeDetailsTv = finder.castView(view, R.id.resume_resume_details_tv, "field 'resumeResumeDetailsTv'");
    view = finder.findRequiredView(source, R.id.resume_resume_details_rl, "field 'resumeResumeDetailsRl'");
    target.resumeResumeDetailsRl = finder.castView(view, R.id.resume_resume_details_rl, "field 'resumeResumeDetailsRl'");
    view = finder.findRequiredView(source, R.id.communication_resume_details_tv, "field 'communicationResumeDetailsTv'");
    target.communicationResumeDetailsTv = finder.castView(view, R.id.communication_resume_details_tv, "field 'communicationResumeDetailsTv'");
    view = finder.findRequiredView(source, R.id.communication_resume_details_rl, "field 'communicationResumeDetailsRl'");
    target.communicationResumeDetailsRl = finder.castView(view, R.id.communication_resume_details_rl, "field 'communicationResumeDetailsRl'");
    view = finder.findRequiredView(source, R.id.other_resume_details_ll_bottom, "field 'otherResumeDetailsLlBottom'");
    target.otherResumeDetailsLlBottom = finder.castView(view, R.id.other_resume_details_ll_bottom, "field 'otherResumeDetailsLlBottom'");
    view = finder.findRequiredView(source, R.id.resume_details_sure_send_rl, "field 'resumeDetailsSureSendRl'");
    target.resumeDetailsSureSendRl = finder.castView(view, R.id.resume_details_sure_send_rl, "field 'resumeDetailsSureSendRl'");
  }

  /**
   * Nulls the same 35 fields in the same order as bind, so the fragment keeps no references to a
   * destroyed view tree. It does not detach listeners or change the views themselves. Rows the
   * fragment added to the containers are released only through their parent.
   */
  @Override
  public void unbind(T target) {
    target.publishTv = null;
    target.compileIv = null;
    target.msgRl = null;
    target.avatarResumeDetailsIv = null;
    target.nameResumeDetailsTv = null;
    target.sexResumeDetailsTv = null;
    target.postResumeDetailsTv = null;
    target.mobileResumeDetailsTv = null;
    target.mailboxResumeDetailsTv = null;
    target.publishRankResumeDetailsTv = null;
    target.influenceResumeDetailsTv = null;
    target.desTv = null;
    target.numTv = null;
    target.applyJobCompileIv = null;
    target.payTv = null;
    target.dieticianDirectionTv = null;
    target.workYearTv = null;
    target.toApplyForAJobTv = null;
    target.workExperienceTv = null;
    target.workExperienceAddIv = null;
    target.experiencesCompanyLl = null;
    target.educationExperienceTv = null;
    target.educationExperienceAddIv = null;
    target.educationSchoolLl = null;
    target.describeCompileIv = null;
    target.describeTv = null;
    target.resumeDetailsSureSendBtn = null;
    target.interestedResumeDetailsTv = null;
    target.interestedResumeDetailsRl = null;
    target.resumeResumeDetailsTv = null;
    target.resumeResumeDetailsRl = null;
    target.communicationResumeDetailsTv = null;
    target.communicationResumeDetailsRl = null;
    target.otherResumeDetailsLlBottom = null;
    target.resumeDetailsSureSendRl = null;
  }
}
