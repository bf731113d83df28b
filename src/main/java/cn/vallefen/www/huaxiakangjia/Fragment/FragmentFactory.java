/*
 * Maps integer keys to newly built support-library Fragment instances for the app's screens and
 * tab pages. Each static method switches on one kind of key. create and the createFor... methods
 * take a zero-based tab or item position. createById takes a clicked view's R.id or a code from
 * Constants, ConstantUtils or BaseListFragment. No state is kept between calls: every match builds
 * a fresh fragment, with a no-argument constructor everywhere except the resume lists, which get a
 * string. Any key without a case yields null, and the caller has to handle that.
 */
package cn.vallefen.www.huaxiakangjia.Fragment;

import android.support.v4.app.Fragment;

import cn.vallefen.www.huaxiakangjia.Fragment.ClickButton.RankFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.ClickButton.SearchFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.FirstSearch.SearchDynamicFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.FirstSearch.SearchEighFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.FirstSearch.SearchFindFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.FirstSearch.SearchPositionFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity.ActivityDetailFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity.ActivityFamousFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity.ActivityFitnessFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity.ActivityFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity.ActivityPublicFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity.ActivitySalonFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity.ApplyPeopleActivityFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask.AnswerDetailFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask.AskDetailFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask.AskFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask.AskNewestFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask.AskRecommendFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask.AskStayFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask.EditAnswerFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.dynamic.DynamicDetailFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.dynamic.DynamicFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.dynamic.DynamicMessageFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.dynamic.ReportFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study.ApplyPeopleFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study.EnsureOrderFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study.StudyDeepnessFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study.StudyDetailFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study.StudyFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study.StudySpecialFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study.StudyTestFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.AddFriendFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.CompleteFriendDataFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.ContactsDetailsFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.DescribeFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.DieticianListFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.EducationExperienceFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.FindContactsFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.FindTalentsFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.HisDynamicFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.HisSelectionArea;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.InviteContactsFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.InviteFriendFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.LectureFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.MyFriendListFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.MyPostJobFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.OccupationalInfoFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.PersonMsgFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.PigeonholeResumeFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.PigeonholeResumeListFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.PositionDetailsFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.ReleasePositionFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.ResumeDetailsFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.ResumeManagerFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.SearchContactsFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.contacts.WorkExperienceFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.login.CountPeopleFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.login.InputCodeFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.login.SelectAttentionFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.login.UserDealFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.BusinessBookFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.MeSettingsFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.MyAskFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.MyAttentionAreaFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.MyButlerFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.MyDynamicDetailFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.MyDynamicFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.MyServicePersonFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.MySpecialFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.PrivateMethodFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.ShareCardFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.UpdateTeleFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.addcertify.AddGoodAtFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.addcertify.CommitMoreFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.addcertify.ToCertifyFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.addcertify.ToHealthierFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.collection.CollectActivityFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.collection.CollectAnswerFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.collection.CollectCourseFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.collection.CollectDynamicFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.collection.MyCollectionFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.myinfo.AddEductionExFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.myinfo.AddWorkExFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.myinfo.EditEductionExFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.myinfo.EditWorkExFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.myinfo.MyInfoFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.myorder.MyOrderFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.myorder.OrderActivityAllFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.myorder.OrderActivityEvaluateFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.myorder.OrderActivityFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.myorder.OrderActivityGoingFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.myorder.OrderCourseAllFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.myorder.OrderCourseEvaluateFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.myorder.OrderCourseFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.myorder.OrderCourseGoingFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.mypost.MyPostActivityFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.mypost.MyPostCourseFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.mypost.MyPostFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.me.mypost.MyPostQuestionFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.msg.PendingFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.plus.PlusAskFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.plus.PlusDescribeFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.plus.PlusHealthyDynamicFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.plus.ShowBodyFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.plus.ShowBreakfastFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.plus.ShowFoodFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.plus.sendCourse.CourseMarkFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.plus.sendCourse.SendCourseFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.plus.sendCourse.SpecialGuestFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.plus.sendParty.PartyMarkFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.plus.sendParty.SendPartyFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.contacts.im.ContactsFragment;
import cn.vallefen.www.huaxiakangjia.contacts.im.TribeFragment;
import cn.vallefen.www.huaxiakangjia.utils.ConstantUtils;

