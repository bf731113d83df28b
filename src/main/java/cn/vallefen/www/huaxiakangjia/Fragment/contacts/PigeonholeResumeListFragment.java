/*
 * Shows the resumes filed under one job as a pull-to-refresh, paged list whose rows pair each
 * resume with its applicant's name. setAdapter builds the first-page URL and the adapter, loads
 * page one, and wires refresh to reload that page and paging to follow the next-page link kept
 * from the last response. Each response's resumes go into the adapter first. User info for that
 * page's user ids is then fetched, and only that callback adds the names, redraws and signals the
 * base class's handler. A failed request leads to one token renewal and one retry, guarded by a
 * flag shared by all requests.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.job.ResumeListBean;
import cn.vallefen.www.huaxiakangjia.interfaces.getUserInfoListener;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;
import cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView.PullToRefreshRecyclerView;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PigeonholeResumeListFragment extends BaseListFragment {

    private PtrrvAdapter mAdpter;
    private String tag;

    // The system recreates the fragment through this one, with the arguments that the other set.
    public PigeonholeResumeListFragment() {
    }

    public PigeonholeResumeListFragment(String tag) {
        Bundle arguments = new Bundle();
        arguments.putString("tag", tag);
        setArguments(arguments);
    }

    private ActivityClickButton activityClickButton;
    /**
     * otherUrl holds the next-page link from the latest response and stays null until one
     * succeeds, so paging before then only shows the toast.
     */
    private String firstUrl;
    private String otherUrl;
    /**
     * Each of these three holds only the latest page: its resumes, its users' info and its
     * comma-joined user ids.
     */
    private List<ResumeListBean.DataEntity> list=new ArrayList<>();
    List<UserInfo.TitleResultEntity> userList;
    String idList="";
    /**
     * Set on the first failure and cleared on success, on token failure or on the second failure,
     * so a request that fails again after its retry ends silently.
     */
    private boolean dataRetried;

    @Override
    protected void setAdapter() {
        activityClickButton = (ActivityClickButton) getActivity();
        // The job id comes from the host activity's intent extra "id" (0 when absent), and the
        // tag in the fragment's arguments is sent as the include parameter. This URL is also the
        // marker that getData uses to tell a first page from a later one.
        tag = getArguments().getString("tag");
        firstUrl= UrlUtils.LOOK_POSITION+activityClickButton.intent.getIntExtra("id",0)+"/resumes?include="+tag;
        mAdpter = new PtrrvAdapter(getContext());
        setmAdapter(mAdpter);
        getData(firstUrl);
        setListener();
    }

    private void setListener() {
        // A refresh always asks for page one, so its result replaces the adapter's lists instead
        // of extending them.
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(firstUrl);
            }
        });
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                getData(otherUrl);
            }
        });
    }

    /**
     * An empty or null URL means there is no next page, so only the "all loaded" toast is shown.
     * On failure a token is requested for slot 2 and the same URL is fetched once more when
     * it arrives.
     */
    private void getData(final String url) {
        // The stored job token, or an empty string when none is saved, is sent with the request.
        String JobToken = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        if (!TextUtils.isEmpty(url)) {
            AsyncHttpUtil.doGet(getContext(), url, JobToken, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    // This is the failure of the retry itself, so the flag is reset for later
                    // requests and nothing more is tried.
                    if (dataRetried) {
                        dataRetried = false;
                        return;
                    }
                    dataRetried = true;
                    // Asks for a new token in slot 2, the same slot that onSuccess saves header
                    // tokens to.
                    UrlUtils.getChildToken(activityClickButton,2, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            dataRetried = false;
                            ToastUtil.show(getContext(), "当前无网络连接，请先设置网络!");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            // Retrying with the same URL keeps a refreshed page one treated as a
                            // first page by the url.equals(firstUrl) checks.
                            getData(url);
                        }
                    });
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    dataRetried = false;
                    // The token from the response headers is stored in slot 2, to be read back as
                    // the job token on the next call.
                    UrlUtils.saveToken(headers,2);
                    ResumeListBean resumeListBean = JsonParseUtil.parseBean(s, ResumeListBean.class);
                    list=resumeListBean.getData();
                    // ids of the current page only, matching the user list that is set or appended below
                    idList = "";
                    // The ids are joined with commas and no trailing comma; for users 5, 8 and 13
                    // this builds "5,8,13", and an empty page leaves "".
                    for (int j = 0; j < resumeListBean.getData().size(); j++) {
                        if (j != (resumeListBean.getData().size() - 1)) {
                            idList += resumeListBean.getData().get(j).getUser_id() + ",";
                        } else {
                            idList += resumeListBean.getData().get(j).getUser_id();
                        }
                    }
                    // Only a response to the exact firstUrl counts as a first page; any other URL
                    // is appended. setList and addList do not redraw the rows.
                    if (url.equals(firstUrl)) {
                        DEFAULT_ITEM_SIZE=list.size();
                        mAdpter.setList(list);
                    }else{
                        ITEM_SIZE_OFFSET=list.size();
                        mAdpter.addList(list);
                    }
                    // An empty or null next link at the last page makes the next load-more show
                    // the all-loaded toast.
                    otherUrl=resumeListBean.getMeta().getPagination().getLinks().getNext();
                    // Rows are only redrawn from the user-info callback, so a page appears once
                    // its names have arrived. Handler message 0 marks a first page and 1 marks an
                    // appended one. A fragment that its host has already replaced, as a restored
                    // one is, has no rows to show.
                    if (getActivity() == null) {
                        return;
                    }
                    XUtils.getUserInfoData(getActivity(), idList, "", "1", "1", "1", "0", new getUserInfoListener() {
                        @Override
                        public void getUserInfo(UserInfo userInfo) {
                            userList=userInfo.getTitleResult();
                            // The same URL test as above decides whether the names replace or
                            // extend the adapter's user list, so names stay aligned with the
                            // resumes by position.
                            if (url.equals(firstUrl)) {
                                mAdpter.setUserList(userList);
                                mHandler.sendEmptyMessage(MSG_CODE_REFRESH);
                            }else {
                                mAdpter.addUserList(userList);
                                mHandler.sendEmptyMessage(MSG_CODE_LOADMORE);
                            }
                        }
                    });
                }
            });
        } else {
            ToastUtil.show(getContext(), "亲,数据加载完了");
        }
    }

    /**
     * Keeps two lists that are read by the same row position, resumes and user info. Rows are
     * redrawn only when a user list is set or added.
     */
    public class PtrrvAdapter extends PtrrvBaseAdapter<PtrrvAdapter.PostJobViewHolder> {

        private List<UserInfo.TitleResultEntity> userList;
        private List<ResumeListBean.DataEntity> list;

        public PtrrvAdapter(Context mContext) {
            super(mContext);
            userList = new ArrayList<>();
            list = new ArrayList<>();
        }

        /**
         * The previous list is emptied before the reference is swapped, and nothing is redrawn
         * here.
         */
        public void setList(List<ResumeListBean.DataEntity> list) {
            this.list.clear();
            this.list = list;
        }

        public void addList(List<ResumeListBean.DataEntity> list) {
            this.list.addAll(list);
        }

        /**
         * Replacing the user list and calling notifyDataSetChanged is what makes a refreshed first
         * page appear.
         */
        public void setUserList(List<UserInfo.TitleResultEntity> userList) {
            this.userList.clear();
            this.userList = userList;
            notifyDataSetChanged();
        }

        /**
         * Appending keeps the names in the same order as the resumes added by addList, then
         * redraws.
         */
        public void addUserList(List<UserInfo.TitleResultEntity> userList) {
            this.userList.addAll(userList);
            notifyDataSetChanged();
        }

        @Override
        public PostJobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.fragment_my_post_job, null);
            return new PostJobViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PostJobViewHolder holder, final int position) {
            // A tap opens the resume detail screen with the host's job id, the resume id at this
            // row and the type "resume_detail".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PigeonholeResumeListFragment.this.getContext(), ActivityDetailItem.class);
                    intent.putExtra("job_id",activityClickButton.intent.getIntExtra("id",0));
                    intent.putExtra("resume_id",list.get(position).getResume_id());
                    intent.putExtra("type","resume_detail");
                    ActivityHandover.startActivity(PigeonholeResumeListFragment.this.getActivity(),intent);
                }
            });
            try {
                // A name is set only when an entry exists at this position and has a name. Errors
                // such as an index past the end of userList are caught and printed, and the view's
                // current text is left as it was.
                if (userList!=null&&userList.get(position)!=null&&userList.get(position).getName()!=null) {
                    holder.myPostJobPosition.setText(userList.get(position).getName());
                }
                } catch(Exception e){
                    e.printStackTrace();
                }
            holder.myPostJobLocation.setText(list.get(position).getPosition());
            // Resume rows hide the salary and check views, and the icon view is left as inflated.
            holder.myPostJobMoney.setVisibility(View.GONE);
            holder.myPostJobTime.setText(list.get(position).getCreate_at());
            holder.myPostJobCheck.setVisibility(View.GONE);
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

            public PostJobViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated view fields from the inflated row before any bind.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
