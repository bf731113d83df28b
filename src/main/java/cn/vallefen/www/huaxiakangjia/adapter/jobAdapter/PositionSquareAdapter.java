/*
 * Feeds a RecyclerView that shows one header row, then one row per job entry, then a footer row.
 * getItemCount and getItemViewType lay out these three kinds of row. onCreateViewHolder inflates a
 * layout for each kind, and onBindViewHolder fills job rows from list, shifted by one for the
 * header. Publisher details come from userList, which is matched to list by index. Row clicks are
 * passed to the listener, while a header click starts ActivityClickButton through the activity
 * that was given as the context.
 */
package cn.vallefen.www.huaxiakangjia.adapter.jobAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.job.PositionSquareListBean;
import cn.vallefen.www.huaxiakangjia.contacts.post.ActivityPositionSquare;
import cn.vallefen.www.huaxiakangjia.interfaces.OnItemClickListener;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class PositionSquareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The three view types: the header is always adapter position 0, the footer is always the last
     * position, and every position between them is a job row.
     */
    private static final int TYPE_ITEM = 1;  // 普通Item View
    private static final int TYPE_FOOTER = 2;  // 底部FootView
    private static final int TYPE_HEAD = 0;  //第一个头部
    /**
     * Both click handlers on job rows call this with no null check, so it has to be set before the
     * first job row is tapped.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Job entries shown in positions 1 to list.size(). Never null after construction, because the
     * constructor starts it as an empty ArrayList.
     */
    private List<PositionSquareListBean.DataEntity> list ;
    private Context mContext;//上下文

    /**
     * Publisher info, read by the same index as list. It may be shorter than list.
     */
    private List<UserInfo.TitleResultEntity> userList;
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //getter setter方法
    public List<PositionSquareListBean.DataEntity>  getList() {
        return list;
    }
    //重新填充数据
    public void setList(List<PositionSquareListBean.DataEntity> list) {
        // Clears the previous list object unless it is the one passed in, then adopts the caller's
        // list itself (no copy), so later changes to it show up here. Nothing is notified; the
        // caller must refresh.
        if (this.list != list) this.list.clear();
        this.list = list;
    }
    //增量填充数据
    public void addList(List<PositionSquareListBean.DataEntity> list) {
        // Appends to the current list without notifying the RecyclerView; the caller refreshes.
        this.list.addAll(list);
    }

    public void clearListAndUserList() {
        // Empties both lists in place and refreshes, leaving only the header and footer rows.
        this.list.clear(); this.userList.clear(); notifyDataSetChanged();
    }

    //增量填充数据
    public void addUserList(List<UserInfo.TitleResultEntity> userList) {
        // Unlike addList, this refreshes the view itself.
        this.userList.addAll(userList); notifyDataSetChanged();
    }

    //重新填充数据
    public void setUserList(List<UserInfo.TitleResultEntity> userList) {
        if (this.userList != userList) this.userList.clear();
        // Adopts the caller's list itself; the old one, if another, is emptied first.
        this.userList = userList;
        notifyDataSetChanged();
    }
    //构造方法
    public PositionSquareAdapter(Context context) {
        super();
        this.mContext = context;
        this.list = new ArrayList<>();
        this.userList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the header and the footer. For example, 3 jobs give 5 rows: 0 is
        // the header, 1 to 3 are jobs, and 4 is the footer.
        return list.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) return TYPE_HEAD;
        // With an empty list the count is 2, so position 1 gets TYPE_FOOTER (1+1 == 2) and no job
        // row is shown.
        return (position+1) == getItemCount()?TYPE_FOOTER:TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {//如果是子viewholder需要考虑header和footer的存在 所以position - 1
            ((ItemViewHolder)holder).describePositionSquareTv.setText(list.get(position - 1).getPosition_description());// 职位描述
            ((ItemViewHolder)holder).positionPositionSquareTv.setText(list.get(position - 1).getPosition());// 职位
            ((ItemViewHolder)holder).salaryPositionSquareTv.setText(list.get(position - 1).getSalary_range()+",");// 薪资
            ((ItemViewHolder)holder).rankPositionSquareTv.setText(list.get(position - 1).getDietitian_grade()+",");// 营养师等级
            ((ItemViewHolder)holder).locationPositionSquareTv.setText(list.get(position - 1).getArea());// 地区
            // userList is matched to list by index. Rows past the end of userList have the avatar,
            // publisher and influence fields cleared on this bind.
            if (userList.size()>position - 1) {
                ImageLoadUtil .displayAvatar(mContext, userList.get(position - 1).getAvatar(), ((ItemViewHolder)holder).logoPositionSquareIv);
                ((ItemViewHolder)holder).namePositionSquareTv.setText("发布人"+userList.get(position - 1).getName());// 发布人
                ((ItemViewHolder)holder).forcePositionSquareTv.setText("健康影响力"+userList.get(position - 1).getInfluenceNum());//健康影响力
            } else {
                ((ItemViewHolder)holder).logoPositionSquareIv.setImageResource(R.drawable.default_portrait);
                ((ItemViewHolder)holder).namePositionSquareTv.setText("");
                ((ItemViewHolder)holder).forcePositionSquareTv.setText("");
            }
            // The position is read when the click happens, not when the row is bound, so it stays
            // correct after moves. It includes the header offset: the first job reports 1, and
            // list index = pos - 1.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so it is not marked as
                    // handled.
                    return false;
                }
            });
        }else if(holder instanceof ItemHeadViewHolder){
            ((ItemHeadViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityClickButton.class);
                    // v is the header row's root view, so the extra carries the id of that root
                    // view.
                    intent.putExtra("resId", v.getId());
                    // mContext is cast to ActivityPositionSquare, so the adapter must be built
                    // with that activity as its context, or a header tap throws
                    // ClassCastException.
                    ActivityHandover.startActivity((ActivityPositionSquare) mContext,intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null, and is returned as null, only for a viewType other than the three constants.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEAD) {
            // The view is inflated with no parent, so layout params are set by hand afterwards.
            // The header spans the full width and wraps its content, like the job rows.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.position_square_item1, null);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return holder = new ItemHeadViewHolder(itemView);
        }
        else if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_position_square, null);

            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return holder = new ItemViewHolder(itemView);
        }else if(viewType==TYPE_FOOTER){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_position_square_footerview, null);

            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return holder = new FooterViewHolder(itemView);
        }

        return holder;
    }
    /**
     * Holder for the header row. ButterKnife.bind fills its two fields through the matching
     * ViewBinder.
     */
    class ItemHeadViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.new_resume_num_tv)
        TextView newResumeNumTv;
        @Bind(R.id.new_resume_num_rl)
        LinearLayout newResumeNumRl;

        public ItemHeadViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    //子类
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.logo_position_square_iv)
        ImageView logoPositionSquareIv;
        @Bind(R.id.position_position_square_tv)
        TextView positionPositionSquareTv;
        @Bind(R.id.salary_position_square_tv)
        TextView salaryPositionSquareTv;
        @Bind(R.id.rank_position_square_tv)
        TextView rankPositionSquareTv;
        @Bind(R.id.location_position_square_tv)
        TextView locationPositionSquareTv;
        @Bind(R.id.name_position_square_tv)
        TextView namePositionSquareTv;
        @Bind(R.id.force_position_square_tv)
        TextView forcePositionSquareTv;
        @Bind(R.id.describe_position_square_tv)
        TextView describePositionSquareTv;
        @Bind(R.id.position_square_ll)
        LinearLayout positionSquareLl;


        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    //footerViewHolder为空 可以没有内容
    class FooterViewHolder extends  RecyclerView.ViewHolder{
        public FooterViewHolder(View view){
            super(view);
        }
    }
}