/**
 * 初始化Fragment工厂
 */
public class FragmentFactory {

    /**
     * Picks the page for one of the four health-circle tabs, in the order dynamic, activity,
     * study, ask. Negative positions and anything from 4 up match no case and return null.
     */
    public static Fragment create(int position){
        // Starts as null because the switch has no default branch, so an unmatched key leaves this
        // value unchanged.
        Fragment fragment=null;
        switch (position){
            case 0: //动态
                // createById's literal 7 builds this same class, as a separate instance.
                fragment=new DynamicFragment();
                break;
            case 1: //活动
                // createById returns ActivityFragment too, for Constants.FIND_METTING.
                fragment=new ActivityFragment();
                break;
            case 2: //学习
                fragment=new StudyFragment();
                break;
            case 3: //问答
                fragment=new AskFragment();
                break;
        }
        // Each call returns a new instance that the caller owns. Calling twice with the same
        // position gives two distinct fragments.
        return fragment;
    }

    /**
     * Resolves a click or navigation code to the fragment it opens. One switch holds layout ids
     * from R.id, named codes from Constants, ConstantUtils and BaseListFragment, and the bare
     * literals 1, 2, 5 and 7. Java needs every case label to be a compile-time constant and
     * rejects two labels with the same value. A new code must therefore differ from every value
     * already listed here.
     */
    public static Fragment createById(int resId){
        // Stays null when resId matches nothing, for example the id of a view not listed in this
        // switch.
        Fragment fragment=null;
        switch (resId){
            // PlusHealthyDynamicFragment is reached from two ids: this one and
            // health_dynamic_activity_tab_publish_img further down.
            case R.id.activity_main_publish_iv: //活动中心新增动态
                fragment=new PlusHealthyDynamicFragment();
                break;
            // study_detail_apply and immediately_apply both build EnsureOrderFragment. Nothing
            // passed from here tells the fragment which of the two chose it.
            case R.id.study_detail_apply: //确认订单
                fragment=new EnsureOrderFragment();
                break;
            // Course and party text fields that have no dedicated class all share
            // PlusDescribeFragment. The factory passes no argument, so anything that tells the
            // fragment which field it edits must come from the caller after creation.
            case R.id.send_course_theme: //课程主题
                fragment=new PlusDescribeFragment();
                break;
            case R.id.send_course_locate: //课程地点
                fragment=new PlusDescribeFragment();
                break;
            case R.id.send_course_teacher: //授课老师
                fragment=new PlusDescribeFragment();
                break;
            case R.id.send_course_cost: //课程费用
                fragment=new PlusDescribeFragment();
                break;
            case R.id.send_course_describe: //课程介绍
                fragment=new PlusDescribeFragment();
                break;
            case R.id.send_party_description: //活动介绍
                fragment=new PlusDescribeFragment();
                break;
            // Course guest and party guest both open SpecialGuestFragment. The two remark ids get
            // separate classes, CourseMarkFragment and PartyMarkFragment.
            case R.id.send_course_guest: //授课老师——嘉宾
                fragment=new SpecialGuestFragment();
                break;
            case R.id.send_party_guest: //授课老师——嘉宾
                fragment=new SpecialGuestFragment();
                break;
            // send_party_teacher, send_party_cost and the remaining send_party_* text ids below
            // also fall back to the shared PlusDescribeFragment.
            case R.id.send_party_teacher: //主讲人
                fragment=new PlusDescribeFragment();
                break;
            case R.id.send_party_cost: //活动费用
                fragment=new PlusDescribeFragment();
                break;
            case R.id.send_course_mark: //课程备注
                fragment=new CourseMarkFragment();
                break;
            case R.id.send_party_mark: //活动备注
                fragment=new PartyMarkFragment();
                break;
            case R.id.send_party_theme: //活动主题
                fragment=new PlusDescribeFragment();
                break;
            case R.id.send_party_locate: //活动地点
                fragment=new PlusDescribeFragment();
                break;
            case R.id.send_party_organization: //主办方
                fragment=new PlusDescribeFragment();
                break;
            case R.id.send_party_crowd: //活动人群
                fragment=new PlusDescribeFragment();
                break;
            case R.id.send_party_destination: //活动目的
                fragment=new PlusDescribeFragment();
                break;
            // The course and party publish rows open their form fragments. Other publish rows
            // further down lead to ReleasePositionFragment, ShowFoodFragment, ShowBodyFragment and
            // ShowBreakfastFragment.
            case R.id.publish_course_rl: //发布课程
                fragment=new SendCourseFragment();
                break;
            case R.id.publish_metting_rl: //发布活动
                fragment=new SendPartyFragment();
                break;
            case R.id.immediately_apply: //立即申请
                fragment=new EnsureOrderFragment();
                break;
            // login, input_code_ok and count_people_next map in turn to InputCodeFragment,
            // CountPeopleFragment and SelectAttentionFragment. The literal 2 also yields
            // CountPeopleFragment.
            case R.id.count_people_next: //体重
                fragment=new SelectAttentionFragment();
                break;
            // The invite keys split across three classes: CompleteFriendDataFragment here,
            // InviteContactsFragment for invite_fragment_my_friend_list and InviteFriendFragment
            // for Constants.INVITE_FRIEND.
            case R.id.sure_fragment_invite_friend_btn: //邀请好友
                fragment=new CompleteFriendDataFragment();
                break;
            case R.id.item_settings: //我 设置
                fragment=new MeSettingsFragment();
                break;
            // DescribeFragment is the most reused target in this switch. Self-introduction, the
            // person-message rows, the work and education rows, the friend-data rows and the
            // release-position rows all open it with no argument.
            case R.id.describe_compile_iv: //我 自我介绍
                fragment=new DescribeFragment();
                break;
            // compile_iv and apply_job_compile_iv open the contacts-package editors
            // PersonMsgFragment and OccupationalInfoFragment.
            case R.id.compile_iv: //联系人 个人信息
                fragment=new PersonMsgFragment();
                break;
            // The five *_fragment_person_msg_rl rows (sex, company, post, mobile, name) each get a
            // separate DescribeFragment instance.
            case R.id.sex_fragment_person_msg_rl: //性别
                fragment=new DescribeFragment();
                break;
            case R.id.company_fragment_person_msg_rl: //公司名
                fragment=new DescribeFragment();
                break;
            case R.id.post_fragment_person_msg_rl: //职位
                fragment=new DescribeFragment();
                break;
            case R.id.mobile_fragment_person_msg_rl: //手机号
                fragment=new DescribeFragment();
                break;
            case R.id.name_fragment_person_msg_rl: //姓名
                fragment=new DescribeFragment();
                break;
            case R.id.apply_job_compile_iv: //联系人 求职信息
                fragment=new OccupationalInfoFragment();
                break;
            // Editing and adding a work experience both build the same WorkExperienceFragment. The
            // factory gives it no way to tell an existing entry from a new one. The education pair
            // below behaves the same way.
            case R.id.work_experience_compile_iv1: //填写工作经历
                fragment=new WorkExperienceFragment();
                break;
            case R.id.work_experience_add_iv: //新增工作经历
                fragment=new WorkExperienceFragment();
                break;
            case R.id.company_fragment_work_experience_rl: //公司名
                fragment=new DescribeFragment();
                break;
            case R.id.post_fragment_work_experience_rl: //职位
                fragment=new DescribeFragment();
                break;
            // EducationExperienceFragment mirrors WorkExperienceFragment: the compile and add ids
            // both lead to it, and its school and major rows lead to DescribeFragment.
            case R.id.education_experience_compile_iv1: //填写教育经历
                fragment=new EducationExperienceFragment();
                break;
            case R.id.education_experience_add_iv: //新增教育经历
                fragment=new EducationExperienceFragment();
                break;
            case R.id.school_fragment_education_experience_rl: //学校
                fragment=new DescribeFragment();
                break;
            case R.id.major_fragment_education_experience_rl: //专业
                fragment=new DescribeFragment();
                break;
            // The three contact-detail rows each open a different class. HisSelectionArea is
            // assigned to a Fragment variable, so it has to be a Fragment subclass.
            case R.id.lecture_fragment_contacts_detail_ll: //联系人详情 主讲
                fragment=new LectureFragment();
                break;
            case R.id.zhuanchang_fragment_contacts_detail_ll: //联系人详情 专长
                fragment=new HisSelectionArea();
                break;
            case R.id.dynamic_friend_fragment_contacts_detail_ll: //好友动态
                fragment=new HisDynamicFragment();
                break;
            // All four *_fragment_complete_friend_data_ll ids map to DescribeFragment.
            case R.id.name_fragment_complete_friend_data_ll: //完善好友信息
                fragment=new DescribeFragment();
                break;
            case R.id.position_fragment_complete_friend_data_ll: //职位
                fragment=new DescribeFragment();
                break;
            case R.id.comany_fragment_complete_friend_data_ll: //公司
                fragment=new DescribeFragment();
                break;
            case R.id.location_fragment_complete_friend_data_ll: //地点
                fragment=new DescribeFragment();
                break;
            // The action-bar image and text ids are single keys, wherever that bar is shown. This
            // switch always maps them to MyOrderFragment and PigeonholeResumeFragment, whatever
            // the surrounding context. item_order reaches MyOrderFragment as well.
            case R.id.operation_custom_actionbar_img: //订单
                fragment=new MyOrderFragment();
                break;
            case R.id.operation_custom_actionbar_tv: //人才编辑
                fragment=new PigeonholeResumeFragment();
                break;
            // new_resume_num_rl leads to MyPostJobFragment, the same class that createForMyPost
            // returns for position 2.
            case R.id.new_resume_num_rl: //简历入库
                fragment=new MyPostJobFragment();
                break;
            case R.id.ask_detail_edit: //编辑回答
                fragment=new EditAnswerFragment();
                break;
            // Shares PlusHealthyDynamicFragment with activity_main_publish_iv.
            case R.id.health_dynamic_activity_tab_publish_img: //健康中心编辑视频
                fragment=new PlusHealthyDynamicFragment();
                break;
            case R.id.quzi_activity_tab_publish_img: //健康中心编辑问题
                fragment=new PlusAskFragment();
                break;
            // ReleasePositionFragment is reachable from this view id and from
            // Constants.RELEASE_POSITION.
            case R.id.publish_position_rl: //发布职位
                fragment=new ReleasePositionFragment();
                break;
            // Each of the five release-position rows builds its own DescribeFragment.
            case R.id.recruit_fragment_release_position_ll: //招聘
                fragment=new DescribeFragment();
                break;
            case R.id.work_experience_fragment_release_position_ll: //工作经验
                fragment=new DescribeFragment();
                break;
            case R.id.company_fragment_release_position_ll: //公司
                fragment=new DescribeFragment();
                break;
            case R.id.location_fragment_release_position_ll: //地点
                fragment=new DescribeFragment();
                break;
            case R.id.mailbox_fragment_release_position_ll: //邮箱
                fragment=new DescribeFragment();
                break;
            // The publish-food and the two excellent_* ids open the plus-package Show* fragments,
            // one class per id.
            case R.id.publish_cate_rl: //发布美食
                fragment=new ShowFoodFragment();
                break;
            case R.id.excellent_figure_rl: //优秀身材
                fragment=new ShowBodyFragment();
                break;
            case R.id.excellent_breakfast_rl: //优秀早餐
                fragment=new ShowBreakfastFragment();
                break;
            case R.id.dynamic_message: //动态消息
                fragment=new DynamicMessageFragment();
                break;
            case R.id.itemFriend://我的好友
                fragment=new MyFriendListFragment();
                break;
            // itemContacts and the three friend_v*_fragment_my_friend_list ids all lead to
            // FindContactsFragment. itemFriend opens MyFriendListFragment instead.
            case R.id.itemContacts: //通讯录
                fragment=new FindContactsFragment();
                break;
            case R.id.invite_fragment_my_friend_list: //邀请好友
                fragment=new InviteContactsFragment();
                break;
            // The rank and search buttons open the ClickButton-package fragments.
            case R.id.first_bt_rank://排行榜
                fragment=new RankFragment();
                break;
            case R.id.first_bt_search: //搜索
                fragment=new SearchFragment();
                break;
            // A bare literal sits among the R.id labels, so passing 1 yields ReportFragment.
            // Because labels must be unique, no R.id or named constant used here can equal 1, 2, 5
            // or 7.
            case 1: //举报
                fragment=new ReportFragment();
                break;
            case R.id.me_dynamic: //我的动态
                fragment=new MyDynamicFragment();
                break;
            // me_attention, me_fans and Constants.DIETICIAN_LIST all build DieticianListFragment
            // with no argument. Which list it shows is not decided here.
            case R.id.me_attention: //我的关注
                fragment=new DieticianListFragment();
                break;
            case R.id.me_fans: //我的粉丝
                fragment=new DieticianListFragment();
                break;
            // The literal 2 and input_code_ok both return CountPeopleFragment.
            case 2:
                fragment=new CountPeopleFragment();
                break;
            case R.id.input_code_ok: //输入验证码
                fragment=new CountPeopleFragment();
                break;
            case R.id.user_service: //用户服务协议
                fragment=new UserDealFragment();
                break;
            // These three ids fall through to one case, so ordinary, certified and health-butler
            // users all open MyInfoFragment. GO_TO_EDIT_MY_INFO further down opens the same class.
            case R.id.me_ordinary: //普通用户
            case R.id.me_certify: //认证用户
            case R.id.me_healtier: //健康管家
                fragment=new MyInfoFragment();
                break;
            case R.id.login: //登录
                fragment=new InputCodeFragment();
                break;
            // Constants.INVITE_FRIEND is a named code rather than a view id, yet it shares the
            // same int space as the R.id labels around it.
            case Constants.INVITE_FRIEND: //邀请好友
                fragment=new InviteFriendFragment();
                break;
            // Each item_* id from here to item_privacy opens a class from the me package or one of
            // its subpackages. item_settings near the top does the same.
            case R.id.item_health: //我的健康管家
                fragment=new MyButlerFragment();
                break;
            case R.id.item_service: //我的服务人员
                fragment=new MyServicePersonFragment();
                break;
            case R.id.item_attention: //关注地区
                fragment=new MyAttentionAreaFragment();
                break;
            case R.id.item_collection: //我的收藏
                fragment=new MyCollectionFragment();
                break;
            case R.id.item_special: //我的专长
                fragment=new MySpecialFragment();
                break;
            case R.id.item_ask: //我的问答
                fragment=new MyAskFragment();
                break;
            case R.id.item_order: //我的订单
                fragment=new MyOrderFragment();
                break;
            case R.id.item_post: //我的发布
                fragment=new MyPostFragment();
                break;
            // ToCertifyFragment is reached by item_tocertify and by the bare literal 5 near the
            // end.
            case R.id.item_tocertify: //认证
                fragment=new ToCertifyFragment();
                break;
            case R.id.item_commit_more: //完善资料
                fragment=new CommitMoreFragment();
                break;
            case R.id.item_update: //修改手机号
                fragment=new UpdateTeleFragment();
                break;
            case R.id.item_share_card: //名片
                fragment=new ShareCardFragment();
                break;
            case R.id.item_tohealthyer: //我要当管家
                fragment=new ToHealthierFragment();
                break;
            case R.id.item_success_book: //成功手册
                fragment=new BusinessBookFragment();
                break;
            case R.id.item_privacy: //隐私
                fragment=new PrivateMethodFragment();
                break;
            // The three friend_v* ids give the same class as itemContacts, each time as a new
            // instance.
            case R.id.friend_v1_fragment_my_friend_list: //好友列表
                fragment=new FindContactsFragment();
                break;
            case R.id.friend_v2_fragment_my_friend_list: //好友列表
                fragment=new FindContactsFragment();
                break;
            case R.id.friend_v3_fragment_my_friend_list: //好友列表
                fragment=new FindContactsFragment();
                break;
            // mark_stream and my_info_good_at both open AddGoodAtFragment.
            case R.id.mark_stream: //小标签
                fragment=new AddGoodAtFragment();
                break;
            case R.id.my_info_good_at: //擅长疾病
                fragment=new AddGoodAtFragment();
                break;
            // The my_info_* ids add work or education entries through the myinfo Add* classes.
            // Editing goes through ConstantUtils.MY_INFO_EDIT_* to the Edit* classes near the end.
            // The contacts package has its own WorkExperienceFragment and
            // EducationExperienceFragment for the compile and add ids above.
            case R.id.my_info_work_ex: //工作经历
                fragment=new AddWorkExFragment();
                break;
            case R.id.my_info_education_ex: //教育经历
                fragment=new AddEductionExFragment();
                break;
            // ApplyPeopleFragment, from the study package, is a different class from
            // ApplyPeopleActivityFragment. The latter is reached through
            // ConstantUtils.ACTIVITY_APPLY_PEOPLE.
            case R.id.see_all_apply: //学习 查看全部申请
                fragment=new ApplyPeopleFragment();
                break;
            case R.id.my_post_job_check: //查看求职简历
                fragment=new ResumeManagerFragment();
                break;
            // Named codes begin to dominate here. Any value change in Constants can make a label
            // equal an R.id or literal already used, and compilation then fails on the duplicate
            // case.
            case Constants.ADD_FRIEND: //添加好友
                fragment=new AddFriendFragment();
                break;
            case Constants.DIETICIAN_LIST: //营养师列表
                fragment=new DieticianListFragment();
                break;
            case Constants.RELEASE_POSITION: //发布职位
                fragment=new ReleasePositionFragment();
                break;
            // This key is defined on BaseListFragment rather than Constants, so its value also has
            // to stay distinct from every label in this switch.
            case BaseListFragment.FIND_CONTACTS_FRAGMENT_SEARCH: //搜索联系人
                fragment=new SearchContactsFragment();
                break;
            case Constants.FIND_TALENTS: //找人才
                fragment=new FindTalentsFragment();
                break;
            // FIND_METTING opens the same ActivityFragment class that create returns for position
            // 1.
            case Constants.FIND_METTING:
                fragment=new ActivityFragment();
                break;
            // QUNZU and CONTACTS open the contacts.im classes TribeFragment and ContactsFragment,
            // not the Fragment.contacts classes used elsewhere here.
            case Constants.QUNZU: //圈子
                fragment=new TribeFragment();
                break;
            case Constants.CONTACTS: //通讯录
                fragment=new ContactsFragment();
                break;
            case Constants.PENDING: //待办
                fragment=new PendingFragment();
                break;
            case ConstantUtils.ACTIVITY_APPLY_PEOPLE:
                fragment=new ApplyPeopleActivityFragment();
                break;
            // The literal 7 builds DynamicFragment, the same class as create(0).
            case 7:
                fragment=new DynamicFragment();
                break;
            // Editing uses ConstantUtils codes rather than view ids, so the caller chooses these
            // keys explicitly.
            case ConstantUtils.MY_INFO_EDIT_WORKEX: //编辑工作经历
                fragment=new EditWorkExFragment();
                break;
            case ConstantUtils.MY_INFO_EDIT_EDUCATION_EX: //编辑教育经历
                fragment=new EditEductionExFragment();
                break;
            case 5: //to_certify
                fragment=new ToCertifyFragment();
                break;
            case ConstantUtils.GO_TO_EDIT_MY_INFO:
                fragment=new MyInfoFragment();
                break;
        }
        // An unknown key returns null and nothing is thrown, so a mistyped id shows up only where
        // the caller uses the result.
        return fragment;
    }

