/*
 * Shows a placeholder list of collected questions: requestData fills askList with the strings "0"
 * to "8", and getSuccessView builds a pull-to-refresh list whose adapter reads askList. Pull-down
 * only ends the refresh gesture, so nothing is reloaded.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.collection;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.me.MyCollectAskAdapter;
import cn.vallefen.www.huaxiakangjia.bean.QuestionAndAnswerList;
import cn.vallefen.www.huaxiakangjia.bean.Token;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CollectAnswerFragment extends BaseFragment {
    PullToRefreshListView refreshListView;
    ArrayList<String> askList;
    ListView listView;
    QuestionAndAnswerList questionAndAnswerList;
    Token token;

    public CollectAnswerFragment() {
        // Created in the constructor, so askList exists before requestData and lasts across calls;
        // each requestData appends nine more, giving 18 items after two calls.
        askList = new ArrayList<>();
    }

    //返回成功视图
    @Override
    protected View getSuccessView() {
        // initPullToRefresh must run first, since it creates listView.
        initPullToRefresh();
        listView.setAdapter(new MyCollectAskAdapter(askList, getActivity()));
        return refreshListView;
    }


    //请求数据
    @Override
    protected Object requestData() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        for (int i = 0; i < 9; i++) {
            askList.add(i + "");
        }
        return "nihao";
    }

    public void initPullToRefresh() {
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        // Pull-up needs more than 10 items; with the 9 items from one requestData only pull-down
        // is enabled, and the listener has no branch for pull-up.
        if (askList.size() > 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // Ending the gesture is posted through CommonUtils.runOnUIThread rather than
                    // called directly.
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshListView.onRefreshComplete();
                        }
                    });
                }
            }
        });
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

}
