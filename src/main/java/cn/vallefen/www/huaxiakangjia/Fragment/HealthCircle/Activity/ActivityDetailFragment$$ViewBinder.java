/*
 * Wires the activity detail screen's widgets into an ActivityDetailFragment through ButterKnife's
 * ViewBinder contract. ButterKnife calls bind once the layout exists, passing a Finder and a
 * source that holds the inflated views. bind looks up each layout id, casts the result to the
 * target field's type and stores it straight into that field. unbind later clears the same
 * forty-seven fields, so the fragment can drop its references when its views are destroyed. The
 * two methods must stay in step: a field added to one and not the other will either never be set
 * or never be released.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * The type parameter is bounded by ActivityDetailFragment, so the same binder also serves its
 * subclasses. Because it writes the fields directly, each bound field must not be private and must
 * stay visible from this package.
 */
public class ActivityDetailFragment$$ViewBinder<T extends ActivityDetailFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is handled in two steps, a required lookup and then a cast, with lookups running in
     * the order written. If a lookup or cast throws partway through, the fields before it keep
     * their views and the ones after it stay unassigned, so nothing is rolled back.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries a view from its lookup to the
        // assignment just below.
        View view;
        // The quoted text names the field and appears in the error when no view with this id
        // exists in source. A layout that lacks any one of these ids makes the whole bind call
        // fail.
        view = finder.findRequiredView(source, R.id.big_image, "field 'bigImage'");
        // castView checks the found view against the field's declared type, and the same
        // description goes into its error. If the layout's widget type at an id differs from the
        // field's type, the failure is reported here rather than as a bare cast error later in the
        // fragment.
        target.bigImage = finder.castView(view, R.id.big_image, "field 'bigImage'");
        view = finder.findRequiredView(source, R.id.big_title, "field 'bigTitle'");
        target.bigTitle = finder.castView(view, R.id.big_title, "field 'bigTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.activity_info, "field 'activityInfo'");
        target.activityInfo = finder.castView(view, R.id.activity_info, "field 'activityInfo'");
        view = finder.findRequiredView(source, R.id.post_person, "field 'postPerson'");
        target.postPerson = finder.castView(view, R.id.post_person, "field 'postPerson'");
        view = finder.findRequiredView(source, R.id.activity_detail_poster, "field 'activityDetailPoster'");
        target.activityDetailPoster = finder.castView(view, R.id.activity_detail_poster, "field 'activityDetailPoster'");
        view = finder.findRequiredView(source, R.id.main_teacher, "field 'mainTeacher'");
        target.mainTeacher = finder.castView(view, R.id.main_teacher, "field 'mainTeacher'");
        view = finder.findRequiredView(source, R.id.activity_detail_teacher, "field 'activityDetailTeacher'");
        target.activityDetailTeacher = finder.castView(view, R.id.activity_detail_teacher, "field 'activityDetailTeacher'");
        view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
        target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
        target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
        // There is no castView call for this field, so viewLine is a plain View and any widget at
        // this id is accepted.
        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
        target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
        view = finder.findRequiredView(source, R.id.tv_relation, "field 'tvRelation'");
        target.tvRelation = finder.castView(view, R.id.tv_relation, "field 'tvRelation'");
        // viewLine2, like viewLine above, is stored uncast, so the layout may use any view type
        // for it.
        view = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
        target.viewLine2 = view;
        view = finder.findRequiredView(source, R.id.special_guest, "field 'specialGuest'");
        target.specialGuest = finder.castView(view, R.id.special_guest, "field 'specialGuest'");
        view = finder.findRequiredView(source, R.id.activity_detail_guest, "field 'activityDetailGuest'");
        target.activityDetailGuest = finder.castView(view, R.id.activity_detail_guest, "field 'activityDetailGuest'");
        // The guest fields from here to viewLine2Guest repeat the lookup and cast steps used for
        // the main entries, each against its own id.
        view = finder.findRequiredView(source, R.id.iv_portrait_guest, "field 'ivPortraitGuest'");
        target.ivPortraitGuest = finder.castView(view, R.id.iv_portrait_guest, "field 'ivPortraitGuest'");
        view = finder.findRequiredView(source, R.id.tv_name_guest, "field 'tvNameGuest'");
        target.tvNameGuest = finder.castView(view, R.id.tv_name_guest, "field 'tvNameGuest'");
        view = finder.findRequiredView(source, R.id.tv_company_guest, "field 'tvCompanyGuest'");
        target.tvCompanyGuest = finder.castView(view, R.id.tv_company_guest, "field 'tvCompanyGuest'");
        // The guest separators viewLineGuest and viewLine2Guest are also stored without a cast.
        view = finder.findRequiredView(source, R.id.view_line_guest, "field 'viewLineGuest'");
        target.viewLineGuest = view;
        view = finder.findRequiredView(source, R.id.tv_position_guest, "field 'tvPositionGuest'");
        target.tvPositionGuest = finder.castView(view, R.id.tv_position_guest, "field 'tvPositionGuest'");
        view = finder.findRequiredView(source, R.id.tv_relation_guest, "field 'tvRelationGuest'");
        target.tvRelationGuest = finder.castView(view, R.id.tv_relation_guest, "field 'tvRelationGuest'");
        view = finder.findRequiredView(source, R.id.view_line2_guest, "field 'viewLine2Guest'");
        target.viewLine2Guest = view;
        view = finder.findRequiredView(source, R.id.begin_time, "field 'beginTime'");
        target.beginTime = finder.castView(view, R.id.begin_time, "field 'beginTime'");
        view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
        target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
        view = finder.findRequiredView(source, R.id.invite_person, "field 'invitePerson'");
        target.invitePerson = finder.castView(view, R.id.invite_person, "field 'invitePerson'");
        view = finder.findRequiredView(source, R.id.cost_per_person, "field 'costPerPerson'");
        target.costPerPerson = finder.castView(view, R.id.cost_per_person, "field 'costPerPerson'");
        view = finder.findRequiredView(source, R.id.is_line, "field 'isLine'");
        target.isLine = finder.castView(view, R.id.is_line, "field 'isLine'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.begin_daohang, "field 'beginDaohang'");
        target.beginDaohang = finder.castView(view, R.id.begin_daohang, "field 'beginDaohang'");
        view = finder.findRequiredView(source, R.id.applied_persons, "field 'appliedPersons'");
        target.appliedPersons = finder.castView(view, R.id.applied_persons, "field 'appliedPersons'");
        view = finder.findRequiredView(source, R.id.see_all_apply, "field 'seeAllApply'");
        target.seeAllApply = finder.castView(view, R.id.see_all_apply, "field 'seeAllApply'");
        // listviewApplied is resolved like any other field. Its type comes only from the field
        // declaration, and whatever is attached to it is left to the fragment's own code.
        view = finder.findRequiredView(source, R.id.listview_applied, "field 'listviewApplied'");
        target.listviewApplied = finder.castView(view, R.id.listview_applied, "field 'listviewApplied'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
        target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
        view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
        target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
        view = finder.findRequiredView(source, R.id.tv_share1, "field 'tvShare1'");
        target.tvShare1 = finder.castView(view, R.id.tv_share1, "field 'tvShare1'");
        view = finder.findRequiredView(source, R.id.tv_comment1, "field 'tvComment1'");
        target.tvComment1 = finder.castView(view, R.id.tv_comment1, "field 'tvComment1'");
        view = finder.findRequiredView(source, R.id.dietitian_level, "field 'dietitianLevel'");
        target.dietitianLevel = finder.castView(view, R.id.dietitian_level, "field 'dietitianLevel'");
        view = finder.findRequiredView(source, R.id.dietitian_level_guest, "field 'dietitianLevelGuest'");
        target.dietitianLevelGuest = finder.castView(view, R.id.dietitian_level_guest, "field 'dietitianLevelGuest'");
        view = finder.findRequiredView(source, R.id.tv_view_zan, "field 'tvViewZan'");
        target.tvViewZan = finder.castView(view, R.id.tv_view_zan, "field 'tvViewZan'");
        // The header and the guest container are bound like the leaf views, so later code can
        // change the visibility of a whole block through a single field.
        view = finder.findRequiredView(source, R.id.header_activity_detail, "field 'headerActivityDetail'");
        target.headerActivityDetail = finder.castView(view, R.id.header_activity_detail, "field 'headerActivityDetail'");
        view = finder.findRequiredView(source, R.id.detail_guest_rl, "field 'detailGuestRl'");
        target.detailGuestRl = finder.castView(view, R.id.detail_guest_rl, "field 'detailGuestRl'");
        view = finder.findRequiredView(source, R.id.organization, "field 'organization'");
        target.organization = finder.castView(view, R.id.organization, "field 'organization'");
        view = finder.findRequiredView(source, R.id.fit_people, "field 'fitPeople'");
        target.fitPeople = finder.castView(view, R.id.fit_people, "field 'fitPeople'");
        // This is the last lookup, so destination is assigned only if every earlier lookup and
        // cast succeeded.
        view = finder.findRequiredView(source, R.id.destination, "field 'destination'");
        target.destination = finder.castView(view, R.id.destination, "field 'destination'");
    }

    /**
     * unbind only sets fields to null and never touches the views. Listeners or adapters the
     * fragment attached stay on the views themselves, and any use of these fields after unbind
     * meets null.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the order bind assigned them, which makes it easy to check
        // that each bound field is released.
        target.bigImage = null;
        target.bigTitle = null;
        target.tvContent = null;
        target.activityInfo = null;
        target.postPerson = null;
        target.activityDetailPoster = null;
        target.mainTeacher = null;
        target.activityDetailTeacher = null;
        target.ivPortrait = null;
        target.tvName = null;
        target.tvCompany = null;
        target.viewLine = null;
        target.tvPosition = null;
        target.tvRelation = null;
        target.viewLine2 = null;
        target.specialGuest = null;
        target.activityDetailGuest = null;
        target.ivPortraitGuest = null;
        target.tvNameGuest = null;
        target.tvCompanyGuest = null;
        target.viewLineGuest = null;
        target.tvPositionGuest = null;
        target.tvRelationGuest = null;
        target.viewLine2Guest = null;
        target.beginTime = null;
        target.endTime = null;
        target.invitePerson = null;
        target.costPerPerson = null;
        target.isLine = null;
        target.address = null;
        target.beginDaohang = null;
        target.appliedPersons = null;
        target.seeAllApply = null;
        target.listviewApplied = null;
        target.tvShare = null;
        target.tvComment = null;
        target.tvZan = null;
        target.tvShare1 = null;
        target.tvComment1 = null;
        target.dietitianLevel = null;
        target.dietitianLevelGuest = null;
        target.tvViewZan = null;
        target.headerActivityDetail = null;
        target.detailGuestRl = null;
        target.organization = null;
        target.fitPeople = null;
        // destination closes the list. A field added to bind needs a matching line in this method,
        // or the fragment will keep a reference to that view after unbind.
        target.destination = null;
    }
}
