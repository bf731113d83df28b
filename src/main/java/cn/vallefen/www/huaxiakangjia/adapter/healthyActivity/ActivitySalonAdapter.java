/*
 * Fills a ListView with salon activity rows, pairing each StudyBean with the profile of the user
 * who posted it. Profiles arrive as a list and are indexed by id in a map, both in the constructor
 * and in setTitleResultList. getView looks up the row's user in that map through its user_id. It
 * then binds avatar, name, badges, company, role and relation from the profile, and title, dates,
 * member count, location and computed distance from the bean. Rows are recycled through a tagged
 * ViewHolder, so every visible attribute is set on each call.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyActivity;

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

/**
 * Each row needs a profile in titleResultMap under its bean's user id. getView dereferences the
 * lookup result without a check.
 */
public class ActivitySalonAdapter extends BaseAdapter {

    /**
     * Backs getCount and getView; setStudyList replaces this reference.
     */
    private ArrayList<StudyInfo.StudyBean> studyList = new ArrayList<>();
    private ArrayList<UserInfo.TitleResultEntity> titleResultList = new ArrayList<>();
    /**
     * Profile id to profile. A later entry with the same id replaces the earlier one, since put
     * overwrites.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap = new HashMap<>();
    private Activity context;

    /**
     * The list is kept by reference and indexed into the map at once. A null profile list leaves
     * the map empty.
     */
    public ActivitySalonAdapter(ArrayList<StudyInfo.StudyBean> list, ArrayList<UserInfo.TitleResultEntity> tiltleList, Activity context) {
        this.context = context;
        this.studyList = list;
        this.titleResultList = tiltleList;
        if (tiltleList != null) {
            for (UserInfo.TitleResultEntity title : tiltleList) {
                titleResultMap.put(title.getId(), title);
                LogUtilsHxkj.e("zs", "TitleID==" + title.getId());
            }
        }
    }