    /**
     * Tab pages of the search screen: 0 find, 1 dynamic, 2 activity, 3 position. Positions outside
     * 0 to 3 return null.
     */
    public static Fragment createForSearch(int position){
        Fragment fragment=null;
        switch (position){
            case 0: //发现
                fragment=new SearchFindFragment();
                break;
            case 1: //动态
                fragment=new SearchDynamicFragment();
                break;
            case 2: //活动
                fragment=new SearchEighFragment();
                break;
            case 3: //职位
                fragment=new SearchPositionFragment();
                break;
        }
        return fragment;
    }

    /**
     * Four activity sub-tabs: 0 salon, 1 fitness, 2 public welfare, 3 famous doctor. The case
     * order decides which page sits at which index, so renumbering cases moves pages between tabs.
     */
    public static Fragment createForHealthyActivity(int position){
        Fragment fragment=null;
        switch (position){
            case 0: //沙龙
                fragment=new ActivitySalonFragment();
                break;
            case 1: //健身
                fragment=new ActivityFitnessFragment();
                break;
            case 2: //公益
                fragment=new ActivityPublicFragment();
                break;
            case 3: //名医
                fragment=new ActivityFamousFragment();
                break;
        }
        return fragment;
    }

    /**
     * Sub-tabs of the study page, in StudyFragment's label order: 0 further study, 1 test,
     * 2 special. Only three cases exist, so position 3 already returns null.
     */
    public static Fragment createForHealthyStudy(int position){
        Fragment fragment=null;
        // Negative positions also match no case and return null.
        switch (position){
            case 0: //深造
                fragment=new StudyDeepnessFragment();
                break;
            case 1: //测试
                fragment=new StudyTestFragment();
                break;
            case 2: //专列
                fragment=new StudySpecialFragment();
                break;
        }
        return fragment;
    }

