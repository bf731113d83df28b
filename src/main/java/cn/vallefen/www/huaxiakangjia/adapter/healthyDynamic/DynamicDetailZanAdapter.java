/*
 * Shows the users who praised a dynamic as list rows, one row per PraisesEntity. Each row's
 * user_id is looked up in a caller-supplied map of TitleResultEntity profiles. getView then writes
 * the avatar, name, company, position, relation and dietitian level. It toggles the certification
 * icons and the two dividers according to which fields are empty or which status is 1. Clicking
 * the avatar starts ActivityDetailItem for that user from the held Activity. getList and setList
 * expose the backing list.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic;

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
import cn.vallefen.www.huaxiakangjia.bean.social.DynamicDetail;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class DynamicDetailZanAdapter extends BaseAdapter {
    ArrayList<DynamicDetail.DynamicDetailBean.PraisesEntity> list;
    /**
     * The constructor always replaces this initial map. It must hold an entry for every praising
     * user's id, since a missing one leaves getView with null.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap = new HashMap<Integer, UserInfo.TitleResultEntity>();
    private Activity context;
    public DynamicDetailZanAdapter(Activity context, ArrayList<DynamicDetail.DynamicDetailBean.PraisesEntity> list, HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap) {
        this.list = list;
        this.titleResultMap = titleResultMap;
        this.context = context;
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
        // Each row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Praise rows are inflated from the same layout as share rows, so they carry the same
            // eight views.
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_dynamic_detail_share, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row may be recycled, so every view state below is reset explicitly rather than
        // assumed to be at its default.
        DynamicDetail.DynamicDetailBean.PraisesEntity praiseBean = list.get(position);
        final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(praiseBean.getUser_id());
        // An empty avatar string falls back to the bundled portrait; any other string goes to
        // ImageLoadUtil. A null avatar fails at equals.
        if (titleResultEntity.getAvatar().equals("")) {//详情界面头像
            holder.ivPortrait.setImageResource(R.drawable.default_portrait);
        } else {
            ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(), holder.ivPortrait, ImageLoadUtil.getDefaultOptions());
        }
        // The listener is replaced on each call so the click follows the current position. The
        // "contacts_detail" type and the id, converted to a string (7 becomes "7"), are passed as
        // extras.
        holder.ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityDetailItem.class);
                intent.putExtra("type", "contacts_detail");
                intent.putExtra("id", titleResultEntity.getId() + "");
                context.startActivity(intent);
            }
        });
        holder.tvName.setText(titleResultEntity.getName());    //详情界面名字
        // An RStatus of 1 shows the platform-certification icon to the right of the name; other
        // values clear the icon.
        if (titleResultEntity.getRStatus() == 1) { //详情界面认证图标
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.pingtai_renzheng), null);
        } else {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.tvCompany.setText(titleResultEntity.getCompanyName());//详情界面公司名称
        holder.tvPosition.setText(titleResultEntity.getPosition());//详情界面职位
        holder.tvRelation.setText(titleResultEntity.getRelation());//详情界面关系

        // The divider after the position appears only when there is position text.
        if (titleResultEntity.getPosition().equals("")) {//详情界面细线
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        // Without a DType, the level label and the second divider are hidden. With one, the label
        // reads DType followed directly by DLevel.
        if (titleResultEntity.getDType().equals("")) {//详情界面营养师信息
            holder.dietitianLevel.setVisibility(View.GONE);
            holder.viewLine2.setVisibility(View.GONE);
        } else {

            holder.dietitianLevel.setVisibility(View.VISIBLE);
            holder.dietitianLevel.setText(titleResultEntity.getDType() + titleResultEntity.getDLevel());
        }
        // The qualification icon depends only on DStatus, independent of whether the label is
        // visible.
        if (titleResultEntity.getDStatus() == 1) { //详情界面认证图标
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.zige_renzheng), null);
        } else {
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // tvRelation and viewLine2 are toggled together here; the following check may still hide
        // viewLine2.
        if (titleResultEntity.getRelation().equals("")) {
            holder.viewLine2.setVisibility(View.GONE);
            holder.tvRelation.setVisibility(View.GONE);
        } else {
            holder.viewLine2.setVisibility(View.VISIBLE);
            holder.tvRelation.setVisibility(View.VISIBLE);
        }
        // The final rule is that viewLine2 is visible only if both relation and DType are
        // non-empty. For example, an empty relation with DType "X" hides it.
        if (titleResultEntity.getRelation().equals("")
                || titleResultEntity.getDType().equals("")) {
            holder.viewLine2.setVisibility(View.GONE);
        } else {
            holder.viewLine2.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Returns the adapter's own list reference, so changes the caller makes to it are what
     * getCount and getView read.
     */
    public ArrayList<DynamicDetail.DynamicDetailBean.PraisesEntity> getList() {
        return list;
    }

    /**
     * Only swaps the reference; the list view shows the new rows the next time it queries the
     * adapter, for example after notifyDataSetChanged.
     */
    public void setList(ArrayList<DynamicDetail.DynamicDetailBean.PraisesEntity> list) {
        this.list = list;
    }

    /**
     * Holds the eight views of one praise row, filled by ButterKnife.bind through the matching
     * ViewBinder.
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
