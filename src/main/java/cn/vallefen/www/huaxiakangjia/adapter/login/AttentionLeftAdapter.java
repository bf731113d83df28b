/*
 * Left-hand category list of the attention picker, with one row per entry of the select_attention
 * string array. Each row's title is highlighted when its entry in selectedMap holds any picks, or
 * when it is the current item. An arrow appears only on the current item. Both the map and the
 * current index can be swapped through setters, and getView reads them fresh on every call.
 */
package cn.vallefen.www.huaxiakangjia.adapter.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AttentionLeftAdapter extends BaseAdapter {
    /**
     * Fixed at construction from resources, so getCount, getItem and the map lookups all use the
     * same titles in the same order.
     */
    String[] leftSeletion = CommonUtils.getStringArray(R.array.select_attention);
    /**
     * Keyed by left title, with the values chosen for that title; an empty list means nothing
     * chosen.
     */
    private HashMap<String ,ArrayList<String>> selectedMap;
    private int currentItem ;
    public AttentionLeftAdapter(HashMap<String ,ArrayList<String>> selectedMap,int currentItem) {
        this.selectedMap = selectedMap;
        this.currentItem = currentItem;
    }

    @Override
    public int getCount() {
        return leftSeletion.length;
    }

    @Override
    public Object getItem(int i) {
        return leftSeletion[i];
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Recycled rows keep their holder in the tag, so inflation and binding happen only for new
        // rows.
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_select_attention_left, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every title needs a key here: a missing key makes get return null and size() throw.
        if(selectedMap.get(leftSeletion[position]).size() == 0) {
            viewHolder.selectAttentionTitle.setSelected(false);
        }else {
            viewHolder.selectAttentionTitle.setSelected(true);
        }

        // Overrides the map-based state, so the current row is always highlighted. Example: with
        // currentItem 2, row 0 with two picks is highlighted without an arrow, and row 2 with no
        // picks is highlighted with the arrow.
        if(position == currentItem) {
            viewHolder.selectAttentionTitle.setSelected(true);
            viewHolder.ivNext.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the arrow's space, so titles stay aligned across
            // rows.
            viewHolder.ivNext.setVisibility(View.INVISIBLE);
        }
        viewHolder.selectAttentionTitle.setText(leftSeletion[position]);
        return convertView;
    }

    public  class ViewHolder {

        @Bind(R.id.select_attention_title)
        public TextView selectAttentionTitle;
        @Bind(R.id.iv_next)
        public ImageView ivNext;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only swaps the reference; rows change the next time getView runs for them.
     */
    public void setSelectedMap(HashMap<String ,ArrayList<String>> selectedMap) {
        this.selectedMap = selectedMap;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }
}
