/*
 * Adapts an array of labels passed in by the caller to an adapter view: the count, item and id
 * come straight from the array, with the id being the position itself, and getView reuses or
 * inflates a find_talents_tab_item row with a tagged ViewHolder before setting its text to the
 * label.
 */
package cn.vallefen.www.huaxiakangjia.adapter.searchAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

/**
 * 搜索页的标签格子：每格显示数组里的一个标签
 */
public class SearchDynamicAdapter extends BaseAdapter {
    /**
     * The array is kept by reference as passed, and a null array makes getCount throw.
     */
    private String[] labels;

    public SearchDynamicAdapter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id stays with the same label only while the array's order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.find_talents_tab_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.labelTv.setText(labels[position]);
        return convertView;
    }

    static class ViewHolder {
        TextView labelTv;

        ViewHolder(View view) {
            labelTv = (TextView) view.findViewById(R.id.find_talents_fragment_list_tv);
        }
    }
}
