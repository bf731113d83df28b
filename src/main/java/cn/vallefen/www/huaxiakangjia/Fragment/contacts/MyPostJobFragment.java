/*
 * Lists the current user's posted jobs in a recycler that supports pull-to-refresh and load-more,
 * and opens a job's detail or check screen on tap. setAdapter installs the adapter, requests the
 * first page and registers the listeners. A refresh always requests firstUrl, while load-more
 * requests otherUrl, the next-page link from the latest response. On success getData saves the
 * returned token, replaces the rows for firstUrl or appends them otherwise, and signals the base
 * class through mHandler. An empty otherUrl ends paging with a toast instead of a request.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseListFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.PtrrvBaseAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.job.PostJobBean;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView.PullToRefreshRecyclerView;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

//我的发布
public class MyPostJobFragment extends BaseListFragment {
    /**
     * getData compares each requested url to this one to tell a refresh from a page load.
     */
    private String firstUrl = UrlUtils.LOOK_MYPUBLISH_POSITION;
    private PtrrvAdapter mAdpter;
    /**
     * Null until the first response, then the next-page link from its pagination meta. A null or
     * empty link makes load-more show the end-of-data toast.
     */
    private String otherUrl;
    private ActivityClickButton activityClickButton;
    /**
     * Holds the rows of the latest response only; each success overwrites it before handing it to
     * the adapter.
     */
    private List<PostJobBean.DataEntity> list = new ArrayList<>();

    /**
     * Comma-joined user ids of the loaded pages, reset when a firstUrl response arrives.
     */
    String idList = "";

    /**
     * The host must be ActivityClickButton, because of the cast and the action button wired here.
     * As the 职位 page of 我的发布 (a child of MyPostFragment) it leaves that screen's title bar alone.
     */
    @Override
    protected void setAdapter() {
        activityClickButton = (ActivityClickButton) getActivity();
        if (getParentFragment() == null) {
            activityClickButton.setActionBarVisibility(View.VISIBLE);
            activityClickButton.setFirstTitle("我发布的职位");
            activityClickButton.setOperationLayoutText("发职位");
            // Opens the page given by Constants.RELEASE_POSITION and replaces any earlier listener
            // on the host's shared operationTextView.
            activityClickButton.operationTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityHandover.startActivityToClickButton(activityClickButton, Constants.RELEASE_POSITION);
                }
            });
        }
        mAdpter = new PtrrvAdapter(getContext());
        setmAdapter(mAdpter);
        // The first request is already sent before the refresh and paging listeners are attached.
        getData(firstUrl);
        setListener();
    }

    private void setListener() {
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(firstUrl);
            }
        });
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // otherUrl is read when paging fires, so the request follows the link from the
                // most recent response.
                getData(otherUrl);
            }
        });
    }

    private void getData(final String url) {
        getData(url, false);
    }

    /**
     * The retry is capped: the repeated call passes true, so a second failure returns without
     * renewing again. A failing url is therefore requested at most twice per trigger.
     */
    private void getData(final String url, final boolean retried) {
        // Read on every call, so the retry uses whatever token is stored when it runs.
        final String JobToken = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        if (!TextUtils.isEmpty(url)) {
            AsyncHttpUtil.doGet(getContext(), url, JobToken, new TextHttpResponseHandler() {
                // Any failure, whatever its status, renews the token with the same 2 passed to
                // saveToken and then repeats this request once. Only a failed renewal shows the
                // no-network toast.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (retried) {
                        return;
                    }
                    //重新拿Token
                    UrlUtils.getChildToken(activityClickButton, 2,new UrlUtils.getChildTokenListener(){
                        @Override
                        public void onGetChildFailure() {
                            ToastUtil.show(getContext(), "当前无网络连接，请先设置网络!");
                        }
                        @Override
                        public void onGetChildSuccess() {
                            //刷新数据
                            getData(url, true);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // Passes the response headers to saveToken with the same 2 used for renewal,
                    // before the body is parsed.
                    UrlUtils.saveToken(headers, 2);
                    PostJobBean postJobBean = JsonParseUtil.parseBean(responseString, PostJobBean.class);
                    list = postJobBean.getData();
                    // Example: a first page with user ids 7 and 9 gives "7,9". A next page with 12
                    // adds "," then "12", giving "7,9,12". An empty page adds nothing, so no
                    // trailing comma appears.
                    if (url.equals(firstUrl)) {
                        idList = "";
                    } else if (!idList.isEmpty() && !list.isEmpty()) {
                        idList += ",";
                    }
                    for (int i = 0; i < postJobBean.getData().size(); i++) {
                        if (i != postJobBean.getData().size() - 1) {
                            idList += postJobBean.getData().get(i).getUser_id() + ",";
                        } else {
                            idList += postJobBean.getData().get(i).getUser_id();
                        }
                    }
                    // The page size goes to DEFAULT_ITEM_SIZE for a refresh or ITEM_SIZE_OFFSET
                    // for an appended page, before the matching message is sent to mHandler.
                    if (url.equals(firstUrl)) {
                        DEFAULT_ITEM_SIZE = list.size();
                        mAdpter.setList(list);
                        mHandler.sendEmptyMessage(MSG_CODE_REFRESH);
                    } else {
                        ITEM_SIZE_OFFSET = list.size();
                        mAdpter.addList(list);
                        mHandler.sendEmptyMessage(MSG_CODE_LOADMORE);
                    }
                    // Read after the rows are handed over; an empty next link turns the following
                    // load-more into the end toast.
                    otherUrl = postJobBean.getMeta().getPagination().getLinks().getNext();

                }
            });
        } else {
            ToastUtil.show(getContext(), "亲,数据加载完了");
        }
    }

    public class PtrrvAdapter extends PtrrvBaseAdapter<PtrrvAdapter.PostJobViewHolder> {
        private List<PostJobBean.DataEntity> list;

        public PtrrvAdapter(Context context) {
            super(context);
            list = new ArrayList<>();
        }

        public void setList(List<PostJobBean.DataEntity> list) {
            // Keeps the passed list object itself, so later addList calls append to that same
            // object.
            this.list.clear();
            this.list = list;
            notifyDataSetChanged();
        }

        public void addList(List<PostJobBean.DataEntity> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public PostJobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.fragment_my_post_job, null);
            return new PostJobViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PostJobViewHolder holder, final int position) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityDetailItem.class);
                    // The job id goes out as a String here, but as getJob_id's own value in the
                    // check listener below, so the two receivers read "id" with different types.
                    intent.putExtra("id", String.valueOf(list.get(position).getJob_id()));
                    intent.putExtra("type", "position_detail");
                    intent.putExtra("isSelf", true);
                    ActivityHandover.startActivity(getActivity(), intent);
                }
            });
            holder.myPostJobPosition.setText(list.get(position).getPosition());
            holder.myPostJobLocation.setText(list.get(position).getArea());
            holder.myPostJobMoney.setText(list.get(position).getSalary_range());
            holder.myPostJobTime.setText(list.get(position).getCreated_at());
            holder.myPostJobCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "resId" carries the check label's view id, the same key MyFriendListFragment
                    // fills with a row id.
                    Intent intent = new Intent(HXKJApplication.getContext(), ActivityClickButton.class);
                    intent.putExtra("resId", v.getId());
                    intent.putExtra("id", list.get(position).getJob_id());
                    // The cast holds only while the adapter's context is the host
                    // ActivityClickButton. setAdapter builds the adapter with the fragment's
                    // getContext(), which is that activity.
                    ActivityHandover.startActivity((ActivityClickButton)mContext, intent);
                }
            });
        }


        class PostJobViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.my_post_job_icon)
            ImageView myPostJobIcon;
            @Bind(R.id.my_post_job_position)
            TextView myPostJobPosition;
            @Bind(R.id.my_post_job_location)
            TextView myPostJobLocation;
            @Bind(R.id.my_post_job_money)
            TextView myPostJobMoney;
            @Bind(R.id.my_post_job_check)
            TextView myPostJobCheck;
            @Bind(R.id.my_post_job_time)
            TextView myPostJobTime;

            /**
             * Binding here, once per inflated row, fills the six fields that onBindViewHolder
             * refills for each position.
             */
            public PostJobViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
