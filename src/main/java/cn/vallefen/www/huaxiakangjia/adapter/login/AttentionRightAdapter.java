/*
 * Right-hand option list of the attention picker. It shows every string in rightArray and
 * highlights those also present in rightList. Both the array and the list can be replaced through
 * setters, and each getView call reads them afresh, so one adapter can serve whichever left
 * category is active.
 */
package cn.vallefen.www.huaxiakangjia.adapter.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

import java.util.ArrayList;

public class AttentionRightAdapter extends BaseAdapter {
    /**
     * Sets the row count; getCount dereferences it, so it must not be null.
     */
    String[] rightArray;
    /**
     * May be null, in which case selection state is left untouched.
     */
    ArrayList<String> rightList;
    public AttentionRightAdapter(String[] array,ArrayList<String>rightList) {
        this.rightArray = array;
        this.rightList = rightList;
    }

    @Override
    public int getCount() {
        return rightArray.length;
    }

    @Override
    public Object getItem(int i) {
        return rightArray[i];
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_select_attention_right, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With a null list a recycled row keeps whatever selected state it had for its previous
        // position.
        if(rightList!=null) {
            // contains compares with equals, so an option is highlighted only when the picked
            // string matches it exactly.
            if(rightList.contains(rightArray[position])) {
                viewHolder.selectAttentionTitle.setSelected(true);
            }else {
                viewHolder.selectAttentionTitle.setSelected(false);
            }
        }
        viewHolder.selectAttentionTitle.setText(rightArray[position]);
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.select_attention_title)
        public TextView selectAttentionTitle;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Changes the row count as well, since getCount reads this array.
     */
    public void setRightArray(String[] rightArray) {
        this.rightArray = rightArray;
    }

    public void setRightList(ArrayList<String> rightList) {
        this.rightList = rightList;
    }
}
