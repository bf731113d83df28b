/*
 * Lists users who signed up for an activity, showing at most two rows. Each row takes a
 * SignsEntity, looks up its user_id in a profile map supplied by the caller, and binds avatar,
 * name, badges, company, role, relation and dietitian level. Tapping the portrait opens that
 * user's contact detail. Row views are reused through a tagged ViewHolder, so each attribute is
 * reset on every bind.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyActivity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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

public class AppliedListAdapter extends BaseAdapter {
    ArrayList<StudyDetailInfo.StudyDetailBean.SignsEntity> list;
    /**
     * The constructor replaces this initial map with the caller's map reference. Later changes the
     * caller makes to that map are seen here.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap = new HashMap<>();

    Activity context;

    /**
     * Keeps the list and map references as given. Every sign-up's user_id must appear in the map.
     */
    public AppliedListAdapter(Activity context, ArrayList<StudyDetailInfo.StudyDetailBean.SignsEntity> list, HashMap<Integer, UserInfo.TitleResultEntity> hashMap) {
        this.list = list;
        titleResultMap = hashMap;
        this.context = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Rows use the item_dynamic_detail_share layout, inflated with the application
            // context.
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_dynamic_detail_share, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StudyDetailInfo.StudyDetailBean.SignsEntity signsEntity = list.get(position);
        // A missing user id gives null here, which the following calls dereference.
        final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(signsEntity.getUser_id());
        // TextUtils.isEmpty treats both null and "" as no avatar.
        if (TextUtils.isEmpty(titleResultEntity.getAvatar())) {
            holder.ivPortrait.setImageResource(R.drawable.default_portrait);
        } else {
            ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(), holder.ivPortrait, ImageLoadUtil.getDefaultOptions());

        }

        // Rebound each time so a recycled portrait opens the profile now displayed.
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
        if (titleResultEntity.getRStatus() == 1) {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.pingtai_renzheng), null);
        } else {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.tvCompany.setText(titleResultEntity.getCompanyName());
        holder.tvPosition.setText(titleResultEntity.getPosition());
        holder.tvRelation.setText(titleResultEntity.getRelation());
        if (titleResultEntity.getPosition().equals("")) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        // An empty DType hides the level; otherwise the level text is type followed by level.
        if (titleResultEntity.getDType().equals("")) {
            holder.dietitianLevel.setVisibility(View.GONE);
            holder.viewLine2.setVisibility(View.GONE);
        } else {
            holder.dietitianLevel.setVisibility(View.VISIBLE);
            holder.dietitianLevel.setText(titleResultEntity.getDType() + titleResultEntity.getDLevel());
        }
        // DStatus 1 adds the qualification badge; any other value clears it.
        if (titleResultEntity.getDStatus() == 1) {
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.zige_renzheng), null);
        } else {
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The next block overrides viewLine2's state from this block.
        if (titleResultEntity.getRelation().equals("")) {
            holder.viewLine2.setVisibility(View.GONE);
            holder.tvRelation.setVisibility(View.GONE);
        } else {
            holder.viewLine2.setVisibility(View.VISIBLE);
            holder.tvRelation.setVisibility(View.VISIBLE);
        }
        // viewLine2 is visible only when relation and DType are both non-empty. For example, a
        // DType of "" hides it even when relation is set.
        if (!titleResultEntity.getRelation().equals("") && !titleResultEntity.getDType().equals("")) {
            holder.viewLine2.setVisibility(View.VISIBLE);
        } else {
            holder.viewLine2.setVisibility(View.GONE);
        }


        // Only profile fields are shown; nothing from the SignsEntity besides user_id reaches the
        // row.
        return convertView;
    }

    public ArrayList<StudyDetailInfo.StudyDetailBean.SignsEntity> getList() {
        return list;
    }

    /**
     * Replaces the reference without notifying the list view.
     */
    public void setList(ArrayList<StudyDetailInfo.StudyDetailBean.SignsEntity> list) {
        this.list = list;
    }

    /**
     * A null list counts as 0. For example, five sign-ups give min(2, 5) = 2 rows.
     */
    @Override
    public int getCount() {
        // Shows at most two sign-ups
        return list == null ? 0 : Math.min(2, list.size());
    }

    @Override
    public Object getItem(int position) {
        // Reads from the full list, but only positions 0 and 1 are requested, because getCount
        // caps the row count.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
