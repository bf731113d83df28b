/*
 * Looks up each view the release-position form needs in the inflated layout, stores it in the
 * matching package-private field of ReleasePositionFragment, and later clears those fields again.
 * ButterKnife.bind(this, view) in the fragment's getSuccessView reaches bind, and
 * ButterKnife.unbind(this) in onDestroyView reaches unbind. The fields therefore hold views only
 * between those two calls. Every lookup is required, with no optional ones. A layout missing any
 * of these ids fails when bind runs, instead of leaving a null field that would surface later in a
 * click handler or in the request-building code.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * The type parameter lets the same binder fill a subclass of the fragment, because it only touches
 * fields declared on ReleasePositionFragment itself.
 */
public class ReleasePositionFragment$$ViewBinder<T extends ReleasePositionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of statements works the same way. findRequiredView resolves the id against source,
   * which here is the root view the fragment inflated, and castView converts the result to the
   * field's declared type. The quoted string names the field, so the exception for a missing id or
   * an unsuitable view class points straight at it. The pairs are independent of each other, but
   * all 25 fields must resolve for bind to return normally.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries the found view from findRequiredView to the
    // castView that follows it.
    View view;
    // desTv and numTv are looked up exactly like the form rows, so their ids must stay in
    // fragment_release_position even though they are not part of the validated form.
    view = finder.findRequiredView(source, R.id.des_tv, "field 'desTv'");
    // castView gets the same id and label as the lookup, so a class mismatch also names the field.
    // For example, an EditText under des_tv still fits a TextView field, but a LinearLayout under
    // that id fails here.
    target.desTv = finder.castView(view, R.id.des_tv, "field 'desTv'");
    view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
    // Each form row binds twice. The _tv view shows the row's current value, and the _ll layout is
    // the one the fragment registers as that row's click target.
    view = finder.findRequiredView(source, R.id.recruit_fragment_release_position_tv, "field 'recruitFragmentReleasePositionTv'");
    target.recruitFragmentReleasePositionTv = finder.castView(view, R.id.recruit_fragment_release_position_tv, "field 'recruitFragmentReleasePositionTv'");
    view = finder.findRequiredView(source, R.id.recruit_fragment_release_position_ll, "field 'recruitFragmentReleasePositionLl'");
    target.recruitFragmentReleasePositionLl = finder.castView(view, R.id.recruit_fragment_release_position_ll, "field 'recruitFragmentReleasePositionLl'");
    view = finder.findRequiredView(source, R.id.work_experience_fragment_release_position_tv, "field 'workExperienceFragmentReleasePositionTv'");
    target.workExperienceFragmentReleasePositionTv = finder.castView(view, R.id.work_experience_fragment_release_position_tv, "field 'workExperienceFragmentReleasePositionTv'");
    view = finder.findRequiredView(source, R.id.work_experience_fragment_release_position_ll, "field 'workExperienceFragmentReleasePositionLl'");
    target.workExperienceFragmentReleasePositionLl = finder.castView(view, R.id.work_experience_fragment_release_position_ll, "field 'workExperienceFragmentReleasePositionLl'");
    view = finder.findRequiredView(source, R.id.company_fragment_release_position_tv, "field 'companyFragmentReleasePositionTv'");
    target.companyFragmentReleasePositionTv = finder.castView(view, R.id.company_fragment_release_position_tv, "field 'companyFragmentReleasePositionTv'");
    view = finder.findRequiredView(source, R.id.company_fragment_release_position_ll, "field 'companyFragmentReleasePositionLl'");
    target.companyFragmentReleasePositionLl = finder.castView(view, R.id.company_fragment_release_position_ll, "field 'companyFragmentReleasePositionLl'");
    view = finder.findRequiredView(source, R.id.scale_fragment_release_position_tv, "field 'scaleFragmentReleasePositionTv'");
    target.scaleFragmentReleasePositionTv = finder.castView(view, R.id.scale_fragment_release_position_tv, "field 'scaleFragmentReleasePositionTv'");
    view = finder.findRequiredView(source, R.id.scale_fragment_release_position_ll, "field 'scaleFragmentReleasePositionLl'");
    target.scaleFragmentReleasePositionLl = finder.castView(view, R.id.scale_fragment_release_position_ll, "field 'scaleFragmentReleasePositionLl'");
    view = finder.findRequiredView(source, R.id.area_fragment_release_position_tv, "field 'areaFragmentReleasePositionTv'");
    target.areaFragmentReleasePositionTv = finder.castView(view, R.id.area_fragment_release_position_tv, "field 'areaFragmentReleasePositionTv'");
    view = finder.findRequiredView(source, R.id.area_fragment_release_position_ll, "field 'areaFragmentReleasePositionLl'");
    target.areaFragmentReleasePositionLl = finder.castView(view, R.id.area_fragment_release_position_ll, "field 'areaFragmentReleasePositionLl'");
    view = finder.findRequiredView(source, R.id.location_fragment_release_position_tv, "field 'locationFragmentReleasePositionTv'");
    target.locationFragmentReleasePositionTv = finder.castView(view, R.id.location_fragment_release_position_tv, "field 'locationFragmentReleasePositionTv'");
    view = finder.findRequiredView(source, R.id.location_fragment_release_position_ll, "field 'locationFragmentReleasePositionLl'");
    target.locationFragmentReleasePositionLl = finder.castView(view, R.id.location_fragment_release_position_ll, "field 'locationFragmentReleasePositionLl'");
    view = finder.findRequiredView(source, R.id.mailbox_fragment_release_position_tv, "field 'mailboxFragmentReleasePositionTv'");
    target.mailboxFragmentReleasePositionTv = finder.castView(view, R.id.mailbox_fragment_release_position_tv, "field 'mailboxFragmentReleasePositionTv'");
    view = finder.findRequiredView(source, R.id.mailbox_fragment_release_position_ll, "field 'mailboxFragmentReleasePositionLl'");
    target.mailboxFragmentReleasePositionLl = finder.castView(view, R.id.mailbox_fragment_release_position_ll, "field 'mailboxFragmentReleasePositionLl'");
    view = finder.findRequiredView(source, R.id.pay_fragment_release_position_tv, "field 'payFragmentReleasePositionTv'");
    target.payFragmentReleasePositionTv = finder.castView(view, R.id.pay_fragment_release_position_tv, "field 'payFragmentReleasePositionTv'");
    view = finder.findRequiredView(source, R.id.pay_fragment_release_position_ll, "field 'payFragmentReleasePositionLl'");
    target.payFragmentReleasePositionLl = finder.castView(view, R.id.pay_fragment_release_position_ll, "field 'payFragmentReleasePositionLl'");
    view = finder.findRequiredView(source, R.id.dietitian_level_fragment_release_position_tv, "field 'dietitianLevelFragmentReleasePositionTv'");
    target.dietitianLevelFragmentReleasePositionTv = finder.castView(view, R.id.dietitian_level_fragment_release_position_tv, "field 'dietitianLevelFragmentReleasePositionTv'");
    view = finder.findRequiredView(source, R.id.dietitian_level_fragment_release_position_ll, "field 'dietitianLevelFragmentReleasePositionLl'");
    target.dietitianLevelFragmentReleasePositionLl = finder.castView(view, R.id.dietitian_level_fragment_release_position_ll, "field 'dietitianLevelFragmentReleasePositionLl'");
    view = finder.findRequiredView(source, R.id.education_bg_fragment_release_position_tv, "field 'educationBgFragmentReleasePositionTv'");
    target.educationBgFragmentReleasePositionTv = finder.castView(view, R.id.education_bg_fragment_release_position_tv, "field 'educationBgFragmentReleasePositionTv'");
    view = finder.findRequiredView(source, R.id.education_bg_fragment_release_position_ll, "field 'educationBgFragmentReleasePositionLl'");
    target.educationBgFragmentReleasePositionLl = finder.castView(view, R.id.education_bg_fragment_release_position_ll, "field 'educationBgFragmentReleasePositionLl'");
    // The two free-text fields are cast to EditText; the fragment reads their text both when
    // validating and when building the request.
    view = finder.findRequiredView(source, R.id.position_maidian_fragment_release_position_edit, "field 'positionMaidianFragmentReleasePositionEdit'");
    target.positionMaidianFragmentReleasePositionEdit = finder.castView(view, R.id.position_maidian_fragment_release_position_edit, "field 'positionMaidianFragmentReleasePositionEdit'");
    view = finder.findRequiredView(source, R.id.position_des_fragment_release_position_edit, "field 'positionDesFragmentReleasePositionEdit'");
    target.positionDesFragmentReleasePositionEdit = finder.castView(view, R.id.position_des_fragment_release_position_edit, "field 'positionDesFragmentReleasePositionEdit'");
    // The save button is looked up under save_fragment_complete_friend_data_btn, so that exact id
    // must exist in the form's layout.
    view = finder.findRequiredView(source, R.id.save_fragment_complete_friend_data_btn, "field 'saveFragmentCompleteFriendDataBtn'");
    target.saveFragmentCompleteFriendDataBtn = finder.castView(view, R.id.save_fragment_complete_friend_data_btn, "field 'saveFragmentCompleteFriendDataBtn'");
  }

  /**
   * Sets every bound field back to null so the fragment holds no views after onDestroyView; code
   * touching these fields after that point sees null. The list must match bind's, so a field added
   * there needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.desTv = null;
    target.numTv = null;
    target.recruitFragmentReleasePositionTv = null;
    target.recruitFragmentReleasePositionLl = null;
    target.workExperienceFragmentReleasePositionTv = null;
    target.workExperienceFragmentReleasePositionLl = null;
    target.companyFragmentReleasePositionTv = null;
    target.companyFragmentReleasePositionLl = null;
    target.scaleFragmentReleasePositionTv = null;
    target.scaleFragmentReleasePositionLl = null;
    target.areaFragmentReleasePositionTv = null;
    target.areaFragmentReleasePositionLl = null;
    target.locationFragmentReleasePositionTv = null;
    target.locationFragmentReleasePositionLl = null;
    target.mailboxFragmentReleasePositionTv = null;
    target.mailboxFragmentReleasePositionLl = null;
    target.payFragmentReleasePositionTv = null;
    target.payFragmentReleasePositionLl = null;
    target.dietitianLevelFragmentReleasePositionTv = null;
    target.dietitianLevelFragmentReleasePositionLl = null;
    target.educationBgFragmentReleasePositionTv = null;
    target.educationBgFragmentReleasePositionLl = null;
    target.positionMaidianFragmentReleasePositionEdit = null;
    target.positionDesFragmentReleasePositionEdit = null;
    target.saveFragmentCompleteFriendDataBtn = null;
  }
}
