/*
 * Shows a pull-to-refresh list in which tapping any row opens ActivityDetailItem with type
 * "ask_detail". requestData fills askList with the strings "0" through "8". getSuccessView builds
 * the list through initPullToRefresh and hands askList to AskNewestAdapter. A pull from either end
 * loads nothing; the refresh listener only ends the refresh state.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.adapter.healthyAsk.AskNewestAdapter;
import cn.vallefen.www.huaxiakangjia.bean.QuestionAndAnswerList;
import cn.vallefen.www.huaxiakangjia.bean.Token;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class AskNewestFragment extends BaseFragment {
    /**
     * refreshListView is the view handed back from getSuccessView; listView is the ListView inside
     * it, assigned in initPullToRefresh.
     */
    PullToRefreshListView refreshListView;
    ListView listView;
    Token token;
    ArrayList<String> askList = new ArrayList<>();
   QuestionAndAnswerList questionAndAnswerList;
    @Override
    protected View getSuccessView() {

         // This call must come first, because it creates refreshListView and assigns listView, and
         // both are used on the next lines.
         initPullToRefresh();
        listView.setAdapter(new AskNewestAdapter(askList , getActivity()));
        // 点一个问题，进入问题详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is not put into the intent, so every row opens the same detail
                // type.
                Intent intent = new Intent(getActivity(), ActivityDetailItem.class);
                intent.putExtra("type", "ask_detail");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });


        return refreshListView;
    }

    @Override
    protected Object requestData() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
            }
        });


        // Appends "0" through "8". The list is never cleared, so each further call adds nine more
        // entries.
        for (int i = 0; i < 9; i++) {
            askList.add(i + "");
        }
        return "nihao";
    }
    /**
     * 下拉刷新
     */
    public void initPullToRefresh() {
        // Inflated with a null parent, so the root of ptr_listview becomes the fragment's whole
        // view.
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview,
                null);
        // BOTH allows pulling from the top and from the bottom, which is why the listener below
        // checks both PULL_FROM_START and PULL_FROM_END.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新监听
                //下拉刷新时结束刷新状态
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START
                        || refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                    // A pull from either end is marked complete in this listener.
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshListView.onRefreshComplete();
                        }
                    });


                }
            }
        });
        //得到ListView
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);//去掉ListView之间的横线
        //去掉点击时的选中背景
        listView.setSelector(android.R.color.transparent);
        // Blocking descendant focus stops focusable children inside a row from taking the touch,
        // so the item click listener still fires.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }


}
