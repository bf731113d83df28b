/*
 * Shows a list of study sessions, one item_study row per StudyBean, joined with the profile of the
 * user who owns each session. The constructor and setTitleResultList index the profiles by id into
 * titleResultMap. getView then looks up each session's user_id there, so a profile must be present
 * for every user that a session refers to. Rows are recycled with a ViewHolder stored as the view
 * tag, so getView sets every visibility, drawable, listener and selection state again on each
 * call. Tapping an avatar opens ActivityDetailItem for that user.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyStudy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.study.StudyInfo;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.SharedPreferencesUtil;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class StudyTestAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty default with the caller's list without copying it;
     * getCount, getItem and getView all read that same list.
     */
    private ArrayList<StudyInfo.StudyBean> studyList = new ArrayList<>();
    private ArrayList<UserInfo.TitleResultEntity> titleResultList = new ArrayList<>();
    /**
     * Keyed by profile id. A later profile with the same id overwrites an earlier one, and entries
     * are never removed, so profiles from earlier lists can still be found.
     */
    private HashMap<Integer,UserInfo.TitleResultEntity> titleResultMap= new HashMap<>();
    /**
     * Used only to start the detail screen; row inflation uses the application context instead.
     */
    private Activity context;

    public StudyTestAdapter(ArrayList<StudyInfo.StudyBean> list,ArrayList<UserInfo.TitleResultEntity> data,Activity context) {
        this.context = context;
        this.studyList = list;
        this.titleResultList = data;
        //按用户id建立索引
        if(titleResultList != null){
            // A null list is skipped, which leaves the map unchanged.
            for(final UserInfo.TitleResultEntity entity:titleResultList){
                titleResultMap.put(entity.getId(),entity);
                LogUtilsHxkj.e("zs","TitleID=="+entity.getId());
            }
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row. Otherwise the holder is taken from the tag and
        // still shows the previous row's data until every field below is reset.
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_study, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StudyInfo.StudyBean entity = studyList.get(position);

        //如果过期 则显置灰得背景
        if(entity.getIs_expire() == 1){ //1为过期，0为未过期
            // Both branches set the state, because a recycled row keeps whatever selection it had
            // before.
            holder.ll.setSelected(false);
        }else{
            holder.ll.setSelected(true);
        }

        // get returns null when no profile has this user_id, and every line below reads
        // titleResultEntity.
        final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(entity.getUser_id());
        //头像
        if(titleResultEntity.getAvatar().equals("")){
            // An empty avatar shows the bundled default portrait. Any other value goes to
            // ImageLoadUtil with its default options.
            holder.ivPortrait.setImageResource(R.drawable.default_portrait);
        }else{
            ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(),holder.ivPortrait, ImageLoadUtil.getDefaultOptions());
        }
        //点击头像跳转个人主页
        holder.ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is created on every bind so that it captures this row's profile.
                // The id extra is the numeric id turned into a String by concatenation, so 42
                // becomes "42".
                Intent intent = new Intent(context, ActivityDetailItem.class);
                intent.putExtra("type", "contacts_detail");
                intent.putExtra("id", titleResultEntity.getId()+"");
                context.startActivity(intent);
            }
        });
        //姓名
        holder.tvName.setText(titleResultEntity.getName());
        // An RStatus of 1 puts a badge at the right of the name. Other values clear all compound
        // drawables so that a recycled row loses an old badge.
        if (titleResultEntity.getRStatus() == 1) {//认证
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.pingtai_renzheng), null);
        } else {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        //单位
        holder.tvCompany.setText(titleResultEntity.getCompanyName());
        //职位
        holder.tvPosition.setText(titleResultEntity.getPosition());
        //关系
        holder.tvRelation.setText(titleResultEntity.getRelation());
        //隐藏分割线1
        if (titleResultEntity.getPosition().equals("")){
            // Divider 1 is hidden when the position text is empty.
            holder.viewLine.setVisibility(View.GONE);
        }else{
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        //营养师级别
        if (titleResultEntity.getDType().equals("")){
            holder.dietitianLevel.setVisibility(View.GONE);
            //隐藏分割线2
            holder.viewLine2.setVisibility(View.GONE);
        }else{
            holder.dietitianLevel.setVisibility(View.VISIBLE);
            // The text is DType followed directly by DLevel, with no separator.
            holder.dietitianLevel.setText(titleResultEntity.getDType() + titleResultEntity.getDLevel());
        }
        if (titleResultEntity.getDStatus() == 1) {//认证
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.zige_renzheng), null);
        } else {
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        //隐藏分割线2
        if (titleResultEntity.getRelation().equals("")){
            // The viewLine2 settings here and in the DType branch are replaced by the next check.
            // From this branch, only tvRelation's visibility lasts.
            holder.viewLine2.setVisibility(View.GONE);
            holder.tvRelation.setVisibility(View.GONE);
        }else{
            holder.viewLine2.setVisibility(View.VISIBLE);
            holder.tvRelation.setVisibility(View.VISIBLE);
        }
        //关系和营养师级别都有时才显示分割线2
        if (!titleResultEntity.getRelation().equals("") && !titleResultEntity.getDType().equals("")){
            // Because this check runs last, it alone decides viewLine2's final visibility for the
            // row.
            holder.viewLine2.setVisibility(View.VISIBLE);
        }else{
            holder.viewLine2.setVisibility(View.GONE);
        }
        //课程名称
        holder.name.setText(entity.getTitle());
        //创建日期
        holder.createDate.setText(entity.getCreated_at());
        //上课时间
        holder.beginTime.setText(entity.getStart_time());
        //下课时间
        holder.endTime.setText(entity.getEnd_time()) ;
        //参加人数
        holder.invitePerson.setText(entity.getMember_num()+"人");
        //活动地点
        holder.location.setText(entity.getLocation());

        //距离
        String distance = XUtils.getDistance(entity.getLocal_x(),entity.getLocal_y(), SharedPreferencesUtil.getLocationLatitude(context),SharedPreferencesUtil.getLocationLongitude(context));
        // The distance is computed from the session's local_x/local_y and the saved
        // latitude/longitude, which are read from SharedPreferences on every bind. The returned
        // string is shown as it is.
        holder.distance.setText(distance);

        //线上线下
        if(entity.getIs_online() == 0){
            // An is_online of 0 shows the offline label; any other value shows the online label.
            holder.isLine.setText("线下培训");
        }else{
            holder.isLine.setText("线上培训");
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return studyList.size();
    }

    @Override
    public Object getItem(int position) {
        return studyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }


    public ArrayList<StudyInfo.StudyBean> getStudyList() {
        // Returns the adapter's live list, not a copy.
        return studyList;
    }

    public void setStudyList(ArrayList<StudyInfo.StudyBean> studyList) {
        // Only the reference is swapped. The list redraws when the caller triggers it, and
        // getCount reads the new size from then on.
        this.studyList = studyList;
    }

    //用户信息列表
    public ArrayList<UserInfo.TitleResultEntity> getTitleResultList() {
        return titleResultList;
    }
    //用户信息列表
    public void setTitleResultList(ArrayList<UserInfo.TitleResultEntity> titleResultList) {
        // The map is not cleared first. New profiles are added on top of the existing index in the
        // same way as in the constructor.
        this.titleResultList = titleResultList;
        //按用户id建立索引
        if(titleResultList != null){
            for(final UserInfo.TitleResultEntity entity:titleResultList){
                titleResultMap.put(entity.getId(),entity);
                LogUtilsHxkj.e("zs","TitleID=="+entity.getId());
            }
        }
    }

    class ViewHolder{

        /**
         * 头像
         */
        @Bind(R.id.iv_portrait)
        ImageView ivPortrait;
        /**
         * 姓名
         */
        @Bind(R.id.tv_name)
        TextView tvName;
        /**
         * 单位
         */
        @Bind(R.id.tv_company)
        TextView tvCompany;
        /**
         * 分割线1
         */
        @Bind(R.id.view_line)
        View viewLine;
        /**
         * 职位
         */
        @Bind(R.id.tv_position)
        TextView tvPosition;
        /**
         * 营养师级别
         */
        @Bind(R.id.dietitian_level)
        TextView dietitianLevel;
        /**
         * 关系
         */
        @Bind(R.id.tv_relation)
        TextView tvRelation;
        /**
         * 分割线2
         */
        @Bind(R.id.view_line2)
        View viewLine2;

        /**
         * The fields from here down show the session's own data; those above show its owner's
         * profile.
         */
        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.create_date)
        TextView createDate;

        @Bind(R.id.begin_time)
        TextView beginTime;

        @Bind(R.id.end_time)
        TextView endTime;

        @Bind(R.id.invite_person)
        TextView invitePerson;

        @Bind(R.id.is_line)
        TextView isLine;

        @Bind(R.id.location)
        TextView location;

        @Bind(R.id.distance)
        TextView distance;

        /**
         * Its selected state is false for expired sessions and true for all others.
         */
        @Bind(R.id.ll)
        LinearLayout ll;


        ViewHolder(View view) {
            // Binding fails if the row lacks any of the annotated ids, because every field is
            // looked up as required.
            ButterKnife.bind(this, view);
        }
    }
}