    /**
     * Three ask sub-tabs: 0 newest, 1 recommended, 2 waiting for your answer. Position 3 or more
     * returns null.
     */
    public static Fragment createForHealthyAsk(int position){
        Fragment fragment=null;
        switch (position){
            case 0: //最新
                fragment=new AskNewestFragment();
                break;
            case 1: //推荐
                fragment=new AskRecommendFragment();
                break;
            case 2: //待你解答
                fragment=new AskStayFragment();
                break;
        }
        return fragment;
    }

    /**
     * Chooses a detail page by a kind code from 0 to 8. Codes 0 to 4 cover health-circle items, 5
     * and 6 position and resume details, 7 contact details and 8 the user's own dynamic. These
     * codes are item kinds, not tab positions. For example, createForDetail(3) gives
     * AskDetailFragment and createForDetail(4) gives AnswerDetailFragment.
     */
    public static Fragment createForDetail(int position){
        Fragment fragment=null;
        switch(position){
            case 0: //动态详情
                fragment=new DynamicDetailFragment();
                break;
            case 1: //活动详情
                fragment=new ActivityDetailFragment();
                break;
            case 2: //课程详情
                fragment=new StudyDetailFragment();
                break;
            case 3: //提问界面
                fragment=new AskDetailFragment();
                break;
            case 4://回答界面
                fragment=new AnswerDetailFragment();
                break;
            case 5://职位详情
                fragment=new PositionDetailsFragment();
                break;
            case 6://简历详情
                fragment=new ResumeDetailsFragment();
                break;
            case 7://联系人详情
                fragment=new ContactsDetailsFragment();
                break;
            case 8://我的动态详情
                fragment=new MyDynamicDetailFragment();
                break;
        }
        return fragment;
    }

