/*
 * Shows the resumes submitted for one job as a paged list with a user name on each row. The job id
 * from the host activity's intent forms the first-page URL. getData fetches a page with the stored
 * job token and hands the resumes to the adapter. It then asks for the users' profiles by their
 * joined ids and only then hands the names over, which is where the adapter is notified.
 * Pull-to-refresh replays the first URL, paging follows the server's next link kept in otherUrl,
 * and a failed request renews the token once and tries the same URL again.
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

public class ResumeManagerFragment extends BaseListFragment {


    /**
     * Resumes of the latest page only; it is replaced on each success and then given to the
     * adapter.
     */
    private List<ResumeListBean.DataEntity> list = new ArrayList<>();
    private PtrrvAdapter mAdpter;
    private ActivityClickButton activityClickButton;
    /**
     * Next-page link from the last successful response; when it is empty or null, getData shows
     * the no-more-data toast instead of fetching.
     */
    private String firstUrl;
    private String otherUrl;
    /**
     * Comma-joined user ids of the latest page, sent to the profile lookup.
     */
    String idList = "";
    List<UserInfo.TitleResultEntity> userList;
    /**
     * Set after one failure so that a second consecutive failure stops instead of renewing the
     * token again; a success or that stop clears it.
     */
    private boolean tokenRetried = false;


    @Override
    protected void setAdapter() {
        activityClickButton = (ActivityClickButton) getActivity();
        // A missing id extra yields "0", so the URL becomes LOOK_POSITION + "0/resumes"; with id
        // 17 it is LOOK_POSITION + "17/resumes".
        String jobId = activityClickButton.intent.getIntExtra("id",0)+"";
        firstUrl = UrlUtils.LOOK_POSITION + jobId + "/resumes";
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("简历列表");
        activityClickButton.setOperationLayoutText("归档简历");
        // The operation text opens another screen of the same activity class, passing the clicked
        // view's id as resId and the same job id.
        activityClickButton.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityClickButton.class);
                intent.putExtra("resId",v.getId());
                intent.putExtra("id",activityClickButton.intent.getIntExtra("id",0));
                ActivityHandover.startActivity(getActivity(),intent);
            }
        });
        // The adapter is installed before the first fetch so that onSuccess can fill it.
        mAdpter = new PtrrvAdapter(getContext());
        setmAdapter(mAdpter);
        getData(firstUrl);
        setListener();
    }

    private void setListener() {
        // Refresh always starts over from the first page. Paging uses otherUrl, which is still
        // null before the first success and then only produces the no-more-data toast.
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
     * Fetches one page at url with the job token saved in ShareUtils. The first-page URL replaces
     * the adapter contents, and any other URL appends to them.
     */
    private void getData(final String url) {
        String JobToken = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        if (!TextUtils.isEmpty(url)) {
            AsyncHttpUtil.doGet(getContext(), url, JobToken, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    // On any failure a new token is requested, and if that works the same url is
                    // fetched again. Only one such retry is made until a request succeeds.
                    if (tokenRetried) {
                        tokenRetried = false;
                        return;
                    }
                    tokenRetried = true;
                    UrlUtils.getChildToken(activityClickButton, 2, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            ToastUtil.show(getContext(),"当前无网络连接，请先设置网络!");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            getData(url);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    tokenRetried = false;
                    // Stores the token carried in the response headers for later requests.
                    UrlUtils.saveToken(headers, 2);
                    ResumeListBean resumeListBean = JsonParseUtil.parseBean(responseString, ResumeListBean.class);
                    list = resumeListBean.getData();
                    // ids of this page only, matching the items added below
                    idList = "";
                    // Example: user ids 5, 9 and 12 give "5,9,12"; an empty page leaves idList
                    // empty.
                    for (int i = 0;i < resumeListBean.getData().size();i++){
                        if(i != resumeListBean.getData().size()-1){
                            idList = idList + resumeListBean.getData().get(i).getUser_id() + ",";
                        }else{
                            idList = idList + resumeListBean.getData().get(i).getUser_id();
                        }
                    }

                    // String equality, not identity, decides whether this was a refresh or a page
                    // load. The base-class size field that is set gets the size of this page.
                    if (url.equals(firstUrl)) {
                        DEFAULT_ITEM_SIZE = list.size();
                        mAdpter.setList(list);
                    } else {
                        ITEM_SIZE_OFFSET = list.size();
                        mAdpter.addList(list);
                    }
                    // A missing next link makes the following load-more end in the toast below.
                    otherUrl = resumeListBean.getMeta().getPagination().getLinks().getNext();
                    //根据信息中的数字获取个人信息
                    XUtils.getUserInfoData(getActivity(), idList, "","1","1", "1","0", new getUserInfoListener() {
                        @Override
                        public void getUserInfo(UserInfo userInfo) {
                            // Names are paired with resumes by row position, so each page's names
                            // are set or appended in the same way as its resumes. The adapter is
                            // notified only inside setUserList and addUserList, so rows change
                            // once this callback runs.
                            userList = userInfo.getTitleResult();
                            if(url.equals(firstUrl)){
                                mAdpter.setUserList(userList);
                                // The message code tells the base list fragment whether a refresh
                                // or a load-more just finished.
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
            // Reached when paging has no next link, or when paging is tried before any page has
            // loaded.
            ToastUtil.show(getContext(),"亲,数据加载完了");
        }
    }

    /**
     * Holds two parallel lists, resumes and the matching user names, both indexed by the row
     * position.
     */
    public class PtrrvAdapter extends PtrrvBaseAdapter<PtrrvAdapter.PostJobViewHolder> {
        private List<UserInfo.TitleResultEntity> userList = new ArrayList<>();
        private List<ResumeListBean.DataEntity> list = new ArrayList<>();

        public PtrrvAdapter(Context context) {
            super(context);
        }

        /**
         * Clears the previous list object, then adopts the caller's list itself, so later addList
         * calls append to that object. No notification is sent here; setUserList sends it.
         */
        public void setList(List<ResumeListBean.DataEntity> list) {
            this.list.clear();
            this.list = list;
        }

        /**
         * Appends without notifying; addUserList follows and refreshes the rows.
         */
        public void addList(List<ResumeListBean.DataEntity> list) {
            this.list.addAll(list);
        }

        public void setUserList(List<UserInfo.TitleResultEntity> userList) {
            this.userList.clear();
            this.userList = userList;
            notifyDataSetChanged();
        }

        public void addUserList(List<UserInfo.TitleResultEntity> userList) {
            this.userList.addAll(userList);
            notifyDataSetChanged();
        }
        @Override
        public PostJobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.fragment_my_post_job, null);
            PostJobViewHolder holder = new PostJobViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(PostJobViewHolder holder, final int position) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ActivityDetailItem.class);
                    intent.putExtra("job_id",activityClickButton.intent.getIntExtra("id",0));
                    intent.putExtra("resume_id",list.get(position).getResume_id());
                    intent.putExtra("type","resume_detail");
                    ActivityHandover.startActivity(getActivity(),intent);
                }
            });

            // The name list can be shorter than the resume list while names are still loading. An
            // out-of-range index is caught, and the row shows no name until its name arrives.
            holder.myPostJobPosition.setText("");
            try {
                if (userList != null && userList.get(position) != null) {
                    if (userList.get(position).getName() != null)
                        holder.myPostJobPosition.setText(userList.get(position).getName());
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // The resume's position text and creation time fill the remaining fields. The money
            // and check views are hidden for this list, and the icon is left unchanged.
            holder.myPostJobLocation.setText(list.get(position).getPosition());
            holder.myPostJobMoney.setVisibility(View.GONE);
            holder.myPostJobTime.setText(list.get(position).getCreate_at());
            holder.myPostJobCheck.setVisibility(View.GONE);
        }

        /**
         * The fields are filled by ButterKnife.bind in the constructor from the row layout's ids.
         */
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
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
