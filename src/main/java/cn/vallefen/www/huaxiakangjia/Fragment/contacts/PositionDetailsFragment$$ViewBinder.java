/*
 * Connects the fragment's fields to views in its inflated layout, and later releases them. bind
 * looks up each required id in source through the Finder, casts the view to the field's declared
 * type and stores it on the target. unbind sets the same 40 fields back to null. bind must run
 * after the layout is inflated and before any field is read. The two method bodies name the same
 * set of fields, so no field keeps a view after unbind.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * T is bounded by PositionDetailsFragment so the binder can assign the fragment's package-private
 * view fields directly. This works only because both classes share one package.
 */
public class PositionDetailsFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.contacts.PositionDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view by id and then casts it. The quoted string names the target
   * field and goes into the error that findRequiredView or castView raises when the id is missing
   * from source or the view has another type. A layout lacking any of these ids therefore fails
   * during bind rather than at first use. Lookups run in declaration order, so the first missing
   * id stops the method and every later field stays unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It holds only the latest result and is overwritten by
    // the next findRequiredView call.
    View view;
    view = finder.findRequiredView(source, R.id.logo_position_details_iv, "field 'logoPositionDetailsIv'");
    target.logoPositionDetailsIv = finder.castView(view, R.id.logo_position_details_iv, "field 'logoPositionDetailsIv'");
    view = finder.findRequiredView(source, R.id.position_position_details_tv, "field 'positionPositionDetailsTv'");
    target.positionPositionDetailsTv = finder.castView(view, R.id.position_position_details_tv, "field 'positionPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.rank_position_details_tv, "field 'rankPositionDetailsTv'");
    target.rankPositionDetailsTv = finder.castView(view, R.id.rank_position_details_tv, "field 'rankPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.location_position_details_tv, "field 'locationPositionDetailsTv'");
    target.locationPositionDetailsTv = finder.castView(view, R.id.location_position_details_tv, "field 'locationPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.year_position_details_tv, "field 'yearPositionDetailsTv'");
    target.yearPositionDetailsTv = finder.castView(view, R.id.year_position_details_tv, "field 'yearPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.degree_position_details_tv, "field 'degreePositionDetailsTv'");
    target.degreePositionDetailsTv = finder.castView(view, R.id.degree_position_details_tv, "field 'degreePositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.publish_position_details_tv, "field 'publishPositionDetailsTv'");
    target.publishPositionDetailsTv = finder.castView(view, R.id.publish_position_details_tv, "field 'publishPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.publish_tvv, "field 'publishTvv'");
    target.publishTvv = finder.castView(view, R.id.publish_tvv, "field 'publishTvv'");
    view = finder.findRequiredView(source, R.id.publish_tv, "field 'publishTv'");
    target.publishTv = finder.castView(view, R.id.publish_tv, "field 'publishTv'");
    view = finder.findRequiredView(source, R.id.avatar_resume_details_iv, "field 'avatarResumeDetailsIv'");
    target.avatarResumeDetailsIv = finder.castView(view, R.id.avatar_resume_details_iv, "field 'avatarResumeDetailsIv'");
    view = finder.findRequiredView(source, R.id.name_position_details_tv, "field 'namePositionDetailsTv'");
    target.namePositionDetailsTv = finder.castView(view, R.id.name_position_details_tv, "field 'namePositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.company_position_details_tv, "field 'companyPositionDetailsTv'");
    target.companyPositionDetailsTv = finder.castView(view, R.id.company_position_details_tv, "field 'companyPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.position_details_tv, "field 'positionDetailsTv'");
    target.positionDetailsTv = finder.castView(view, R.id.position_details_tv, "field 'positionDetailsTv'");
    view = finder.findRequiredView(source, R.id.relation_position_details_tv, "field 'relationPositionDetailsTv'");
    target.relationPositionDetailsTv = finder.castView(view, R.id.relation_position_details_tv, "field 'relationPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.publish_rank_position_details_tv, "field 'publishRankPositionDetailsTv'");
    target.publishRankPositionDetailsTv = finder.castView(view, R.id.publish_rank_position_details_tv, "field 'publishRankPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.rank_des, "field 'rankDes'");
    target.rankDes = finder.castView(view, R.id.rank_des, "field 'rankDes'");
    view = finder.findRequiredView(source, R.id.rank_des_position_details_tv, "field 'rankDesPositionDetailsTv'");
    target.rankDesPositionDetailsTv = finder.castView(view, R.id.rank_des_position_details_tv, "field 'rankDesPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.company_scale, "field 'companyScale'");
    target.companyScale = finder.castView(view, R.id.company_scale, "field 'companyScale'");
    view = finder.findRequiredView(source, R.id.num_position_details_tv, "field 'numPositionDetailsTv'");
    target.numPositionDetailsTv = finder.castView(view, R.id.num_position_details_tv, "field 'numPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.team_introduce, "field 'teamIntroduce'");
    target.teamIntroduce = finder.castView(view, R.id.team_introduce, "field 'teamIntroduce'");
    // The field is declared as a plain View, so the found view is stored without castView, and any
    // widget type under this id is accepted.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.team_des_tv, "field 'teamDesTv'");
    target.teamDesTv = finder.castView(view, R.id.team_des_tv, "field 'teamDesTv'");
    view = finder.findRequiredView(source, R.id.company_location_position_details_tv, "field 'companyLocationPositionDetailsTv'");
    target.companyLocationPositionDetailsTv = finder.castView(view, R.id.company_location_position_details_tv, "field 'companyLocationPositionDetailsTv'");
    // This id and mailbox_position_details_view below are also stored as plain Views with no cast,
    // so any widget type is accepted for them.
    view = finder.findRequiredView(source, R.id.company_location_position_details_view, "field 'companyLocationPositionDetailsView'");
    target.companyLocationPositionDetailsView = view;
    view = finder.findRequiredView(source, R.id.company_location_des_position_details_tv, "field 'companyLocationDesPositionDetailsTv'");
    target.companyLocationDesPositionDetailsTv = finder.castView(view, R.id.company_location_des_position_details_tv, "field 'companyLocationDesPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.mailbox_position_details_tv, "field 'mailboxPositionDetailsTv'");
    target.mailboxPositionDetailsTv = finder.castView(view, R.id.mailbox_position_details_tv, "field 'mailboxPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.mailbox_position_details_view, "field 'mailboxPositionDetailsView'");
    target.mailboxPositionDetailsView = view;
    view = finder.findRequiredView(source, R.id.mailbox_des_position_details_tv, "field 'mailboxDesPositionDetailsTv'");
    target.mailboxDesPositionDetailsTv = finder.castView(view, R.id.mailbox_des_position_details_tv, "field 'mailboxDesPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.past_position_details_tv, "field 'pastPositionDetailsTv'");
    target.pastPositionDetailsTv = finder.castView(view, R.id.past_position_details_tv, "field 'pastPositionDetailsTv'");
    // The RelativeLayout rows bound from here on are the click targets the fragment registers in
    // setClickListener. The fragment restyles the TextView bound just before each one.
    view = finder.findRequiredView(source, R.id.past_position_details_rl, "field 'pastPositionDetailsRl'");
    target.pastPositionDetailsRl = finder.castView(view, R.id.past_position_details_rl, "field 'pastPositionDetailsRl'");
    view = finder.findRequiredView(source, R.id.editt_position_details_tv, "field 'edittPositionDetailsTv'");
    target.edittPositionDetailsTv = finder.castView(view, R.id.editt_position_details_tv, "field 'edittPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.edit_position_details_rl, "field 'editPositionDetailsRl'");
    target.editPositionDetailsRl = finder.castView(view, R.id.edit_position_details_rl, "field 'editPositionDetailsRl'");
    // This LinearLayout and otherPositionDetailsLlBottom at the end are the two bottom bars. The
    // fragment sets one VISIBLE and the other GONE from the isSelf extra.
    view = finder.findRequiredView(source, R.id.my_position_details_ll_bottom, "field 'myPositionDetailsLlBottom'");
    target.myPositionDetailsLlBottom = finder.castView(view, R.id.my_position_details_ll_bottom, "field 'myPositionDetailsLlBottom'");
    view = finder.findRequiredView(source, R.id.interested_position_details_tv, "field 'interestedPositionDetailsTv'");
    target.interestedPositionDetailsTv = finder.castView(view, R.id.interested_position_details_tv, "field 'interestedPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.interested_position_details_rl, "field 'interestedPositionDetailsRl'");
    target.interestedPositionDetailsRl = finder.castView(view, R.id.interested_position_details_rl, "field 'interestedPositionDetailsRl'");
    view = finder.findRequiredView(source, R.id.communication_position_details_tv, "field 'communicationPositionDetailsTv'");
    target.communicationPositionDetailsTv = finder.castView(view, R.id.communication_position_details_tv, "field 'communicationPositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.communication_position_details_rl, "field 'communicationPositionDetailsRl'");
    target.communicationPositionDetailsRl = finder.castView(view, R.id.communication_position_details_rl, "field 'communicationPositionDetailsRl'");
    view = finder.findRequiredView(source, R.id.resume_position_details_tv, "field 'resumePositionDetailsTv'");
    target.resumePositionDetailsTv = finder.castView(view, R.id.resume_position_details_tv, "field 'resumePositionDetailsTv'");
    view = finder.findRequiredView(source, R.id.resume_position_details_rl, "field 'resumePositionDetailsRl'");
    target.resumePositionDetailsRl = finder.castView(view, R.id.resume_position_details_rl, "field 'resumePositionDetailsRl'");
    view = finder.findRequiredView(source, R.id.other_position_details_ll_bottom, "field 'otherPositionDetailsLlBottom'");
    target.otherPositionDetailsLlBottom = finder.castView(view, R.id.other_position_details_ll_bottom, "field 'otherPositionDetailsLlBottom'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView. It nulls the same 40
   * fields that bind set, in the same order, so the fragment drops its references to the old view
   * tree. From then on, a read of any of these fields returns null.
   */
  @Override
  public void unbind(T target) {
    target.logoPositionDetailsIv = null;
    target.positionPositionDetailsTv = null;
    target.rankPositionDetailsTv = null;
    target.locationPositionDetailsTv = null;
    target.yearPositionDetailsTv = null;
    target.degreePositionDetailsTv = null;
    target.publishPositionDetailsTv = null;
    target.publishTvv = null;
    target.publishTv = null;
    target.avatarResumeDetailsIv = null;
    target.namePositionDetailsTv = null;
    target.companyPositionDetailsTv = null;
    target.positionDetailsTv = null;
    target.relationPositionDetailsTv = null;
    target.publishRankPositionDetailsTv = null;
    target.rankDes = null;
    target.rankDesPositionDetailsTv = null;
    target.companyScale = null;
    target.numPositionDetailsTv = null;
    target.teamIntroduce = null;
    target.view = null;
    target.teamDesTv = null;
    target.companyLocationPositionDetailsTv = null;
    target.companyLocationPositionDetailsView = null;
    target.companyLocationDesPositionDetailsTv = null;
    target.mailboxPositionDetailsTv = null;
    target.mailboxPositionDetailsView = null;
    target.mailboxDesPositionDetailsTv = null;
    target.pastPositionDetailsTv = null;
    target.pastPositionDetailsRl = null;
    target.edittPositionDetailsTv = null;
    target.editPositionDetailsRl = null;
    target.myPositionDetailsLlBottom = null;
    target.interestedPositionDetailsTv = null;
    target.interestedPositionDetailsRl = null;
    target.communicationPositionDetailsTv = null;
    target.communicationPositionDetailsRl = null;
    target.resumePositionDetailsTv = null;
    target.resumePositionDetailsRl = null;
    target.otherPositionDetailsLlBottom = null;
  }
}
