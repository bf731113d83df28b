/*
 * Fills a list view with one text row per string: getView reuses a recycled row when it gets one,
 * or else inflates item_rank_list and stores a ViewHolder in its tag, then sets the row text from
 * the inherited list at that position.
 */
package cn.vallefen.www.huaxiakangjia.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.ListBaseAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

import java.util.ArrayList;

/**
 * 营养师排行：每行显示list里的一项，切换分类时setList换数据
 */
public class RankListAdapter extends ListBaseAdapter<String> {

    public RankListAdapter(ArrayList<String> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled row yet, one is inflated and its TextView lookup is cached in the tag,
        // so later reuses skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_rank_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.rankListTv.setText(list.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView rankListTv;

        ViewHolder(View view) {
            rankListTv = (TextView) view.findViewById(R.id.rank_list_tv);
        }
    }
}
