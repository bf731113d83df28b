/*
 * Shows a question and its answers in a pull-to-refresh list placed inside a container of the
 * inflated layout. getSuccessView binds the layout, then initPullToRefresh creates the list and
 * its inner ListView. Both must exist before the adapter and the listeners are attached. Tapping
 * any answer opens ActivityDetailItem with type "answer_detail", and the edit button opens
 * ActivityClickButton. requestData supplies nine placeholder answers.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.adapter.healthyAsk.AskDetailAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class AskDetailFragment extends BaseFragment {

    @Bind(R.id.ask_container_fl)
    FrameLayout askContainerFl;
    @Bind(R.id.ask_detail_edit)
    Button askDetailEdit;
    /**
     * Created in initPullToRefresh; listView is its inner list, and both stay null until that
     * call.
     */
    private PullToRefreshListView refreshListView;
    private ListView listView;

    private ArrayList<String> answerList = new ArrayList<>();

    @Override
    protected View getSuccessView() {
        setActionbar();
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_ask_detail, null);
        // Bound fields are set only from this point until onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        initPullToRefresh();
        askContainerFl.addView(refreshListView);
        // The adapter gets answerList, which requestData fills.
        AskDetailAdapter adapter = new AskDetailAdapter(answerList, getActivity());
        listView.setAdapter(adapter);
        setListener();
        return view;
    }

    private void setListener() {
        askDetailEdit.setOnClickListener(listener);
        // Every row opens the same answer page; neither position nor id is passed on.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                intent.putExtra("type", "answer_detail");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the edit button is handled; it starts ActivityClickButton with its own id as
            // the resId extra.
            switch (v.getId()) {
                case R.id.ask_detail_edit:
                    Intent intent = new Intent(HXKJApplication.getContext(), ActivityClickButton.class);
                    intent.putExtra("resId", v.getId());
                    ActivityHandover.startActivity(getActivity(), intent);
                    break;
            }
        }
    };

    @Override
    protected Object requestData() {
        // Appends nine strings, "0" to "8"; repeated calls add more instead of replacing them. The
        // returned string is fixed.
        for (int i = 0; i < 9; i++) {
            answerList.add(i + "");
        }
        return "nihao";
    }

    /**
     * Inflates the pull-to-refresh view and allows pulls from both ends. Each pull ends right away
     * without loading any data.
     */
    public void initPullToRefresh() {
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulls can start from either end (Mode.BOTH), and a pull from either end is
                // completed here. onRefreshComplete is posted to the UI thread.
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START
                        || refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshListView.onRefreshComplete();
                        }
                    });
                }
            }
        });
        // The inner ListView receives the adapter and the item listener. Blocking descendant focus
        // keeps focusable views in rows from swallowing item clicks.
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Shows the host's action bar and sets its title; the cast requires the host to be an
     * ActivityDetailItem.
     */
    private void setActionbar() {
        ActivityDetailItem activity = (ActivityDetailItem) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("为了养成健康的...");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