    /**
     * Four post tabs: activity, course, job, question. Position 2 returns MyPostJobFragment, which
     * createById also builds for new_resume_num_rl.
     */
    public static Fragment createForMyPost(int position){
        Fragment fragment=null;
        switch (position){
            case 0: //我的活动
                fragment=new MyPostActivityFragment();
                break;
            case 1: //我的课程
                fragment=new MyPostCourseFragment();
                break;
            case 2: //我的职位
                fragment=new MyPostJobFragment();
                break;
            case 3: //我的提问
                fragment=new MyPostQuestionFragment();
                break;
        }
        return fragment;
    }

    /**
     * Course orders in three lists: all, in progress, to evaluate. It matches
     * createForActivityOrder index for index, so position 1 means the in-progress list in both.
     */
    public static Fragment createForCourseOrder(int position){
        Fragment fragment=null;
        switch(position){
            case 0: //我的课程全部订单
                fragment=new OrderCourseAllFragment();
                break;
            case  1: //我的课程进行中的订单
                fragment=new OrderCourseGoingFragment();
                break;
            case 2: //我的课程评论订单
                fragment=new OrderCourseEvaluateFragment();
                break;
        }
        return fragment;
    }

    /**
     * Uses the same three positions as the course version, built from the OrderActivity* classes.
     */
    public static Fragment createForActivityOrder(int position){
        Fragment fragment=null;
        switch(position){
            case 0: //我的活动全部订单
                fragment=new OrderActivityAllFragment();
                break;
            case  1: //我的活动进行中的订单
                fragment=new OrderActivityGoingFragment();
                break;
            case 2: //我的活动评论订单
                fragment=new OrderActivityEvaluateFragment();
                break;
        }
        return fragment;
    }

