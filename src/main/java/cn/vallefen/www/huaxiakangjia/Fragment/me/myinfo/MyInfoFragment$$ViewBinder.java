/*
 * Connects each annotated view field of the profile-editing fragment to the view with the matching
 * resource id in an inflated layout, and clears those fields again. ButterKnife calls bind once
 * the layout exists, passing a Finder that searches the given source object. It calls unbind when
 * the binding is released. Every field that bind assigns is set back to null by unbind, so the two
 * lists must change together when a field is added or removed. The target's fields are written
 * directly, so they cannot be private.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.myinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.MarkStreamLayout;
import cn.vallefen.www.huaxiakangjia.widgets.ScrollAndListView;

/**
 * The type parameter lets this binder serve MyInfoFragment or any subclass of it, because it only
 * touches fields declared on MyInfoFragment.
 */
public class MyInfoFragment$$ViewBinder<T extends MyInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; it only carries the found view from
        // findRequiredView to the castView call that follows it.
        View view;
        // findRequiredView fails with an exception naming the field from the description string
        // when the layout has no view with this id, so every id listed here must exist in the
        // layout passed to bind.
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        // castView hands the found view back typed as the receiving field, here an EditText; the
        // same description string names the field in the error when the view in the layout is of a
        // different class.
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        // Most entries come in pairs: a value view such as tvName and a LinearLayout row field
        // such as myInfoName; the fragment attaches its click listener to several of these rows.
        view = (View) finder.findRequiredView(source, R.id.my_info_name, "field 'myInfoName'");
        target.myInfoName = finder.castView(view, R.id.my_info_name, "field 'myInfoName'");
        // addPortrait is the ImageView the fragment later fills with the avatar, and
        // myInfoPortrait is the row whose click opens the avatar chooser.
        view = (View) finder.findRequiredView(source, R.id.add_portrait, "field 'addPortrait'");
        target.addPortrait = finder.castView(view, R.id.add_portrait, "field 'addPortrait'");
        view = (View) finder.findRequiredView(source, R.id.my_info_portrait, "field 'myInfoPortrait'");
        target.myInfoPortrait = finder.castView(view, R.id.my_info_portrait, "field 'myInfoPortrait'");
        // tvHealthyCode is bound as a plain TextView rather than an EditText, so the user cannot
        // type into it; the fragment only sets its text from the server reply.
        view = (View) finder.findRequiredView(source, R.id.tv_healthy_code, "field 'tvHealthyCode'");
        target.tvHealthyCode = finder.castView(view, R.id.tv_healthy_code, "field 'tvHealthyCode'");
        view = (View) finder.findRequiredView(source, R.id.my_info_healthy_code, "field 'myInfoHealthyCode'");
        target.myInfoHealthyCode = finder.castView(view, R.id.my_info_healthy_code, "field 'myInfoHealthyCode'");
        view = (View) finder.findRequiredView(source, R.id.tv_tele_num, "field 'tvTeleNum'");
        target.tvTeleNum = finder.castView(view, R.id.tv_tele_num, "field 'tvTeleNum'");
        view = (View) finder.findRequiredView(source, R.id.my_info_tele_num, "field 'myInfoTeleNum'");
        target.myInfoTeleNum = finder.castView(view, R.id.my_info_tele_num, "field 'myInfoTeleNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin'");
        target.tvWeixin = finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
        view = (View) finder.findRequiredView(source, R.id.my_info_weixin, "field 'myInfoWeixin'");
        target.myInfoWeixin = finder.castView(view, R.id.my_info_weixin, "field 'myInfoWeixin'");
        view = (View) finder.findRequiredView(source, R.id.tv_qqNum, "field 'tvQqNum'");
        target.tvQqNum = finder.castView(view, R.id.tv_qqNum, "field 'tvQqNum'");
        view = (View) finder.findRequiredView(source, R.id.my_info_qqNum, "field 'myInfoQqNum'");
        target.myInfoQqNum = finder.castView(view, R.id.my_info_qqNum, "field 'myInfoQqNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
        target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
        view = (View) finder.findRequiredView(source, R.id.my_info_email, "field 'myInfoEmail'");
        target.myInfoEmail = finder.castView(view, R.id.my_info_email, "field 'myInfoEmail'");
        view = (View) finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
        target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
        view = (View) finder.findRequiredView(source, R.id.my_info_company_name, "field 'myInfoCompanyName'");
        target.myInfoCompanyName = finder.castView(view, R.id.my_info_company_name, "field 'myInfoCompanyName'");
        view = (View) finder.findRequiredView(source, R.id.tv_position_name, "field 'tvPositionName'");
        target.tvPositionName = finder.castView(view, R.id.tv_position_name, "field 'tvPositionName'");
        view = (View) finder.findRequiredView(source, R.id.my_info_position_name, "field 'myInfoPositionName'");
        target.myInfoPositionName = finder.castView(view, R.id.my_info_position_name, "field 'myInfoPositionName'");
        // personalInfo, nutritionistInfo and personalInfoInviteCode are LinearLayout fields bound
        // on their own, without a paired value view.
        view = (View) finder.findRequiredView(source, R.id.personal_info, "field 'personalInfo'");
        target.personalInfo = finder.castView(view, R.id.personal_info, "field 'personalInfo'");
        view = (View) finder.findRequiredView(source, R.id.tv_company_address, "field 'tvCompanyAddress'");
        target.tvCompanyAddress = finder.castView(view, R.id.tv_company_address, "field 'tvCompanyAddress'");
        view = (View) finder.findRequiredView(source, R.id.my_info_company_address, "field 'myInfoCompanyAddress'");
        target.myInfoCompanyAddress = finder.castView(view, R.id.my_info_company_address, "field 'myInfoCompanyAddress'");
        view = (View) finder.findRequiredView(source, R.id.my_info_good_at, "field 'myInfoGoodAt'");
        target.myInfoGoodAt = finder.castView(view, R.id.my_info_good_at, "field 'myInfoGoodAt'");
        // markStream and mark are cast to the project's MarkStreamLayout widget, so their layout
        // entries must be that class or a subclass of it.
        view = (View) finder.findRequiredView(source, R.id.mark_stream, "field 'markStream'");
        target.markStream = finder.castView(view, R.id.mark_stream, "field 'markStream'");
        view = (View) finder.findRequiredView(source, R.id.nutritionist_info, "field 'nutritionistInfo'");
        target.nutritionistInfo = finder.castView(view, R.id.nutritionist_info, "field 'nutritionistInfo'");
        view = (View) finder.findRequiredView(source, R.id.my_info_work_ex, "field 'myInfoWorkEx'");
        target.myInfoWorkEx = finder.castView(view, R.id.my_info_work_ex, "field 'myInfoWorkEx'");
        // The three list fields are ScrollAndListView widgets; the fragment gives them adapters
        // and item click listeners only after this method has run.
        view = (View) finder.findRequiredView(source, R.id.list_work_ex, "field 'listWorkEx'");
        target.listWorkEx = finder.castView(view, R.id.list_work_ex, "field 'listWorkEx'");
        view = (View) finder.findRequiredView(source, R.id.my_info_education_ex, "field 'myInfoEducationEx'");
        target.myInfoEducationEx = finder.castView(view, R.id.my_info_education_ex, "field 'myInfoEducationEx'");
        view = (View) finder.findRequiredView(source, R.id.list_eduction_ex, "field 'listEductionEx'");
        target.listEductionEx = finder.castView(view, R.id.list_eduction_ex, "field 'listEductionEx'");
        view = (View) finder.findRequiredView(source, R.id.my_info_mark, "field 'myInfoMark'");
        target.myInfoMark = finder.castView(view, R.id.my_info_mark, "field 'myInfoMark'");
        view = (View) finder.findRequiredView(source, R.id.mark, "field 'mark'");
        target.mark = finder.castView(view, R.id.mark, "field 'mark'");
        view = (View) finder.findRequiredView(source, R.id.my_info_comment, "field 'myInfoComment'");
        target.myInfoComment = finder.castView(view, R.id.my_info_comment, "field 'myInfoComment'");
        view = (View) finder.findRequiredView(source, R.id.list_comment, "field 'listComment'");
        target.listComment = finder.castView(view, R.id.list_comment, "field 'listComment'");
        view = (View) finder.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment'");
        target.tvAllComment = finder.castView(view, R.id.tv_all_comment, "field 'tvAllComment'");
        // myInfoOther is bound here although the fragment declares it last; each lookup is
        // independent, so the order of these pairs has no effect on the result.
        view = (View) finder.findRequiredView(source, R.id.my_info_other, "field 'myInfoOther'");
        target.myInfoOther = finder.castView(view, R.id.my_info_other, "field 'myInfoOther'");
        view = (View) finder.findRequiredView(source, R.id.tv_family, "field 'tvFamily'");
        target.tvFamily = finder.castView(view, R.id.tv_family, "field 'tvFamily'");
        view = (View) finder.findRequiredView(source, R.id.my_info_family, "field 'myInfoFamily'");
        target.myInfoFamily = finder.castView(view, R.id.my_info_family, "field 'myInfoFamily'");
        view = (View) finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
        target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
        view = (View) finder.findRequiredView(source, R.id.my_info_birthday, "field 'myInfoBirthday'");
        target.myInfoBirthday = finder.castView(view, R.id.my_info_birthday, "field 'myInfoBirthday'");
        // For the invite code the row is bound before its EditText, the reverse of the other
        // pairs, which again makes no difference.
        view = (View) finder.findRequiredView(source, R.id.my_info_invite_code, "field 'myInfoInviteCode'");
        target.myInfoInviteCode = finder.castView(view, R.id.my_info_invite_code, "field 'myInfoInviteCode'");
        view = (View) finder.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode'");
        target.tvInviteCode = finder.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'");
        view = (View) finder.findRequiredView(source, R.id.personal_info_invite_code, "field 'personalInfoInviteCode'");
        target.personalInfoInviteCode = finder.castView(view, R.id.personal_info_invite_code, "field 'personalInfoInviteCode'");
        view = (View) finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
        view = (View) finder.findRequiredView(source, R.id.my_info_sex, "field 'myInfoSex'");
        target.myInfoSex = finder.castView(view, R.id.my_info_sex, "field 'myInfoSex'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the fragment's references to a destroyed view hierarchy; after
        // this, a late callback that reads these fields sees null, which is why the fragment's
        // details callback checks tvName before writing.
        target.tvName = null;
        target.myInfoName = null;
        target.addPortrait = null;
        target.myInfoPortrait = null;
        target.tvHealthyCode = null;
        target.myInfoHealthyCode = null;
        target.tvTeleNum = null;
        target.myInfoTeleNum = null;
        target.tvWeixin = null;
        target.myInfoWeixin = null;
        target.tvQqNum = null;
        target.myInfoQqNum = null;
        target.tvEmail = null;
        target.myInfoEmail = null;
        target.tvCompanyName = null;
        target.myInfoCompanyName = null;
        target.tvPositionName = null;
        target.myInfoPositionName = null;
        target.personalInfo = null;
        target.tvCompanyAddress = null;
        target.myInfoCompanyAddress = null;
        target.myInfoGoodAt = null;
        target.markStream = null;
        target.nutritionistInfo = null;
        target.myInfoWorkEx = null;
        target.listWorkEx = null;
        target.myInfoEducationEx = null;
        target.listEductionEx = null;
        target.myInfoMark = null;
        target.mark = null;
        target.myInfoComment = null;
        target.listComment = null;
        target.tvAllComment = null;
        target.myInfoOther = null;
        target.tvFamily = null;
        target.myInfoFamily = null;
        target.tvBirthday = null;
        target.myInfoBirthday = null;
        target.myInfoInviteCode = null;
        target.tvInviteCode = null;
        target.personalInfoInviteCode = null;
        target.tvSex = null;
        target.myInfoSex = null;
    }
}
