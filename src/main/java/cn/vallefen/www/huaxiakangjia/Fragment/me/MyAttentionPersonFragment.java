/*
 * Shows a pull-to-refresh list of rows inflated from item_my_attention, built on
 * BaseListViewFragment, which supplies list, adapter and refreshListView. requestData fills the
 * shared list, and setView returns one row view per position. setRefresh appends entries one
 * second later on the handler's thread, then tells the adapter and the list view that the refresh
 * is done. setActionBar casts the host to ActivityClickButton, so any other host activity fails
 * there.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseListViewFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;

public class MyAttentionPersonFragment extends BaseListViewFragment {
    /**
     * The handler is created with the fragment, so its posts run on the Looper of the thread that
     * constructed it, not on the background thread started in setRefresh.
     */
    Handler handler = new Handler();

    @Override
    protected Object requestData() {
        // Appends the strings "0" to "4". Each further call appends again, so two calls leave ten
        // entries.
        for (int i = 0; i < 5; i++) {
            list.add(i+"");
        }
        return "nihao";
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is kept in the tag. A recycled row gets its holder back from the tag without binding
        // again.
        if(convertView==null){
            convertView=View.inflate(HXKJApplication.getContext(), R.layout.item_my_attention,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    protected void setRefresh() {
        new Thread() {
            @Override
            public void run() {
                // Runs after 1000 ms; if onDestroyView has cleared the handler first, it never
                // runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.add(1);
                        list.add(2);
                        setList(list);
                        ToastUtil.show(HXKJApplication.getContext(),"刷新成功");
                        refreshListView.onRefreshComplete();
                        adapter.notifyDataSetChanged();
                    }
                },1000);
            }

        }.start();
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void setActionBar() {
        ActivityClickButton activityClickButton= (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("我的关注");
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending post on this handler, so a delayed refresh cannot
        // reach list views after they are destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    static class ViewHolder {
        @Bind(R.id.iv_app_author)
        ImageView ivAppAuthor;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_company)
        TextView tvCompany;
        @Bind(R.id.view_line)
        View viewLine;
        @Bind(R.id.tv_position)
        TextView tvPosition;
        @Bind(R.id.tv_relation)
        TextView tvRelation;
        @Bind(R.id.view_line2)
        View viewLine2;
        @Bind(R.id.tv_country_author)
        TextView tvCountryAuthor;
        @Bind(R.id.add_or_delete)
        ImageView addOrDelete;

        ViewHolder(View view) {
            // Fills the @Bind fields from the row view, and fails if any listed id is missing from
            // it.
            ButterKnife.bind(this, view);
        }

    }
}
