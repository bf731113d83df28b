/*
 * Lists the user's questions with pull-to-refresh, using list, adapter, handler and
 * refreshListView from BaseListViewFragment. requestData fills the list with fifteen placeholder
 * strings and returns a constant non-null marker. setView inflates item_my_ask rows and reuses
 * them through a ViewHolder kept in the row's tag. setRefresh appends two items after a one-second
 * delay, and loadMore does nothing.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me;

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

public class MyAskFragment extends BaseListViewFragment {



    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is stored as the tag. Otherwise the holder comes back from the tag.
        if(convertView==null){
            convertView=View.inflate(HXKJApplication.getContext(), R.layout.item_my_ask,null);
            holder=new ViewHolder(convertView);

            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    protected void setRefresh() {
        // The new thread only schedules work; the Runnable runs on the handler's thread after 1000
        // ms.
        new Thread(){
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each refresh adds Integer 1 and 2 to the existing items, so the count
                        // grows 15, 17, 19 and so on.
                        list.add(1);
                        list.add(2);
                        setList(list);//将数据重新赋值进去
                        ToastUtil.show(HXKJApplication.getContext(),"刷新成功");
                        // The pull-to-refresh indicator is stopped first, then the adapter redraws
                        // the longer list.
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
    protected Object requestData() {
        // This adds the strings "0" through "14" to the inherited list.
        for(int i=0;i<15;i++){
            list.add(i+"");
        }
        return "shanyao";
    }

    @Override
    protected void setActionBar() {
        // This fails with ClassCastException unless the host activity is an ActivityClickButton.
        ActivityClickButton activityClickButton= (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("我的提问");
    }


    /**
     * 静态内部类
     */
    static class ViewHolder {
        @Bind(R.id.iv_portrait)
        ImageView ivPortrait;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_company)
        TextView tvCompany;
        @Bind(R.id.view_line)
        View viewLine;
        @Bind(R.id.tv_position)
        TextView tvPosition;
        @Bind(R.id.tv_question)
        TextView tvQuestion;
        @Bind(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
