/*
 * Fills rows for users who gave a study item a thumbs-up, reusing the share row layout. getView
 * recycles rows through a ButterKnife-bound ViewHolder and reads each user's profile from a
 * caller-supplied map keyed by user id. It sets the portrait, name, company, position, relation
 * and dietitian label, with badges and separators. Tapping a portrait opens ActivityDetailItem for
 * that user. setList swaps the backing list, but the list redraws only after the caller notifies
 * the adapter.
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

public class StudyDetailZanAdapter extends BaseAdapter {
    /**
     * Thumbs-up entries in display order, read directly by the adapter and replaceable through
     * setList.
     */
    ArrayList<StudyDetailInfo.StudyDetailBean.ThumbsEntity> list;
    /**
     * Maps user id to profile; the constructor replaces this empty initial map with the caller's.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap = new HashMap<>();
    private Activity context;

    /**
     * The activity is kept for starting the detail screen on a portrait tap.
     */
    public StudyDetailZanAdapter(Activity context,ArrayList<StudyDetailInfo.StudyDetailBean.ThumbsEntity> list,HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap){
        this.list = list;
        this.context = context;
        this.titleResultMap=titleResultMap;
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
     * Every thumb's user id is expected to have a profile in titleResultMap, since the lookup
     * result is used without a check. All views are rewritten on each call, so recycled rows carry
     * nothing over.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Uses the same row layout as the share list, inflated without a parent.
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_dynamic_detail_share, null);
            holder = new ViewHolder(convertView);
            // The holder saved on the tag lets a recycled row skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StudyDetailInfo.StudyDetailBean.ThumbsEntity praiseBean=list.get(position);
        final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(praiseBean.getUser_id());
        // An empty avatar falls back to the bundled default portrait; otherwise the URL is loaded
        // with the default display options.
        if (titleResultEntity.getAvatar().equals("")) {
            holder.ivPortrait.setImageResource(R.drawable.default_portrait);
        } else {
            ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(), holder.ivPortrait, ImageLoadUtil.getDefaultOptions());
        }
        // Set on every bind so a reused row opens the profile it currently shows. The id travels
        // as a string extra.
        holder.ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityDetailItem.class);
                intent.putExtra("type", "contacts_detail");
                intent.putExtra("id", "" + titleResultEntity.getId());
                context.startActivity(intent);

            }
        });
        holder.tvName.setText(titleResultEntity.getName());
        // An RStatus of 1 adds the badge at the name's right end; other values clear it so no
        // badge survives recycling.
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
        // The first separator shows only when there is position text.
        if (titleResultEntity.getPosition().equals("")) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        // The label concatenates the dietitian type and level. For example, "T" and "2" give "T2";
        // an empty type hides the label.
        if (titleResultEntity.getDType().equals("")) {
            holder.dietitianLevel.setVisibility(View.GONE);
            holder.viewLine2.setVisibility(View.GONE);
        } else {
            holder.dietitianLevel.setVisibility(View.VISIBLE);
            holder.dietitianLevel.setText(titleResultEntity.getDType() + titleResultEntity.getDLevel());
        }
        // The badge follows DStatus alone, regardless of whether the label is visible.
        if(titleResultEntity.getDStatus() == 1) {
            // 已认证
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.zige_renzheng), null);
        } else {
            // 未认证
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (titleResultEntity.getRelation().equals("")) {
            holder.viewLine2.setVisibility(View.GONE);
            holder.tvRelation.setVisibility(View.GONE);
        } else {
            holder.viewLine2.setVisibility(View.VISIBLE);
            holder.tvRelation.setVisibility(View.VISIBLE);
        }
        // The final visibility of viewLine2 is decided here: visible only when both relation and
        // type are non-empty. An empty relation with type "T" leaves it GONE.
        if (!titleResultEntity.getRelation().equals("") && !titleResultEntity.getDType().equals("")){
            holder.viewLine2.setVisibility(View.VISIBLE);
        }else{
            holder.viewLine2.setVisibility(View.GONE);
        }


        return convertView;
    }

    public ArrayList<StudyDetailInfo.StudyDetailBean.ThumbsEntity> getList() {
        return list;
    }

    /**
     * Only the reference is replaced; notifyDataSetChanged must follow for the list view to
     * redraw.
     */
    public void setList(ArrayList<StudyDetailInfo.StudyDetailBean.ThumbsEntity> list) {
        this.list = list;
    }


    /**
     * Holds the row's views; it lives in the row's tag between binds.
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
         * ButterKnife.bind fills every annotated field from the row and fails on a missing id.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
