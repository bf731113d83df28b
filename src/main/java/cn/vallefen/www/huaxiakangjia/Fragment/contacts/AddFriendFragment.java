/*
 * Runs an add-friend search: the user types a name or phone number and presses the keyboard's
 * search action, and matches appear as rows that open a contact detail screen. getSuccessView
 * binds the layout, sets up the host bar and an empty adapter, then attaches the editor listener,
 * which builds the query URL for getSearchData. getSearchData does an authenticated GET and passes
 * the parsed list to PtrrvAdapter.setDate. The searchRetried flag, shared by the listener and the
 * failure callback, allows one token refresh and retry per search.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.PtrrvBaseAdapter;
import cn.vallefen.www.huaxiakangjia.bean.me.SearchFriendBean;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;
import cn.vallefen.www.huaxiakangjia.widgets.DividerItemDecoration;
import cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView.PullToRefreshRecyclerView;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class AddFriendFragment extends BaseFragment {


    @Bind(R.id.input_search_query)
    EditText inputSearchQuery;
    @Bind(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrry;
    private PtrrvAdapter mAdapter;
    private SearchFriendBean searchFriendBean;
    /**
     * True once the current search has used its single retry. It is reset to false at every new
     * search action.
     */
    private boolean searchRetried;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.fragment_add_friend, null);
        ButterKnife.bind(this, view);
        // The host activity must be an ActivityClickButton; any other host throws
        // ClassCastException at this cast.
        ActivityClickButton activityClickButton = (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("添加好友");
        inputSearchQuery.setHint("请输入您要搜索的姓名或手机号");
        mPtrry.setSwipeEnable(false);
        mPtrry.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPtrry.getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), 1));
        mAdapter = new PtrrvAdapter(getContext());
        // The count starts at zero because list stays null until the first successful search.
        mAdapter.setCount(0);
        mPtrry.setAdapter(mAdapter);
        setOnclickListener();
        return view;
    }

    private void setOnclickListener() {
        inputSearchQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true, marking the event as consumed, for the search action whether or
                // not a query was sent. Other actions return false and keep their default
                // handling.
                boolean dealed = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    XUtils.closeInputMethod(getActivity());
                    // Clearing the flag here gives each new search its own single retry, even if
                    // the previous search used its retry up.
                    searchRetried = false;
                    if (!TextUtils.isEmpty(inputSearchQuery.getText().toString().trim())) {
                        // Input that isMobileNO rejects is sent as name, escaped by Uri.encode so
                        // spaces or non-ASCII letters survive in the URL. Input it accepts is sent
                        // as phone unchanged.
                        if (!XUtils.isMobileNO(inputSearchQuery.getText().toString().trim())) {
                            getSearchData(UrlUtils.ADD_FRIEND + "name=" + Uri.encode(inputSearchQuery.getText().toString().trim()));
                        } else {
                            getSearchData(UrlUtils.ADD_FRIEND + "phone=" + inputSearchQuery.getText().toString().trim());
                        }
                    } else {
                        ToastUtil.show(getContext(),"请确保您已填写你想要添加的好友");
                    }
                    dealed = true;
                }
                return dealed;
            }
        });
    }

    private void getSearchData(final String url) {
        String accountToken = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        AsyncHttpUtil.doGet(getContext(), url, accountToken, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Refresh the account token, then retry the search once
                if (searchRetried) {
                    // A second failure for the same search ends here silently, with no toast and
                    // no change to the list.
                    return;
                }
                // Set before the token request, so a second failure returns above instead of
                // looping: fail, flag set to true, token refreshed, GET again, fail, return.
                searchRetried = true;
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        ToastUtil.show(getContext(), "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        getSearchData(url);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                UrlUtils.saveToken(headers, 5);
                searchFriendBean = JsonParseUtil.parseBean(responseString, SearchFriendBean.class);
                // setDate replaces the adapter's whole list, so each search shows only its own
                // results rather than adding to earlier ones.
                mAdapter.setDate(searchFriendBean.getData());
            }
        });
    }

    @Override
    protected Object requestData() {
        // Returns a fixed string instead of loaded data; results are fetched later, when the user
        // searches.
        return "s";
    }


    /**
     * Row count comes from setCount and rows read from list. setDate must run before any row is
     * bound, because list starts null.
     */
    public class PtrrvAdapter extends PtrrvBaseAdapter<PtrrvAdapter.ViewHolder> {
        private List<SearchFriendBean.DataEntity> list;

        public PtrrvAdapter(Context context) {
            super(context);
        }

        /**
         * Takes the new result list, sets the count to its size and redraws. For example, three
         * matches give a count of 3; an empty list sets 0 and clears the rows.
         */
        public void setDate(List<SearchFriendBean.DataEntity> list) {
            this.list = list;
            setCount(list.size());
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.fragment_find_contacts_item, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // A new listener is attached on every bind. It reads list at click time using the
            // captured position and opens ActivityDetailItem with the item id as a string and the
            // type contacts_detail.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ActivityDetailItem.class);
                    intent.putExtra("id", String.valueOf(list.get(position).getId()));
                    intent.putExtra("type", "contacts_detail");
                    startActivity(intent);
                }
            });
            // Only the avatar and name come from the result item. The two XUtils calls that follow
            // pass fixed colour resources, not item data.
            ImageLoadUtil.displayAvatar(getContext(), list.get(position).getAvatar(), holder.avatarFragmentFindContactsItemImg);
            holder.nameFragmentFindContactsItemTv.setText(list.get(position).getName());
            XUtils.setTextColorAndDrawable(holder.nameFragmentFindContactsItemTv, getResources().getColor(R.color.main_theme_color), null, "right");
            XUtils.setTextColorAndDrawable(holder.friendNameFragmentFindContactsItemTv, getResources().getColor(R.color.black_small_text_color), null, "right");
        }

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
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
