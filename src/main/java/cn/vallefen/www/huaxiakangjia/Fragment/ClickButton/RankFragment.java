/*
 * Shows a ranking list under three tab views, and each tab switches the same adapter to its own
 * list of strings. requestData fills the three lists with 20, 1 and 2 numbered entries.
 * getSuccessView binds the tabs, sets the host activity's action bar, builds the pull-to-refresh
 * list and appends it to the root view. It then shows the first list with its tab selected and
 * attaches the tab listener. Pulling down only shows a toast after a delay; pulling up also calls
 * loadDataAndRefreshPage on contentPage.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.ClickButton;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.adapter.RankListAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class RankFragment extends BaseFragment {

    RankListAdapter adapter;
    ArrayList<String> rankList1 = new ArrayList<>();
    @Bind(R.id.rank_public)
    TextView rankPublic;
    ArrayList<String> rankList2 = new ArrayList<>();
    @Bind(R.id.rank_clinic)
    TextView rankClinic;
    ArrayList<String> rankList3 = new ArrayList<>();
    @Bind(R.id.rank_manager)
    TextView rankManager;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    ActivityClickButton activity;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(),R.layout.fragment_rank,null);
        ButterKnife.bind(this, view);
        // The cast throws ClassCastException unless the host activity is an ActivityClickButton.
        activity = (ActivityClickButton) getActivity();
        setActionbar();
        // Must run before addView and initView, which use the refreshListView and listView set
        // here.
        initPullToRefresh();
        // The list goes below the three tabs.
        ((ViewGroup) view).addView(refreshListView);
        initView();
        setListener();
        return view;
    }

    @Override
    protected Object requestData() {
        // Each entry is its index as text, so this list holds "0" to "19"; the next two lists get
        // "0", and "0" and "1".
        for (int i = 0; i <20; i++) {
            rankList1.add(""+i);
        }
        for (int i = 0; i <1; i++) {
            rankList2.add(""+i);
        }
        for (int i = 0; i <2; i++) {
            rankList3.add(""+i);
        }
        return "nihao";
    }

    private void initView(){
        adapter = new RankListAdapter(rankList1);
        rankPublic.setSelected(true);
        listView.setAdapter(adapter);
    }

    private void setListener(){
        rankPublic.setOnClickListener(listener);
        rankClinic.setOnClickListener(listener);
        rankManager.setOnClickListener(listener);
    }

    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing all three first leaves exactly one tab selected after the switch.
            rankPublic.setSelected(false);
            rankClinic.setSelected(false);
            rankManager.setSelected(false);
            switch (v.getId()){
                case R.id.rank_public:
                    rankPublic.setSelected(true);
                    adapter.setList(rankList1);
                    break;
                case R.id.rank_clinic:
                    rankClinic.setSelected(true);
                    adapter.setList(rankList2);
                    break;
                case R.id.rank_manager:
                    rankManager.setSelected(true);
                    adapter.setList(rankList3);
                    break;
            }
            adapter.notifyDataSetChanged();
        }
    };

    public void initPullToRefresh() {
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        // Mode.BOTH allows both pull directions. onRefresh tells them apart with getCurrentMode
        // and treats anything other than PULL_FROM_START as a pull from the end.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // 下拉刷新业务
                    refreshListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(HXKJApplication.getContext(), "下拉刷新");
                            refreshListView.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    // Unlike the pull-down branch, this branch completes the refresh at once
                    // rather than after 1000 ms.
                    contentPage.loadDataAndRefreshPage();
                    // 上拉加载更多加载
                    ToastUtil.show(HXKJApplication.getContext(), "加载更多");
                    refreshListView.onRefreshComplete();
                }
            }
        });

        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        // Child views inside rows never take focus, which keeps focus on the list rows themselves.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }


    private void setActionbar() {
        ActivityClickButton activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("营养师排行");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound tab fields.
        ButterKnife.unbind(this);
    }
}
