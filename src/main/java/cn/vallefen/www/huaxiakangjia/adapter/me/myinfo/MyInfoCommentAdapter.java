/*
 * Lists comments, one string per row: getView reuses a recycled row with its tagged ViewHolder or
 * inflates item_dynamic_detail_comment and tags a new holder, then puts the string at that
 * position into the comment text.
 */
package cn.vallefen.www.huaxiakangjia.adapter.me.myinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.ListBaseAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

import java.util.ArrayList;

/**
 * 个人资料的评价列表：每行(item_dynamic_detail_comment)的评价内容为list里的一项
 */
public class MyInfoCommentAdapter extends ListBaseAdapter<String> {

    public MyInfoCommentAdapter(ArrayList<String> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder kept in the tag saves a findViewById on every reuse, so each row that comes
        // back through convertView is expected to carry one.
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_dynamic_detail_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call because a reused row still shows the last item it held.
        holder.tvComment.setText(list.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView tvComment;

        ViewHolder(View view) {
            tvComment = (TextView) view.findViewById(R.id.tv_comment);
        }
    }
}
