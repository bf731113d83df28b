/*
 * Shows a paged list of dieticians, followed users or followers, fetched as JSON from a url chosen
 * by the host activity's "type" extra. setAdapter picks the first-page url, can add a three-tab
 * category header, builds the adapter and starts getData. Pull-to-refresh re-requests firstUrl,
 * and load-more requests otherUrl, the next-page url taken from the previous response. getData
 * renews the account token on failure, retries the same url once, and drops responses whose url
 * matches neither firstUrl nor otherUrl. The inner adapter binds each row and lets the user follow
 * or unfollow a dietician, updating that row's entity on success.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseListFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.PtrrvBaseAdapter;
import cn.vallefen.www.huaxiakangjia.bean.job.DieticianListBean;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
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

public class DieticianListFragment extends BaseListFragment {

    /**
     * Last parsed response, kept so its next-page url can be read after the rows are handed to the
     * adapter.
     */
    private DieticianListBean dieticianListBean;
    /**
     * Reassigned to each page just parsed; setDate stores this reference in the adapter, so the
     * two share the first page's list object.
     */
    private List<DieticianListBean.DataEntity> list = new ArrayList<>();
    private PtrrvAdapter mAdpter;
    private ActivityClickButton activityClickButton;
    /**
     * Category tabs, set only when the hasTop extra is "true"; changeTopTextColor dereferences
     * them and so must run only in that case.
     */
    private TextView rankPublic, rankClinic, rankManager;
    /**
     * Url of page one for the current type or category, and the value a response url is compared
     * with to tell a refresh from a load-more.
     */
    private String firstUrl;
    /**
     * Next-page url copied from the last non-empty response; it is null before the first response
     * and after a tab switch, and load-more then takes the empty-url branch of getData.
     */
    private String otherUrl;
    /**
     * Url already requested again after a token renewal, so a further failure stops instead.
     */
    private String retryUrl;

    @Override
    protected void setAdapter() {
        // The host must be an ActivityClickButton, whose intent carries the "type" extra used both
        // as the screen title and to choose the url.
        activityClickButton = (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle(activityClickButton.intent.getStringExtra("type"));
        // Two fixed values select the follows and followed endpoints, and any other value is
        // appended to DIE_LIST as a category, e.g. "临床营养师" gives DIE_LIST + "临床营养师"; the extra
        // must be present, since a switch on a null String throws NullPointerException.
        switch (activityClickButton.intent.getStringExtra("type")) {
            case "关注":
                firstUrl = UrlUtils.FOLLOWS;
                break;
            case "粉丝":
                firstUrl = UrlUtils.FOLLOWED;
                break;
            default:
                firstUrl = UrlUtils.DIE_LIST + activityClickButton.intent.getStringExtra("type");
                break;
        }
        if (!TextUtils.isEmpty(activityClickButton.intent.getStringExtra("hasTop")) && activityClickButton.intent.getStringExtra("hasTop").equals("true")) {
            // Inserted at index 0 of ptrryLl so the tabs sit above the list, with the first tab
            // highlighted at start.
            View topView = View.inflate(getContext(), R.layout.fragment_rank, null);
            ptrryLl.addView(topView, 0);
            rankPublic = (TextView) topView.findViewById(R.id.rank_public);
            rankClinic = (TextView) topView.findViewById(R.id.rank_clinic);
            rankManager = (TextView) topView.findViewById(R.id.rank_manager);
            //国家公共营养师
            rankPublic.setTextColor(getResources().getColor(R.color.main_theme_color));
            // Each tab starts the spinner, points firstUrl at its category, nulls otherUrl so
            // load-more cannot continue the previous category's paging, retitles the screen,
            // recolors the tabs and empties the adapter before fetching page one.
            rankPublic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtrrv.setRefreshing(true);
                    firstUrl = UrlUtils.DIE_LIST + "国家公共营养师";
                    otherUrl = null;
                    activityClickButton.setFirstTitle("国家公共营养师");
                    changeTopTextColor(1);
                    // Emptying first hides the old category's rows while the new one loads, and a
                    // late old-category response is then dropped by the url check in onSuccess.
                    mAdpter.clearDate();
                    getData(firstUrl);
                }
            });
            //临床营养师
            rankClinic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtrrv.setRefreshing(true);
                    firstUrl = UrlUtils.DIE_LIST + "临床营养师";
                    otherUrl = null;
                    activityClickButton.setFirstTitle("临床营养师");
                    changeTopTextColor(2);
                    mAdpter.clearDate();
                    getData(firstUrl);
                }
            });
            //健康管理师
            rankManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtrrv.setRefreshing(true);
                    firstUrl = UrlUtils.DIE_LIST + "健康管理师";
                    otherUrl = null;
                    activityClickButton.setFirstTitle("健康管理师");
                    changeTopTextColor(3);
                    mAdpter.clearDate();
                    getData(firstUrl);
                }
            });
        }
        // Built after the tab listeners, which is harmless because they only run on a click; it
        // must exist before getData, whose success path writes into it.
        mAdpter = new PtrrvAdapter(getContext());
        setmAdapter(mAdpter);
        setListener();
        getData(firstUrl);
    }

    //改变顶部的文字颜色
    private void changeTopTextColor(int i) {
        // Highlights tab i (1, 2 or 3, in header order) in the theme color and greys the other
        // two; any other value changes nothing.
        switch (i) {
            case 1:
                rankPublic.setTextColor(getResources().getColor(R.color.main_theme_color));
                rankClinic.setTextColor(getResources().getColor(R.color.black_small_text_color));
                rankManager.setTextColor(getResources().getColor(R.color.black_small_text_color));
                break;
            case 2:
                rankPublic.setTextColor(getResources().getColor(R.color.black_small_text_color));
                rankClinic.setTextColor(getResources().getColor(R.color.main_theme_color));
                rankManager.setTextColor(getResources().getColor(R.color.black_small_text_color));
                break;
            case 3:
                rankPublic.setTextColor(getResources().getColor(R.color.black_small_text_color));
                rankClinic.setTextColor(getResources().getColor(R.color.black_small_text_color));
                rankManager.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
        }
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
                // otherUrl may be null here, and getData then shows the all-loaded toast and ends
                // the loading state instead of sending a request.
                getData(otherUrl);
            }
        });
    }

    /**
     * Requests url with the stored account token (an empty string if none) and routes the parsed
     * page: a response for firstUrl replaces the rows, one for otherUrl appends them. Example:
     * firstUrl returns 10 entries, giving DEFAULT_ITEM_SIZE 10, setDate and a refresh message;
     * load-more then returns 10 more, giving ITEM_SIZE_OFFSET 10, addDate and a load-more message.
     */
    private void getData(final String url) {
        String accountToken = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        if (!TextUtils.isEmpty(url)) {
            AsyncHttpUtil.doGet(getContext(),
                    url,
                    accountToken,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                            // On failure the token is renewed, and the same url is requested again
                            // once, after renewal succeeds. If renewal fails, only the no-network
                            // toast is shown.
                            if (url.equals(retryUrl)) {
                                // A second failure for the url just retried ends here; clearing
                                // retryUrl lets a later request to the same url get its own retry,
                                // and the spinner is stopped.
                                retryUrl = null;
                                mPtrrv.setRefreshing(false);
                                return;
                            }
                            UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                                @Override
                                public void getAccountTokenFailure() {
                                    ToastUtil.show(getContext(), "当前无网络连接，请先设置网络!");
                                }

                                @Override
                                public void getAccountTokenSuccess() {
                                    // Marking the url before re-requesting lets its next onFailure
                                    // recognise the retry and stop, so each failed request leads
                                    // to at most one repeat.
                                    retryUrl = url;
                                    getData(url);
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int i, Header[] headers, String s) {
                            // Headers are saved before the url check, so every successful response
                            // updates the stored token even when its page is then dropped.
                            UrlUtils.saveToken(headers,5);
                            // Any success ends the pending retry marker, whichever url it was for.
                            retryUrl = null;
                            // Drops responses belonging to neither current url, e.g. a page of the
                            // previous category that arrives after a tab switch changed firstUrl
                            // and nulled otherUrl.
                            if (!url.equals(firstUrl) && !url.equals(otherUrl)) {
                                return;
                            }
                            dieticianListBean = JsonParseUtil.parseBean(s, DieticianListBean.class);
                            list = dieticianListBean.getData();
                            if (list != null && list.size()!=0) {
                                if (url.equals(firstUrl)) {
                                    // The page size is written to the base-class field before the
                                    // message is sent, so it is in place when the handler
                                    // processes the refresh.
                                    DEFAULT_ITEM_SIZE = dieticianListBean.getData().size();
                                    mAdpter.setDate(list);
                                    mHandler.sendEmptyMessage(MSG_CODE_REFRESH);
                                } else {
                                    ITEM_SIZE_OFFSET = dieticianListBean.getData().size();
                                    mAdpter.addDate(list);
                                    mHandler.sendEmptyMessage(MSG_CODE_LOADMORE);
                                }
                                // The next-page url is read only from non-empty pages, so after an
                                // empty page otherUrl keeps its previous value.
                                otherUrl = dieticianListBean.getNextUrl();

                            } else {
                                // An empty or missing data list stops the spinner and shows a
                                // toast without touching the adapter, so rows already shown
                                // remain.
                                mPtrrv.setRefreshing(false);
                                ToastUtil.show(getContext(), "亲,当前没有数据了奥");
                            }
                        }
                    });
        } else {
            // Reached when url is null or empty, i.e. no next page was recorded;
            // onFinishLoading(false, false) ends the load-more state.
            ToastUtil.show(getContext(), "亲,数据加载完了");
            mPtrrv.onFinishLoading(false, false);
        }
    }

    /**
     * Its own list field shadows the fragment's, so all code in this class, the click handlers
     * included, reads the adapter's list.
     */
    public class PtrrvAdapter extends PtrrvBaseAdapter<PtrrvAdapter.ViewHolder> {

        private List<DieticianListBean.DataEntity> list = new ArrayList<>();

        public PtrrvAdapter(Context context) {
            super(context);
        }

        public void setDate(List<DieticianListBean.DataEntity> list) {
            // The old list is emptied and then replaced by the passed reference itself, not a
            // copy, so later changes to that list object change these rows.
            this.list.clear();
            this.list = list;
            notifyDataSetChanged();
        }

        public void addDate(List<DieticianListBean.DataEntity> list) {
            // Appends in place to whatever list object setDate last stored.
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clearDate() {
            if (list != null) {
                // Resets DEFAULT_ITEM_SIZE to 0 and passes 0 to setCount as well as emptying the
                // rows, so counting starts over for the next category.
                DEFAULT_ITEM_SIZE = 0;
                setCount(DEFAULT_ITEM_SIZE);
                list.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so layout params declared on the item layout's root are
            // not applied.
            View view = mInflater.inflate(R.layout.fragment_dietician_list_item,null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The handler captures the position at bind time; the detail screen receives the
            // entity id as a string and the type "contacts_detail".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ActivityDetailItem.class);
                    intent.putExtra("id", String.valueOf(list.get(position).getId()));
                    intent.putExtra("type", "contacts_detail");
                    startActivity(intent);
                }
            });
            ImageLoadUtil.displayAvatar(getContext(), list.get(position).getAvatar(), holder.avatarFragmentDieticianListItemImg);
            holder.nameFragmentDieticianListItemTv.setText(list.get(position).getName());
            //是否认证了
            if (list.get(position).getRStatus() == 1) {
                // Holders are recycled, so the else branch must clear a badge an earlier row may
                // have left; the paired branches below follow the same rule.
                holder.nameFragmentDieticianListItemTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        CommonUtils.getDrawable(R.drawable.pingtai_renzheng), null);
            } else {
                holder.nameFragmentDieticianListItemTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            //公司名和职位
            if (!TextUtils.isEmpty(list.get(position).getCompanyName())) {
                // Shown as "company | position" only when a company name exists, and cleared
                // otherwise.
                holder.companyFragmentFindContactsItemTv.setText(list.get(position).getCompanyName() + " | " + list.get(position).getPosition());
            } else {
                holder.companyFragmentFindContactsItemTv.setText("");
            }
            //关系，是否是我的好友
            if(!TextUtils.isEmpty(list.get(position).getRelation())){
                // The relation picks the label: mydietitian shows the dietician level, myfriend
                // shows the user level, myself hides it; any other non-empty value keeps the text
                // and visibility the recycled holder already had.
                if(!TextUtils.isEmpty(list.get(position).getRelation())){
                    if (list.get(position).getRelation().equals("mydietitian")){
                    holder.relationFragmentDieticianListItemTv.setVisibility(View.VISIBLE);
                    holder.relationFragmentDieticianListItemTv.setText("我的营养师 LV"+list.get(position).getDLevel()+" | ");
                }else if(list.get(position).getRelation().equals("myself")){
                        holder.relationFragmentDieticianListItemTv.setVisibility(View.GONE);
                    }else if(list.get(position).getRelation().equals("myfriend")){
                        holder.relationFragmentDieticianListItemTv.setText("我的好友 LV"+list.get(position).getLevel()+" | ");
                        holder.relationFragmentDieticianListItemTv.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                // No relation hides the label.
                holder.relationFragmentDieticianListItemTv.setVisibility(View.GONE);
            }
            //营养师类别
            if (!TextUtils.isEmpty(list.get(position).getDType())) {
                // Type and dietician level are joined without a separator, e.g. type "临床营养师" with
                // level 2 gives "临床营养师2".
                holder.postFragmentDieticianListItemTv.setText(list.get(position).getDType()
                        + list.get(position).getDLevel());
            } else {
                holder.postFragmentDieticianListItemTv.setText("");
            }
            //是否是资格认证
            if (list.get(position).getDStatus()) {
                // Both branches set the theme color; only the right-hand qualification drawable
                // depends on getDStatus.
                XUtils.setTextColorAndDrawable(holder.postFragmentDieticianListItemTv, getResources().getColor(R.color.main_theme_color),
                        getResources().getDrawable(R.drawable.zige_renzheng), "right");
            } else {
                XUtils.setTextColorAndDrawable(holder.postFragmentDieticianListItemTv, getResources().getColor(R.color.main_theme_color),
                        null, "right");
            }
            //影响力
            if (!TextUtils.isEmpty(list.get(position).getInfluenceNum())) {
                // The influence label and its number are shown or hidden together, and the fans
                // pair below works the same way.
                holder.influenceNumFragmentDieticianListItemTv.setVisibility(View.VISIBLE);
                holder.influenceFragmentDieticianListItemTv.setVisibility(View.VISIBLE);
                holder.influenceNumFragmentDieticianListItemTv.setText(list.get(position).getInfluenceNum());
            } else {
                holder.influenceNumFragmentDieticianListItemTv.setVisibility(View.GONE);
                holder.influenceFragmentDieticianListItemTv.setVisibility(View.GONE);
            }
            //粉丝数量
            if (!TextUtils.isEmpty(list.get(position).getFollowNum())) {
                holder.fansFragmentDieticianListItemTv.setVisibility(View.VISIBLE);
                holder.fansNumFragmentDieticianListItemTv.setVisibility(View.VISIBLE);
                holder.fansNumFragmentDieticianListItemTv.setText(list.get(position).getFollowNum());
            } else {
                holder.fansNumFragmentDieticianListItemTv.setVisibility(View.GONE);
                holder.fansFragmentDieticianListItemTv.setVisibility(View.GONE);
            }
            //是否关注
            if (list.get(position).getIsFollow() == 1) {
                // Only 1 and 0 set an icon; any other isFollow value leaves the icon from the
                // holder's previous binding.
                holder.attentionFragmentDieticianListItemIv.setImageResource(R.drawable.wodefensi_quxiaotianjia);
            } else if (list.get(position).getIsFollow() == 0) {
                holder.attentionFragmentDieticianListItemIv.setImageResource(R.drawable.wodefensi_tianjia);
            }
            // isFollow is read at click time, so after a successful follow the same button
            // unfollows; passing i = 1 allows one retry after a token renewal.
            holder.attentionFragmentDieticianListItemIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(position).getIsFollow() == 1) {
                        cancelFollow(position, holder.attentionFragmentDieticianListItemIv, 1, UrlUtils.DELETE_FOLLOWS + String.valueOf(list.get(position).getId()));
                    } else if (list.get(position).getIsFollow() == 0) {
                        addFollow(position, holder.attentionFragmentDieticianListItemIv, 1, UrlUtils.ADD_FOLLOWS + String.valueOf(list.get(position).getId()));
                    }
                }
            });
        }

        /**
         * Fields are package-private so the ViewBinder in this package can assign them, and
         * ButterKnife.bind in the constructor fills them from the row view.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.avatar_fragment_dietician_list_item_img)
            ImageView avatarFragmentDieticianListItemImg;
            @Bind(R.id.name_fragment_dietician_list_item_tv)
            TextView nameFragmentDieticianListItemTv;
            @Bind(R.id.company_fragment_find_contacts_item_tv)
            TextView companyFragmentFindContactsItemTv;
            @Bind(R.id.relation_fragment_dietician_list_item_tv)
            TextView relationFragmentDieticianListItemTv;
            @Bind(R.id.post_fragment_dietician_list_item_tv)
            TextView postFragmentDieticianListItemTv;
            @Bind(R.id.influence_fragment_dietician_list_item_tv)
            TextView influenceFragmentDieticianListItemTv;
            @Bind(R.id.influence_num_fragment_dietician_list_item_tv)
            TextView influenceNumFragmentDieticianListItemTv;
            @Bind(R.id.fans_fragment_dietician_list_item_tv)
            TextView fansFragmentDieticianListItemTv;
            @Bind(R.id.fans_num_fragment_dietician_list_item_tv)
            TextView fansNumFragmentDieticianListItemTv;
            @Bind(R.id.attention_fragment_dietician_list_item_iv)
            ImageView attentionFragmentDieticianListItemIv;
            @Bind(R.id.fragment_dietician_list_item_ll)
            LinearLayout fragmentDieticianListItemLl;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        //添加关注
        private void addFollow(final int position, final ImageView imageView, final int i, final String url) {
            // Sends the follow request with the stored token, where i counts remaining retries.
            // Trace: called with 1, it fails, the token is renewed and it is called again with 0;
            // if that fails, the token is renewed once more, but i is 0, so it stops.
            final String accountToken = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
            AsyncHttpUtil.doGet(getContext(), url, accountToken, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            ToastUtil.show(getContext(), "当前无网络连接,请先设置网络!");
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            int remainingRetries = i - 1;
                            // The test uses i rather than remainingRetries, which is why a call
                            // with i of 1 still retries once.
                            if (i > 0) {
                                addFollow(position, imageView, remainingRetries, url);
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String s) {
                    UrlUtils.saveToken(headers,5);
                    ToastUtil.show(getContext(), "您已成功关注");
                    // The icon is set at once and the entity flag flipped, then
                    // notifyDataSetChanged rebinds so the icon and the click handler agree;
                    // position is the one captured at bind time.
                    imageView.setImageResource(R.drawable.wodefensi_quxiaotianjia);
                    list.get(position).setIsFollow(1);
                    notifyDataSetChanged();
                }
            });
        }

        //取消关注
        private void cancelFollow(final int position, final ImageView imageView, final int i, final String url) {
            // Works like addFollow but sends a token DELETE request, and on success sets isFollow
            // to 0 with the add icon.
            final String accountToken = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
            AsyncHttpUtil.doTokenDelete(getContext(), url, accountToken, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            ToastUtil.show(getContext(), "当前无网络连接,请先设置网络!");
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            int remainingRetries = i - 1;
                            if (i > 0) {
                                cancelFollow(position, imageView, remainingRetries, url);
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String s) {
                    UrlUtils.saveToken(headers,5);
                    ToastUtil.show(getContext(), "您已成功取消关注");
                    imageView.setImageResource(R.drawable.wodefensi_tianjia);
                    // Updating the entity is what makes the next click on this row call addFollow
                    // instead.
                    list.get(position).setIsFollow(0);
                    notifyDataSetChanged();

                }
            });
        }
    }
}
