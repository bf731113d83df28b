/*
 * Builds a pull-to-refresh list as BaseFragment's success view and routes pulls from either end to
 * the subclass. onCreateView prepares the list, its adapter and the title bar before handing off
 * to BaseFragment, whose synchronous requestData may reach getSuccessView at once. The adapter
 * reads the fragment's list field on every call, so setList followed by notifyDataSetChanged
 * switches what is shown, and the subclass supplies each row through setView.
 */
package cn.vallefen.www.huaxiakangjia.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.vallefen.www.huaxiakangjia.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新列表页的基类。
 * 成功页是一个PullToRefreshListView(两端都可拉，子类可在setActionBar里改)，
 * 从顶部下拉调用setRefresh，从底部上拉调用loadMore，两者都由子类自己结束刷新状态
 * (refreshListView.onRefreshComplete)并通知adapter。
 * 条目数和条目来自list，每行由子类的setView给出。
 */
public abstract class BaseListViewFragment<T> extends BaseFragment {
    protected PullToRefreshListView refreshListView;
    protected ListView listView;
    protected List<T> list = new ArrayList<>();
    protected BaseAdapter adapter;
    protected Handler handler = new Handler();

    /**
     * 列表和标题栏要在requestData之前准备好：子类请求数据时用到setActionBar里取得的宿主activity
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // In BOTH mode the current mode tells which end was pulled: PULL_FROM_START means
                // the top, and anything else is treated as the bottom.
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    setRefresh();
                } else {
                    loadMore();
                }
            }
        });
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        // Blocking focus on descendants lets row clicks reach the list even when a row holds
        // focusable children such as buttons.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        adapter = new ListViewAdapter();
        listView.setAdapter(adapter);
        // refreshListView已经创建好，子类可以在这里改刷新方式
        setActionBar();
        // Must stay last: BaseFragment calls requestData from here, and a success result needs
        // refreshListView already built.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 成功页总是同一个列表，数据变了由子类通知adapter
     */
    @Override
    protected View getSuccessView() {
        // showLoading and the failed state hide the previous success view, and because the same
        // list comes back each time it must be made visible again; ContentPage removes it before
        // re-adding, so the reuse causes no parent clash.
        refreshListView.setVisibility(View.VISIBLE);
        return refreshListView;
    }

    /**
     * 换成新的数据，调用者随后notifyDataSetChanged
     */
    public void setList(List<T> list) {
        // The adapter holds no copy and reads this field on every call, so the new list takes
        // effect at the next notify.
        this.list = list;
    }

    /**
     * 第position行的视图
     */
    protected abstract View setView(int position, View convertView, ViewGroup parent);

    /**
     * 顶部下拉刷新
     */
    protected abstract void setRefresh();

    /**
     * 底部上拉加载更多
     */
    protected abstract void loadMore();

    /**
     * 设置标题栏，在成功页创建时调用
     */
    protected abstract void setActionBar();

    private class ListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the field at call time, so it follows whatever setList last stored.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they do not stay with an item when the data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return setView(position, convertView, parent);
        }
    }
}
