package cn.vallefen.www.huaxiakangjia.adapter.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.ListBaseAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

import java.util.ArrayList;

/**
 * 我的提问/我的回答列表：每行(item_my_ask)的内容为list里的一项，切换选项时setList换数据
 */
public class MyPostAskAdapter extends ListBaseAdapter<String> {

    public MyPostAskAdapter(ArrayList<String> list) {
        super(list);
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
