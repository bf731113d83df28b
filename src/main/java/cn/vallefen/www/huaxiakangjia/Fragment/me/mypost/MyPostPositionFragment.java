/*
 * Supplies the row view, refresh and data hooks for a list built on BaseListViewFragment's shared
 * list, adapter, handler and pull-to-refresh view. requestData seeds the list with two string
 * entries. A pull refresh appends two integer entries after a one-second delay. Rows are inflated
 * with a bound holder but are not filled with any item data.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.mypost;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseListViewFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;

/**
 * 职位或文章
 */

public class MyPostPositionFragment extends BaseListViewFragment {

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row is reused as is. Only a fresh inflate creates and tags a ViewHolder, so
        // rows made here always carry one in their tag.
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_my_post_position, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    protected void setRefresh() {
        // The thread only schedules the work. postDelayed runs the runnable on the handler's
        // looper after 1000 ms, and that is where the list and adapter are touched.
        new Thread() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each refresh appends 1 and 2 again, so a list holding two entries grows
                        // to four, then six on the next refresh.
                        list.add(1);
                        list.add(2);
                        setList(list);
                        ToastUtil.show(HXKJApplication.getContext(), "刷新成功");
                        refreshListView.onRefreshComplete();
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);
            }
        }.start();
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected Object requestData() {
        // Adds "0" and "1" on every call, so repeated loads duplicate them; the returned string is
        // always the same.
        for (int i = 0; i < 2; i++) {
            list.add(i + "");
        }
        return "nihao";
    }

    @Override
    protected void setActionBar() {

    }

    static class ViewHolder {
        @Bind(R.id.iv_portrait)
        ImageView ivPortrait;
        @Bind(R.id.tv_position)
        TextView tvPosition;
        @Bind(R.id.tv_salary)
        TextView tvSalary;
        @Bind(R.id.tv_post_time)
        TextView tvPostTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
