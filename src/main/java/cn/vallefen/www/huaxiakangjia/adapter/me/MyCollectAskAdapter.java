package cn.vallefen.www.huaxiakangjia.adapter.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.ListBaseAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

import java.util.ArrayList;

/**
 * 收藏的问答列表：每行是一个问题(item_my_ask)，问题内容为list里的一项
 */
public class MyCollectAskAdapter extends ListBaseAdapter<String> {

    public MyCollectAskAdapter(ArrayList<String> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_my_ask, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvQuestion.setText(list.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView tvQuestion;

        ViewHolder(View view) {
            tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        }
    }
}
