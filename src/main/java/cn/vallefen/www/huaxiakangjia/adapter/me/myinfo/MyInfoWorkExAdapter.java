/*
 * Lists work entries, one string per row shown as the company: getView reuses a recycled row and
 * its tagged ViewHolder or inflates work_experiences_layout and tags a new holder, then sets the
 * company text from the list at that position.
 */
package cn.vallefen.www.huaxiakangjia.adapter.me.myinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.ListBaseAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

import java.util.ArrayList;

/**
 * 个人资料的工作经历列表：每行(work_experiences_layout)的公司为list里的一项
 */
public class MyInfoWorkExAdapter extends ListBaseAdapter<String> {

    public MyInfoWorkExAdapter(ArrayList<String> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Rows are inflated with the application context, not the one handed to the
            // constructor.
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.work_experiences_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call because a reused row still shows its previous item.
        holder.experiencesCompanyTv.setText(list.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView experiencesCompanyTv;

        ViewHolder(View view) {
            experiencesCompanyTv = (TextView) view.findViewById(R.id.experiences_company_tv);
        }
    }
}
