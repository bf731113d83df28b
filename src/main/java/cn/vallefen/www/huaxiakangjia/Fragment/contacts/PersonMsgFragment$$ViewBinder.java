/*
 * Connects PersonMsgFragment's fourteen view fields to the views of an inflated layout, and later
 * drops them again. bind looks up each id in source through the finder, which requires the view to
 * be present. It casts the view to the type of the matching field and stores it on the target.
 * unbind sets those same fields back to null. The fields are package-private in the fragment, so
 * this binder, which sits in the same package, can assign them directly.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * 完善个人信息
 **/
public class PersonMsgFragment$$ViewBinder<T extends PersonMsgFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife.bind calls this with the fragment as target and its inflated root view as
     * source. Each pair of lines below does one lookup and one assignment. A field added to the
     * fragment therefore needs a pair here and a matching null line in unbind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        // findRequiredView fails when the id is absent from source instead of returning null. The
        // quoted text names the field in that failure message.
        View view = (android.view.View) finder.findRequiredView(source, R.id.mobile_fragment_person_msg_tv, "field 'mobileFragmentPersonMsgTv'");
        // castView casts to the type the assignment expects, here a TextView. A layout view of
        // another type makes the cast fail, and the same field name appears in the message.
        target.mobileFragmentPersonMsgTv = finder.castView(view, R.id.mobile_fragment_person_msg_tv, "field 'mobileFragmentPersonMsgTv'");
        View view1 = (android.view.View) finder.findRequiredView(source, R.id.mobile_fragment_person_msg_rl, "field 'mobileFragmentPersonMsgRl'");
        target.mobileFragmentPersonMsgRl = finder.castView(view1, R.id.mobile_fragment_person_msg_rl, "field 'mobileFragmentPersonMsgRl'");
        View view2 = (android.view.View) finder.findRequiredView(source, R.id.avatar_fragment_person_msg_iv, "field 'avatarFragmentPersonMsgIv'");
        target.avatarFragmentPersonMsgIv = finder.castView(view2, R.id.avatar_fragment_person_msg_iv, "field 'avatarFragmentPersonMsgIv'");
        View view3 = (android.view.View) finder.findRequiredView(source, R.id.right_arrow, "field 'rightArrow'");
        target.rightArrow = finder.castView(view3, R.id.right_arrow, "field 'rightArrow'");
        View view4 = (android.view.View) finder.findRequiredView(source, R.id.avatar_fragment_person_msg_rl, "field 'avatarFragmentPersonMsgRl'");
        target.avatarFragmentPersonMsgRl = finder.castView(view4, R.id.avatar_fragment_person_msg_rl, "field 'avatarFragmentPersonMsgRl'");
        View view5 = (android.view.View) finder.findRequiredView(source, R.id.name_fragment_person_msg_tv, "field 'nameFragmentPersonMsgTv'");
        target.nameFragmentPersonMsgTv = finder.castView(view5, R.id.name_fragment_person_msg_tv, "field 'nameFragmentPersonMsgTv'");
        View view6 = (android.view.View) finder.findRequiredView(source, R.id.name_fragment_person_msg_rl, "field 'nameFragmentPersonMsgRl'");
        target.nameFragmentPersonMsgRl = finder.castView(view6, R.id.name_fragment_person_msg_rl, "field 'nameFragmentPersonMsgRl'");
        View view7 = (android.view.View) finder.findRequiredView(source, R.id.sex_fragment_person_msg_tv, "field 'sexFragmentPersonMsgTv'");
        target.sexFragmentPersonMsgTv = finder.castView(view7, R.id.sex_fragment_person_msg_tv, "field 'sexFragmentPersonMsgTv'");
        View view8 = (android.view.View) finder.findRequiredView(source, R.id.sex_fragment_person_msg_rl, "field 'sexFragmentPersonMsgRl'");
        target.sexFragmentPersonMsgRl = finder.castView(view8, R.id.sex_fragment_person_msg_rl, "field 'sexFragmentPersonMsgRl'");
        View view9 = (android.view.View) finder.findRequiredView(source, R.id.company_fragment_person_msg_tv, "field 'companyFragmentPersonMsgTv'");
        target.companyFragmentPersonMsgTv = finder.castView(view9, R.id.company_fragment_person_msg_tv, "field 'companyFragmentPersonMsgTv'");
        View view10 = (android.view.View) finder.findRequiredView(source, R.id.company_fragment_person_msg_rl, "field 'companyFragmentPersonMsgRl'");
        target.companyFragmentPersonMsgRl = finder.castView(view10, R.id.company_fragment_person_msg_rl, "field 'companyFragmentPersonMsgRl'");
        View view11 = (android.view.View) finder.findRequiredView(source, R.id.post_fragment_person_msg_tv, "field 'postFragmentPersonMsgTv'");
        target.postFragmentPersonMsgTv = finder.castView(view11, R.id.post_fragment_person_msg_tv, "field 'postFragmentPersonMsgTv'");
        View view12 = (android.view.View) finder.findRequiredView(source, R.id.post_fragment_person_msg_rl, "field 'postFragmentPersonMsgRl'");
        target.postFragmentPersonMsgRl = finder.castView(view12, R.id.post_fragment_person_msg_rl, "field 'postFragmentPersonMsgRl'");
        // The save button is bound last. It is the only Button among the bound views.
        View view13 = (android.view.View) finder.findRequiredView(source, R.id.fragment_person_msg_sure_send_btn, "field 'fragmentPersonMsgSureSendBtn'");
        target.fragmentPersonMsgSureSendBtn = finder.castView(view13, R.id.fragment_person_msg_sure_send_btn, "field 'fragmentPersonMsgSureSendBtn'");
    }

    /**
     * Called through ButterKnife.unbind from the fragment's onDestroyView. Nulling each field lets
     * the destroyed view hierarchy be released while the fragment instance lives on. Any use of
     * these fields after this point meets null.
     */
    @Override
    public void unbind(final T target) {

        // The order matches bind, and every field set there is cleared here.
        target.mobileFragmentPersonMsgTv = null;
        target.mobileFragmentPersonMsgRl = null;
        target.avatarFragmentPersonMsgIv = null;
        target.rightArrow = null;
        target.avatarFragmentPersonMsgRl = null;
        target.nameFragmentPersonMsgTv = null;
        target.nameFragmentPersonMsgRl = null;
        target.sexFragmentPersonMsgTv = null;
        target.sexFragmentPersonMsgRl = null;
        target.companyFragmentPersonMsgTv = null;
        target.companyFragmentPersonMsgRl = null;
        target.postFragmentPersonMsgTv = null;
        target.postFragmentPersonMsgRl = null;
        target.fragmentPersonMsgSureSendBtn = null;
    }
}
