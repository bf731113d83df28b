/*
 * Feeds a RecyclerView a search row, a message row and a closing row, one per position.
 * getItemViewType returns the position itself, onCreateViewHolder maps that number to a holder by
 * ITEM_TYPE ordinal, and onBindViewHolder fills a holder by its class. Each holder binds its views
 * in its constructor, and the end row's click reads the static context set by the adapter
 * constructor.
 */
package cn.vallefen.www.huaxiakangjia.adapter.MsgAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.message.ActivityTabMessage;
import cn.vallefen.www.huaxiakangjia.contacts.ActivityContactsDetails;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;

public class MsgRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Static so the static EndHolder can reach it; every new adapter overwrites it.
     */
    private static Context mContext = null;
    private final LayoutInflater mLayoutInflater;
    /**
     * Its length sets the item count; only index 1 is read, for the message row's content text.
     */
    private String[] mTitles = {"heheha","heheha","heheha"};

    public MsgRcvAdapter(Context context) {

        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Position 0 gives type 0, which is ITEM_TYPE_SEARCH; position 1 gives ITEM_TYPE_LIST;
        // position 2 gives ITEM_TYPE_END. Any other type gets null.
        return viewType == ITEM_TYPE.ITEM_TYPE_SEARCH.ordinal() ? new SearchHolder(mLayoutInflater.inflate(R.layout.hxkj_msg_search_item, parent, false)) :
                viewType == ITEM_TYPE.ITEM_TYPE_LIST.ordinal() ? new ListHolder(mLayoutInflater.inflate(R.layout.hxkj_msg_list_item, parent, false)) :
                        viewType == ITEM_TYPE.ITEM_TYPE_END.ordinal() ? new EndHolder(mLayoutInflater.inflate(R.layout.hxkj_msg_end_item, parent, false)) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SearchHolder) {
            SearchHolder searchHolder = (SearchHolder) holder;
            searchHolder.msgSearchItemEdit.setHint("搜索");

        }else if (holder instanceof ListHolder) {

            ListHolder listHolder = (ListHolder) holder;
            // A ListHolder is only built for view type 1, which only position 1 has, so this reads
            // mTitles[1].
            listHolder.msgListItemContent.setText(mTitles[position]);

        }else if (holder instanceof EndHolder) {



        }

    }

    @Override
    public int getItemCount() {
        // Three titles give three rows, one per ITEM_TYPE value; a null array gives an empty list.
        return mTitles == null ? 0 : mTitles.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is only reused at its own
        // position.
        return  position;
    }

    /**
     * The declaration order sets the ordinals 0, 1 and 2 that onCreateViewHolder compares against.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_SEARCH,
        ITEM_TYPE_LIST,
        ITEM_TYPE_END
    }
    public static class SearchHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.msg_search_item_edit)
        EditText msgSearchItemEdit;

        public SearchHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }


    }
    public static class ListHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.msg_list_item_avatar)
        ImageView msgListItemAvatar;
        @Bind(R.id.msg_list_item_name)
        TextView msgListItemName;
        @Bind(R.id.msg_list_item_content)
        TextView msgListItemContent;
        @Bind(R.id.msg_list_item_time)
        TextView msgListItemTime;

        public ListHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }


    }

    public static class EndHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.msg_end_item)
        TextView msgEndItem;

        public EndHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
            msgEndItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The cast requires the last context passed to any adapter constructor to be
                    // an ActivityTabMessage.
                    Intent intent = new Intent(mContext,ActivityContactsDetails.class);
                    ActivityHandover.startActivity((ActivityTabMessage)mContext,intent);

                }
            });


        }
    }

}