    /**
     * Builds or reuses a row for the given position, then overwrites every bound field so that no
     * value is left over from the row the recycled view last showed.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view gets a holder stored as its tag; a recycled view returns the same holder
        // from getTag.
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_activity_salon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StudyInfo.StudyBean studyBean = studyList.get(position);
        // is_expire of 1 deselects the container; any other value, e.g. 0, selects it, so the
        // layout can style active rows differently.
        if (studyBean.getIs_expire() == 1) {
            holder.ll.setSelected(false);
        } else {
            holder.ll.setSelected(true);
        }
        // The key is the poster's user_id, so the profile list must contain that id.
        final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(studyBean.getUser_id());
        // Only the exact empty string gets the default portrait; any other value goes to
        // ImageLoadUtil.
        if (titleResultEntity.getAvatar().equals("")) {
            holder.ivPortrait.setImageResource(R.drawable.default_portrait);
        } else {
            ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(), holder.ivPortrait, ImageLoadUtil.getDefaultOptions());
        }
        // A new listener is set on each bind, so a recycled portrait opens the contact detail of
        // the profile now shown, with its id passed as a string.
        holder.ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityDetailItem.class);
                intent.putExtra("type", "contacts_detail");
                intent.putExtra("id", titleResultEntity.getId() + "");
                context.startActivity(intent);
            }
        });
        holder.tvName.setText(titleResultEntity.getName());
        // RStatus 1 puts the platform badge to the right of the name; other values clear it, so a
        // recycled row does not keep the previous badge.
        if (titleResultEntity.getRStatus() == 1) {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.pingtai_renzheng), null);
        } else {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.tvCompany.setText(titleResultEntity.getCompanyName());
        holder.tvPosition.setText(titleResultEntity.getPosition());
        holder.tvRelation.setText(titleResultEntity.getRelation());
        // The first divider shows only when there is a position to separate from the company.
        if (titleResultEntity.getPosition().equals("")) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        // An empty DType hides the level text; otherwise the text is type and level joined, e.g.
        // "A" and "2" give "A2".
        if (titleResultEntity.getDType().equals("")) {
            holder.dietitianLevel.setVisibility(View.GONE);
            holder.viewLine2.setVisibility(View.GONE);
        } else {
            holder.dietitianLevel.setVisibility(View.VISIBLE);
            holder.dietitianLevel.setText(titleResultEntity.getDType() + titleResultEntity.getDLevel());
        }
        if (titleResultEntity.getDStatus() == 1) {
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.zige_renzheng), null);
        } else {
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // This block sets viewLine2, but the next block decides its final state.
        if (titleResultEntity.getRelation().equals("")) {
            holder.viewLine2.setVisibility(View.GONE);
            holder.tvRelation.setVisibility(View.GONE);
        } else {
            holder.viewLine2.setVisibility(View.VISIBLE);
            holder.tvRelation.setVisibility(View.VISIBLE);
        }
        // viewLine2 ends visible only if both relation and DType are non-empty. For example,
        // relation "x" with DType "" is first set visible above, then hidden here.
        if (!titleResultEntity.getRelation().equals("") && !titleResultEntity.getDType().equals("")) {
            holder.viewLine2.setVisibility(View.VISIBLE);
        } else {
            holder.viewLine2.setVisibility(View.GONE);
        }

        holder.name.setText(studyBean.getTitle());
        holder.createDate.setText(studyBean.getCreated_at());
        holder.beginTime.setText(studyBean.getStart_time());
        holder.endTime.setText(studyBean.getEnd_time());
        // The member count is followed by the character 人.
        holder.invitePerson.setText(studyBean.getMember_num() + "人");
        holder.location.setText(studyBean.getLocation());
        // The distance text is derived from the row's local_x and local_y and the stored location
        // in SharedPreferences.
        String distance = XUtils.getDistance(studyBean.getLocal_x(), studyBean.getLocal_y(), SharedPreferencesUtil.getLocationLatitude(context), SharedPreferencesUtil.getLocationLongitude(context));
        holder.distance.setText(distance);
        return convertView;
    }

    @Override
    public int getCount() {
        // The row count follows the current studyList. The list must not be null.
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
        return studyList;
    }

    /**
     * Only swaps the reference. The list is not redrawn until notifyDataSetChanged is called.
     */
    public void setStudyList(ArrayList<StudyInfo.StudyBean> list) {
        this.studyList = list;
    }

    public ArrayList<UserInfo.TitleResultEntity> getTitleResultList() {
        return titleResultList;
    }

    /**
     * New profiles are added to the existing map, which is not cleared. Profiles from earlier
     * lists stay available for lookups.
     */
    public void setTitleResultList(ArrayList<UserInfo.TitleResultEntity> tiltleList) {
        this.titleResultList = tiltleList;
        if (tiltleList != null) {
            for (UserInfo.TitleResultEntity title : tiltleList) {
                titleResultMap.put(title.getId(), title);
                LogUtilsHxkj.e("zs", "TitleID==" + title.getId());
            }
        }
    }

    /**
     * The field names and types must match the companion ViewBinder, which assigns them by name.
     */
    class ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.create_date)
        TextView createDate;
        @Bind(R.id.iv_portrait)
        ImageView ivPortrait;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_company)
        TextView tvCompany;
        @Bind(R.id.view_line)
        View viewLine;
        @Bind(R.id.tv_position)
        TextView tvPosition;
        @Bind(R.id.tv_relation)
        TextView tvRelation;
        @Bind(R.id.view_line2)
        View viewLine2;
        @Bind(R.id.begin_time)
        TextView beginTime;
        @Bind(R.id.end_time)
        TextView endTime;
        @Bind(R.id.invite_person)
        TextView invitePerson;
        @Bind(R.id.location)
        TextView location;
        @Bind(R.id.distance)
        TextView distance;
        @Bind(R.id.dietitian_level)
        TextView dietitianLevel;
        @Bind(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