    /**
     * Collection tabs in the order dynamic, activity, course, answer. Position 4 or more returns
     * null.
     */
    public static Fragment createForMyCollection(int position){
        Fragment fragment=null;
        switch(position){
            case 0: //动态收藏
                fragment=new CollectDynamicFragment();
                break;
            case 1: //活动收藏
                fragment=new CollectActivityFragment();
                break;
            case 2: //课程收藏
                fragment=new CollectCourseFragment();
                break;
            case 3: //问答收藏
                fragment=new CollectAnswerFragment();
                break;
        }
        return fragment;
    }

    /**
     * Has only two positions: 0 for activity orders, 1 for course orders. Any index above 1
     * returns null.
     */
    public static Fragment createForMyOrder(int position){
        Fragment fragment=null;
        switch(position){
            case 0: //交易活动
                fragment=new OrderActivityFragment();
                break;
            case 1: //交易课程
                fragment=new OrderCourseFragment();
                break;
        }
        return fragment;
    }

    /**
     * Builds both archive lists from one class, told apart by the string passed to its
     * constructor: position 0 passes "like" and position 1 passes "dislike". Any other position
     * returns null.
     */
    public static Fragment createForPigeonholeResume(int position){
        Fragment fragment=null;
        switch (position){
            case 0: //感兴趣
                // These string literals are the only per-call input that any fragment built by
                // this factory receives.
                fragment=new PigeonholeResumeListFragment("like");
                break;
            case 1: //不感兴趣
                fragment=new PigeonholeResumeListFragment("dislike");
                break;
        }
        return fragment;
    }
}
