/*
 * Fills rows for the users who shared a study item, one row per share entry. getView recycles rows
 * through a ViewHolder whose fields are filled by ButterKnife.bind. It looks up each entry's user
 * profile in a map keyed by user id, supplied by the caller. Certification badges, the optional
 * position, relation and dietitian lines, and their separators are shown or hidden per row. A
 * share with user id 0 gets a fully blanked row. Tapping a portrait opens ActivityDetailItem with
 * the user's id.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyStudy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.study.StudyDetailInfo;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class StudyDetailShareAdapter extends BaseAdapter {


    /**
     * Share entries in display order; the adapter reads this list directly and never copies it, so
     * later changes by the caller show up on the next redraw.
     */
    ArrayList<StudyDetailInfo.StudyDetailBean.SharesEntity> list ;
    Activity activity;
    /**
     * Maps user id to profile data; the constructor replaces this initial empty map with the
     * caller's instance.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap = new HashMap<>();
/**
 * The activity is kept so a portrait tap can start the detail screen from it.
 */
public StudyDetailShareAdapter(Activity activity,ArrayList<StudyDetailInfo.StudyDetailBean.SharesEntity> list,HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap){
    this.list = list;
    this.titleResultMap=titleResultMap;
    this.activity = activity;
}

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Works row by row: it reuses or inflates the row, then either fills it from the profile of
     * the share's user or resets it when the user id is 0. Each view is written on every call, so
     * a recycled row never keeps the previous user's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates with the application context and no parent, so the layout's own root layout
            // parameters are not applied against the list.
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_dynamic_detail_share, null);
            holder = new ViewHolder(convertView);
            // Storing the holder on the row lets later calls with this convertView skip the view
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StudyDetailInfo.StudyDetailBean.SharesEntity shareBean=list.get(position);

        // User id 0 marks a share with no profile to show; any other id is looked up in
        // titleResultMap.
        if(shareBean.getUser_id()!=0){
            final UserInfo.TitleResultEntity titleResultEntity =  titleResultMap.get(shareBean.getUser_id());

            // An empty avatar string shows the bundled default portrait instead of loading a URL.
            if (titleResultEntity.getAvatar().equals("")) {
                holder.ivPortrait.setImageResource(R.drawable.default_portrait);
            } else {
                ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(), holder.ivPortrait, ImageLoadUtil.getDefaultOptions());
            }
            // The listener is replaced on every bind, so a recycled row opens the profile of the
            // user it now shows. The id is passed as a string extra built from getId().
            holder.ivPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ActivityDetailItem.class);
                    intent.putExtra("type", "contacts_detail");
                    intent.putExtra("id", "" + titleResultEntity.getId());
                    activity.startActivity(intent);
                }
            });
            holder.tvName.setText(titleResultEntity.getName());
            // Only an RStatus of 1 draws the badge at the right of the name; any other value
            // clears the drawables, removing a badge left from a recycled row.
            if(titleResultEntity.getRStatus() == 1) {
                // 已认证
                holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.pingtai_renzheng), null);
            } else {
                // 未认证
                holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            holder.tvCompany.setText(titleResultEntity.getCompanyName());
            holder.tvPosition.setText(titleResultEntity.getPosition());
            holder.tvRelation.setText(titleResultEntity.getRelation());
            // The first separator follows the position text: hidden when the position is empty,
            // shown otherwise.
            if (titleResultEntity.getPosition().equals("")) {
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
            // The dietitian label is the type followed by the level with no separator. For
            // example, type "T" and level "2" give "T2".
            if (titleResultEntity.getDType().equals("")) {
                holder.dietitianLevel.setVisibility(View.GONE);
                holder.viewLine2.setVisibility(View.GONE);
            } else {
                holder.dietitianLevel.setVisibility(View.VISIBLE);
                holder.dietitianLevel.setText(titleResultEntity.getDType() + titleResultEntity.getDLevel());
            }
            // The second badge depends only on DStatus, so it is set even when the label above was
            // hidden.
            if(titleResultEntity.getDStatus() == 1) {
                // 已认证
                holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.zige_renzheng), null);
            } else {
                // 未认证
                holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // tvRelation is shown only for a non-empty relation.
            if (titleResultEntity.getRelation().equals("")) {
                holder.viewLine2.setVisibility(View.GONE);
                holder.tvRelation.setVisibility(View.GONE);
            } else {
                holder.viewLine2.setVisibility(View.VISIBLE);
                holder.tvRelation.setVisibility(View.VISIBLE);
            }
            // This check settles viewLine2. It ends visible only when both relation and dietitian
            // type are non-empty. For example, relation "friend" with an empty type leaves it
            // GONE, even though the block above made it visible.
            if (!titleResultEntity.getRelation().equals("") && !titleResultEntity.getDType().equals("")){
                holder.viewLine2.setVisibility(View.VISIBLE);
            }else{
                holder.viewLine2.setVisibility(View.GONE);
            }
        } else {
            // Resets text, drawables, visibility and the click listener, so a recycled row shows
            // nothing from its previous user and its portrait tap does nothing.
            holder.ivPortrait.setImageResource(R.drawable.default_portrait);
            holder.ivPortrait.setOnClickListener(null);
            holder.tvName.setText("");
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvCompany.setText("");
            holder.tvPosition.setText("");
            holder.tvRelation.setText("");
            holder.tvRelation.setVisibility(View.GONE);
            holder.viewLine.setVisibility(View.GONE);
            holder.viewLine2.setVisibility(View.GONE);
            holder.dietitianLevel.setText("");
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.dietitianLevel.setVisibility(View.GONE);
        }



        return convertView;
    }

    /**
     * Caches the row's views; it is stored as the row's tag and retrieved on reuse.
     */
    class ViewHolder {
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
        @Bind(R.id.dietitian_level)
        TextView dietitianLevel;

        /**
         * Fills the annotated fields from the given row, failing if any id is missing from the
         * layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
