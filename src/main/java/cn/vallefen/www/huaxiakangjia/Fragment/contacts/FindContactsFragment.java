/*
 * Shows a paged friend list inside the ActivityClickButton host. setAdapter titles the screen from
 * the intent's "level" extra, wires the search icon to a search fragment, builds the first-page
 * URL and requests it. Pull-to-refresh always reloads firstUrl, while paging loads otherUrl, the
 * next-page URL taken from the last non-empty response. getData sends the stored account token
 * and, on failure, fetches a token once and retries. On success it either replaces the adapter's
 * rows for the first page or appends them, then posts a refresh or load-more message to the base
 * class's handler. Tapping a row opens ActivityDetailItem for that item's id.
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
import cn.vallefen.www.huaxiakangjia.Fragment.FragmentFactory;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.PtrrvBaseAdapter;
import cn.vallefen.www.huaxiakangjia.bean.job.DieticianListBean;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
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

public class FindContactsFragment extends BaseListFragment {
    private PtrrvAdapter mAdpter;
    private ActivityClickButton activityClickButton;
    /**
     * Holds only the most recent response page. It is reassigned on each success, while the
     * adapter keeps the accumulated rows.
     */
    private List<DieticianListBean.DataEntity> list = new ArrayList<>();
    private String firstUrl;
    /**
     * Stays null until a non-empty page arrives. A null or empty value makes getData show the
     * "loaded" toast and stop paging without sending a request.
     */
    private String otherUrl;
    private DieticianListBean dieticianListBean;

    @Override
    protected void setAdapter() {
        activityClickButton = (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        // The 通讯录 row sends no "level": "" then lists every friend. Values other than "1" to "3"
        // leave the title unchanged.
        switch (activityClickButton.intent.getExtras().getString("level", "")) {
            case "1":
                activityClickButton.setFirstTitle("初识好友");
                break;
            case "2":
                activityClickButton.setFirstTitle("相识好友");
                break;
            case "3":
                activityClickButton.setFirstTitle("熟识好友");
                break;
        }
        // 搜索联系人
        activityClickButton.setOperationResource(android.R.drawable.ic_menu_search);
        activityClickButton.operationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host's controller swaps in the search fragment, replacing this list on
                // screen.
                activityClickButton.controller.changeFragment(FragmentFactory.createById(FIND_CONTACTS_FRAGMENT_SEARCH));
            }
        });
        // The level is appended unchanged. For example, level "2" gives FRIEND_LIST + "2", and
        // with no level the URL is FRIEND_LIST itself.
        firstUrl = UrlUtils.FRIEND_LIST + activityClickButton.intent.getExtras().getString("level", "");
        mAdpter = new PtrrvAdapter(getContext());
        setmAdapter(mAdpter);
        setListener();
        getData(firstUrl);
        mAdpter = new PtrrvAdapter(getContext());
        setmAdapter(mAdpter);
    }

    private void setListener() {
        // Refresh ignores how far paging has gone and always restarts from the first page.
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(){
                getData(firstUrl);
            }
        });
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // Reads otherUrl when the listener fires, so each load-more request uses the next
                // URL from the latest non-empty page.
                getData(otherUrl);
            }
        });
    }

    private void getData(final String url) {
        getData(url, false);
    }

    /**
     * retried caps the chain at one token refresh. A failure on the retried request shows the
     * load-failure toast and stops there.
     */
    private void getData(final String url, final boolean retried) {
        // Read on every call, so the retried request sends whatever token is stored by the time it
        // runs.
        String accountToken = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        if (!TextUtils.isEmpty(url)) {
            AsyncHttpUtil.doGet(getContext(), url, accountToken, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // On the first failure the account token is fetched again and the same URL is
                    // retried once. If the token fetch fails, the no-network toast is shown.
                    if (retried) {
                        ToastUtil.show(getContext(), "加载失败,请稍后重试!");
                        return;
                    }
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            ToastUtil.show(getContext(), "当前无网络连接，请先设置网络!");
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            getData(url, true);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    UrlUtils.saveToken(headers, 5);
                    dieticianListBean = JsonParseUtil.parseBean(responseString, DieticianListBean.class);
                    list = dieticianListBean.getData();
                    // An empty first page clears the adapter, sets the count to 0 and ends the
                    // refresh spinner. An empty later page only shows the toast and stops paging.
                    // In both cases otherUrl is left unchanged.
                    if (list == null || list.size() == 0) {
                        if (url.equals(firstUrl)) {
                            DEFAULT_ITEM_SIZE = 0;
                            mAdpter.setCount(DEFAULT_ITEM_SIZE);
                            mAdpter.setDate(new ArrayList<DieticianListBean.DataEntity>());
                            mPtrrv.setOnRefreshComplete();
                        }
                        ToastUtil.show(getContext(), "亲,没有数据了!");
                        mPtrrv.onFinishLoading(false,false);
                    } else {
                        // The first page is recognised by comparing the URL string with firstUrl.
                        // A next URL equal to firstUrl would therefore replace the rows instead of
                        // appending to them.
                        if (url.equals(firstUrl)) {
                            // The size fields are set before the message is posted, so the handler
                            // sees this page's size. For example, a later page of 10 rows sets
                            // ITEM_SIZE_OFFSET to 10.
                            DEFAULT_ITEM_SIZE = list.size();
                            mAdpter.setDate(list);
                            mHandler.sendEmptyMessage(MSG_CODE_REFRESH);
                        } else {
                            ITEM_SIZE_OFFSET = list.size();
                            mAdpter.addDate(list);
                            mHandler.sendEmptyMessage(MSG_CODE_LOADMORE);
                        }
                        // Advances only on non-empty pages. The next load-more call then follows
                        // the server's link.
                        otherUrl = dieticianListBean.getNextUrl();
                    }
                }
            });
        } else {
            ToastUtil.show(getContext(), "亲,数据加载完了");
            mPtrrv.onFinishLoading(false,false);
        }
    }

    public class PtrrvAdapter extends PtrrvBaseAdapter<PtrrvAdapter.ViewHolder> {
        /**
         * Separate from the fragment's list field of the same name. Every method below reads and
         * writes this one.
         */
        private List<DieticianListBean.DataEntity> list = new ArrayList<>();

        public PtrrvAdapter(Context context) {
            super(context);
        }
        /**
         * Clears the current rows, then keeps a reference to the caller's list rather than a copy.
         * Later addDate calls therefore append into that same list object.
         */
        public void setDate(List<DieticianListBean.DataEntity> list) {
            this.list.clear();
            this.list = list;
            notifyDataSetChanged();
        }

        public void addDate(List<DieticianListBean.DataEntity> list) {
            // Appends after the existing rows and redraws the whole list instead of only the
            // inserted range.
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent, the row is inflated without parent layout parameters, so the
            // root's layout attributes from the XML are not applied.
            View view = mInflater.inflate(R.layout.fragment_find_contacts_item, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The listener is replaced on every bind. It captures the position at bind time and
            // reads the item only when clicked.
            holder.fragmentFindContactsItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), ActivityDetailItem.class);
                    // The id is sent as a string, and "contacts_detail" tells ActivityDetailItem
                    // which kind of detail to show.
                    intent.putExtra("id",String.valueOf(list.get(position).getId()));
                    intent.putExtra("type","contacts_detail");
                    startActivity(intent);
                }
            });
            ImageLoadUtil.displayAvatar(getContext(), list.get(position).getAvatar(), holder.avatarFragmentFindContactsItemImg);

            holder.nameFragmentFindContactsItemTv.setText(list.get(position).getName());
            XUtils.setTextColorAndDrawable(holder.nameFragmentFindContactsItemTv, getResources().getColor(R.color.main_theme_color), null, "right");
            XUtils.setTextColorAndDrawable(holder.nameFragmentFindContactsItemTv, getResources().getColor(R.color.black_small_text_color), null, "right");
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor and must keep package
         * access so they can be assigned directly.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.avatar_fragment_find_contacts_item_img)
            ImageView avatarFragmentFindContactsItemImg;
            @Bind(R.id.name_fragment_find_contacts_item_tv)
            TextView nameFragmentFindContactsItemTv;
            @Bind(R.id.company_fragment_find_contacts_item_tv)
            TextView companyFragmentFindContactsItemTv;
            @Bind(R.id.relation_fragment_find_contacts_item_tv)
            TextView relationFragmentFindContactsItemTv;
            @Bind(R.id.post_fragment_find_contacts_item_tv)
            TextView postFragmentFindContactsItemTv;
            @Bind(R.id.friend_name_fragment_find_contacts_item_tv)
            TextView friendNameFragmentFindContactsItemTv;
            @Bind(R.id.fragment_find_contacts_item_ll)
            LinearLayout fragmentFindContactsItemLl;

            public ViewHolder(View itemView) {
                super(itemView);
                // Must run before onBindViewHolder uses any field. Otherwise the views are still
                // null.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
