/*
 * Shows a paged, pull-to-refresh list of pending friend requests and lets the user accept or
 * ignore each one. setAdapter sets the action bar, installs the adapter, registers the refresh and
 * load-more listeners and loads the first page through getData, which posts a refresh or load-more
 * message to the base list's handler. Accept and ignore send a request to a prefix plus the row's
 * relation ID and record the outcome in the adapter's handled map, which onBindViewHolder reads
 * back. A failed request refreshes the account token and retries once, with retriedUrls, shared by
 * all three request paths, marking URLs whose retry is under way.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.msg;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.PtrrvBaseAdapter;
import cn.vallefen.www.huaxiakangjia.bean.msg.PendingBean;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PendingFragment extends BaseListFragment {

    private PtrrvAdapter mAdpter;
    private String firstUrl;
    private String otherUrl;
    private ActivityClickButton activityClickButton;
    private PendingBean pendingBean;
    private List<PendingBean.DataEntity> list = new ArrayList<>();
    /**
     * URLs whose single retry after a failure is in progress, shared by getData, agree and ignore.
     * Set.add returning false inside a failure handler means the retry itself failed, so the entry
     * is removed and the request is given up.
     */
    private final Set<String> retriedUrls = new HashSet<>();

    /**
     * Casts the host activity to ActivityClickButton, so this fragment needs a host of that type
     * or the cast throws ClassCastException. firstUrl is set before getData so the success handler
     * can tell the first page from later ones by comparing URLs.
     */
    @Override
    protected void setAdapter() {
        activityClickButton = (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("待处理事项");
        firstUrl = UrlUtils.PENDING_MSG;
        mAdpter = new PtrrvAdapter(getContext());
        setmAdapter(mAdpter);
        setListener();
        getData(firstUrl);
        mAdpter = new PtrrvAdapter(getContext());
        setmAdapter(mAdpter);
    }

    private void setListener() {
        // Pull-down reloads firstUrl, whose success path replaces the adapter's rows instead of
        // appending.
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(firstUrl);
            }
        });

        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // Loads the next page from otherUrl; when it is null or empty, getData shows the
                // all-loaded toast and stops the loading indicator without sending a request.
                getData(otherUrl);
            }
        });
    }

    /**
     * Requests one page with the stored account token, or an empty string if none is stored. The
     * success handler parses the body into PendingBean and splits on the URL: firstUrl replaces
     * the rows, any other URL appends them. With an empty URL no request is made.
     */
    private void getData(final String url) {
        String accountToken = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        if (!TextUtils.isEmpty(url)) {
            AsyncHttpUtil.doGet(getContext(), url, accountToken, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Every failure is treated as a possibly stale token. A new token is fetched
                    // and the same URL is retried once. Only a failed token fetch reaches the user, as
                    // a no-network toast.
                    if (!retriedUrls.add(url)) {
                        // Second failure for this URL: its retry already ran, so the marker is
                        // cleared for later attempts and loading stops without a toast. Trace: the
                        // first failure adds url and fetches a token, getData(url) fails again,
                        // add now returns false and the code ends here.
                        retriedUrls.remove(url);
                        mPtrrv.onFinishLoading(false, false);
                        return;
                    }
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            // Clearing the marker lets a later request on this URL earn a fresh
                            // retry.
                            retriedUrls.remove(url);
                            mPtrrv.onFinishLoading(false, false);
                            ToastUtil.show(getContext(), "当前无网络连接，请先设置网络!");
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            // The URL stays in retriedUrls during this call, so a failure of it
                            // takes the give-up branch instead of looping.
                            getData(url);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // A success clears any retry marker, so the next failure on this URL gets its
                    // own retry.
                    retriedUrls.remove(url);
                    UrlUtils.saveToken(headers, 5);
                    pendingBean = JsonParseUtil.parseBean(responseString, PendingBean.class);
                    list = pendingBean.getData();
                    // A missing or empty page stops the loading indicator. On the first page the
                    // item count is set to 0, so no rows are shown.
                    if (list == null || list.size() == 0) {
                        if (url.equals(firstUrl)) {
                            DEFAULT_ITEM_SIZE = 0;
                            mHandler.sendEmptyMessage(MSG_CODE_REFRESH);
                        }
                        mPtrrv.onFinishLoading(false, false);
                        return;
                    }
                    if (url.equals(firstUrl)) {
                        // Example: a first page of 8 items sets DEFAULT_ITEM_SIZE to 8 and
                        // replaces the adapter's rows with those 8.
                        DEFAULT_ITEM_SIZE = list.size();
                        mAdpter.setDate(list);
                        mHandler.sendEmptyMessage(MSG_CODE_REFRESH);
                    } else {
                        // Example: after that first page, a next page of 5 items sets
                        // ITEM_SIZE_OFFSET to 5 and appends them, leaving 13 rows in the adapter.
                        ITEM_SIZE_OFFSET = list.size();
                        mAdpter.addDate(list);
                        mHandler.sendEmptyMessage(MSG_CODE_LOADMORE);
                    }
                    mPtrrv.onFinishLoading(false, false);
                }
            });
        } else {
            // Reached when the URL is null or empty, which the load-more path treats as having no
            // further pages.
            ToastUtil.show(getContext(), "亲,数据加载完了");
            mPtrrv.onFinishLoading(false, false);
        }
    }

    /**
     * Inner, non-static class so its request handlers share the fragment's retriedUrls, context
     * and resources.
     */
    public class PtrrvAdapter extends PtrrvBaseAdapter<PtrrvAdapter.ViewHolder> {
        private List<PendingBean.DataEntity> list = new ArrayList<>();

        /**
         * Maps a full accept or ignore URL to the status text shown after that request succeeded;
         * it outlives row recycling, so rebinding restores the result.
         */
        private final Map<String, String> handled = new HashMap<>();

        public PtrrvAdapter(Context context) {
            super(context);
        }

        /**
         * Clears the current list, then keeps the passed list object itself, not a copy; later
         * addDate calls append into that same object, which the fragment also holds as its list
         * field.
         */
        public void setDate(List<PendingBean.DataEntity> list) {
            this.list.clear();
            this.list = list;
            notifyDataSetChanged();
        }

        public void addDate(List<PendingBean.DataEntity> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public PtrrvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the layout-parameter attributes on the row's root
            // element are not applied.
            View view = mInflater.inflate(R.layout.fragment_pending_item, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            ImageLoadUtil.displayAvatar(getContext(), list.get(position).getAvatar(),
                    holder.avatarFragmentDieticianListItemImg);
            holder.nameFragmentDieticianListItemTv.setText(list.get(position).getName());
            XUtils.setTextColorAndDrawable(
                    holder.nameFragmentDieticianListItemTv,
                    getResources().getColor(R.color.main_theme_color),
                    null,
                    "right");
            XUtils.setTextColorAndDrawable(
                    holder.nameFragmentDieticianListItemTv,
                    getResources().getColor(R.color.black_small_text_color),
                    null,
                    "right");
            holder.ignoreFragmentPendingItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request URL is the deny prefix followed by the row's relation ID. On
                    // success the outcome is kept by URL so rebinding shows it.
                    ignore(holder.view, holder.ignoreFragmentPendingItem
                            , holder.agreeFragmentPendingItem,
                            UrlUtils.DENY_ADD_FRIEND + list.get(position).getRelationID());
                }
            });
            holder.agreeFragmentPendingItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agree(holder.view, holder.ignoreFragmentPendingItem
                            , holder.agreeFragmentPendingItem,
                            UrlUtils.PASS_ADD_FRIEND + list.get(position).getRelationID());
                }
            });
            // Looks up the accept outcome first, then the ignore outcome; null means the row's
            // request is still open. Example: if the accept URL for relation ID 12 maps to "已通过",
            // the view field and the ignore button are hidden and the accept button shows that
            // text.
            String status = handled.get(UrlUtils.PASS_ADD_FRIEND + list.get(position).getRelationID());
            if (status == null) {
                status = handled.get(UrlUtils.DENY_ADD_FRIEND + list.get(position).getRelationID());
            }
            holder.view.setVisibility(status == null ? View.VISIBLE : View.GONE);
            holder.ignoreFragmentPendingItem.setVisibility(status == null ? View.VISIBLE : View.GONE);
            if (status == null) {
                // A recycled holder may last have shown a handled row, so the accept button's
                // original text, colors and compound drawables (left, top, right, bottom) captured
                // in the holder are put back and it is made clickable again.
                Drawable[] d = holder.agreeDrawables;
                holder.agreeFragmentPendingItem.setText(holder.agreeText);
                holder.agreeFragmentPendingItem.setTextColor(holder.agreeColors);
                holder.agreeFragmentPendingItem.setCompoundDrawables(d[0], d[1], d[2], d[3]);
                holder.agreeFragmentPendingItem.setClickable(true);
            } else {
                // A handled row shows the stored status on the accept button, which then stops
                // taking clicks.
                holder.agreeFragmentPendingItem.setText(status);
                holder.agreeFragmentPendingItem.setClickable(false);
                XUtils.setTextColorAndDrawable(holder.agreeFragmentPendingItem, getResources().getColor(R.color.black_small_text_color), null, "");
            }
        }

        /**
         * Accepts one request. On failure it refreshes the token and calls itself once more with the
         * same views and URL.
         */
        private void agree(final View v, final TextView ignore, final TextView agree, final String url) {
            // The token is read on every call, so the retry after a token refresh sends the newly
            // fetched one.
            String accountToken = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
            AsyncHttpUtil.doGet(getContext(), url, accountToken, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Same once-only retry rule as getData, but a failed retry ends silently, as
                    // there is no loading indicator to stop.
                    if (!retriedUrls.add(url)) {
                        retriedUrls.remove(url);
                        return;
                    }
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            retriedUrls.remove(url);
                            ToastUtil.show(getContext(), "当前无网络连接，请先设置网络!");
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            agree(v, ignore, agree, url);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    retriedUrls.remove(url);
                    UrlUtils.saveToken(headers, 5);
                    ToastUtil.show(getContext(), "您已同意他的好友请求!");
                    // Records the outcome before notifyDataSetChanged so the rebind of this row
                    // finds it; the views passed in from the click are then also updated directly.
                    handled.put(url, "已通过");
                    notifyDataSetChanged();
                    v.setVisibility(View.GONE);
                    ignore.setVisibility(View.GONE);
                    agree.setText("已通过");
                    agree.setClickable(false);
                    XUtils.setTextColorAndDrawable(agree, getResources().getColor(R.color.black_small_text_color), null, "");
                }
            });
        }

        /**
         * Same flow as agree against the deny URL; on success the row records and shows "已忽略"
         * instead.
         */
        private void ignore(final View view, final TextView ignore, final TextView agree, final String url) {
            String accountToken = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
            AsyncHttpUtil.doGet(getContext(), url, accountToken, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (!retriedUrls.add(url)) {
                        retriedUrls.remove(url);
                        return;
                    }
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            retriedUrls.remove(url);
                            ToastUtil.show(getContext(), "当前无网络连接，请先设置网络!");
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            ignore(view, ignore, agree, url);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    retriedUrls.remove(url);
                    UrlUtils.saveToken(headers, 5);
                    ToastUtil.show(getContext(), "您已忽略他的好友请求!");
                    handled.put(url, "已忽略");
                    notifyDataSetChanged();
                    view.setVisibility(View.GONE);
                    ignore.setVisibility(View.GONE);
                    agree.setText("已忽略");
                    agree.setClickable(false);
                    XUtils.setTextColorAndDrawable(agree, getResources().getColor(R.color.black_small_text_color), null, "");
                }
            });
        }

        /**
         * Row views filled by the binder in the constructor, plus the accept button's initial
         * appearance for resetting recycled rows.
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
            @Bind(R.id.msg_fragment_dietician_list_item_tv)
            TextView msgFragmentDieticianListItemTv;
            @Bind(R.id.ignore_fragment_pending_item)
            TextView ignoreFragmentPendingItem;
            @Bind(R.id.view)
            View view;
            @Bind(R.id.agree_fragment_pending_item)
            TextView agreeFragmentPendingItem;
            @Bind(R.id.agree_ignore_fragment_pending_ll)
            LinearLayout agreeIgnoreFragmentPendingLl;
            CharSequence agreeText;
            ColorStateList agreeColors;
            Drawable[] agreeDrawables;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Captured right after binding, before any bind pass changes the accept button, so
                // these hold the layout's own text, colors and drawables.
                agreeText = agreeFragmentPendingItem.getText();
                agreeColors = agreeFragmentPendingItem.getTextColors();
                agreeDrawables = agreeFragmentPendingItem.getCompoundDrawables();
            }
        }
    }
}
