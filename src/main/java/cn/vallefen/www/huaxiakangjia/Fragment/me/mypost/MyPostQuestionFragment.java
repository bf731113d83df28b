/*
 * Shows the user's own questions and answers as two tabs over one pull-to-refresh list, with one
 * adapter swapped between myAskList and myAnswerList. getSuccessView binds the layout and builds
 * the list. It then restores the last chosen tab from ShareUtils, hooks the tab clicks and places
 * the list in the frame. A click updates the selected label, the adapter's data and the saved
 * choice together. requestData adds three ask entries and two answer entries without fetching
 * anything.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.mypost;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.me.MyPostAskAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 问答
 */

public class MyPostQuestionFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_my_ask)
    TextView tvMyAsk;
    @Bind(R.id.tv_my_answer)
    TextView tvMyAnswer;
    @Bind(R.id.my_order_fl)
    FrameLayout myOrderFl;
    /**
     * currentSelected and currentItemMyPostAsk are always set together, in initView and in
     * onClick, so they name the same tab.
     */
    TextView currentSelected;
    //当前选中的选项：0 我的提问，1 我的回答
    int currentItemMyPostAsk;
    PullToRefreshListView refreshListView;
    ListView listView;
    MyPostAskAdapter adapter;
    public ArrayList<String> myAskList = new ArrayList<>();
    public ArrayList<String> myAnswerList = new ArrayList<>();
    /**
     * Built with the fragment, so the refresh callbacks it receives run on the thread that
     * constructed the fragment.
     */
    Handler handler = new Handler();

    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_my_post_ask, null);
        ButterKnife.bind(this, view);
        // initPullToRefresh must run first, because it creates refreshListView and listView, which
        // initView and addView below need.
        initPullToRefresh();
        initView();
        setListener();
        myOrderFl.addView(refreshListView);
        return view;
    }

    @Override
    protected Object requestData() {
        // Each call appends "0","1","2" to myAskList and "0","1" to myAnswerList. The first load
        // gives three and two rows, and a second call doubles both.
        for (int i = 0; i < 3; i++) {
            myAskList.add(i + "");
            if (i < 2) {
                myAnswerList.add(i + "");
            }
        }
        return "shanyao";
    }

    private void initView() {
        adapter = new MyPostAskAdapter(myAskList);
        listView.setAdapter(adapter);
        //获取保存的当前选项
        currentItemMyPostAsk = ShareUtils.getInt(ShareUtils.CURRENT_ITEM_MYPOST_ASK, 0);
        // Only 0 and 1 are handled, with 0 as the default on first run. Any other stored value
        // leaves currentSelected null when setSelected runs.
        if (currentItemMyPostAsk == 0) {
            currentSelected = tvMyAsk;
            adapter.setList(myAskList);
        } else if (currentItemMyPostAsk == 1) {
            currentSelected = tvMyAnswer;
            adapter.setList(myAnswerList);
        }
        currentSelected.setSelected(true);
        adapter.notifyDataSetChanged();
    }

    private void setListener() {
        tvMyAsk.setOnClickListener(this);
        tvMyAnswer.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both labels are cleared first so that only the clicked one ends up selected.
        tvMyAsk.setSelected(false);
        tvMyAnswer.setSelected(false);
        switch (v.getId()) {
            case R.id.tv_my_ask:
                currentSelected = tvMyAsk;
                currentItemMyPostAsk = 0;
                adapter.setList(myAskList);
                break;
            case R.id.tv_my_answer:
                currentSelected = tvMyAnswer;
                currentItemMyPostAsk = 1;
                adapter.setList(myAnswerList);
                break;
            // A click from any other view keeps the list and index unchanged, reselects the
            // previous label and saves the same value again.
            default:
                break;

        }
        currentSelected.setSelected(true);
        adapter.notifyDataSetChanged();
        //保存当前选项
        ShareUtils.putInt(ShareUtils.CURRENT_ITEM_MYPOST_ASK, currentItemMyPostAsk);

    }

    public void initPullToRefresh() {
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        // Checked once, when the list is built. With three ask entries, 3 is not above 10, so only
        // pull-from-start is enabled, and the mode is not revisited as the list grows.
        if (myAskList.size() > 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull from the top only shows a toast and ends the spinner after one second; no
                // data is reloaded.
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    new Thread() {
                        @Override
                        public void run() {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(HXKJApplication.getContext(), "刷新成功");
                                    refreshListView.onRefreshComplete();
                                }
                            }, 1000);
                        }
                    }.start();
                } else {
                    // Any other mode calls contentPage.loadDataAndRefreshPage and ends the spinner
                    // at once instead of after a delay.
                    contentPage.loadDataAndRefreshPage();
                    ToastUtil.show(HXKJApplication.getContext(), "加载更多");
                    refreshListView.onRefreshComplete();
                }

            }
        });
        // listView is the inner ListView, and initView sets the adapter on it rather than on
        // refreshListView.
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);//隐藏分割线
        listView.setSelector(android.R.color.transparent);//取消条目点击
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);//取消条目焦点

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the three annotated views are cleared; refreshListView, listView and adapter stay
        // referenced.
        ButterKnife.unbind(this);
    }
}
