/*
 * Lists the phone's contacts so the user can invite them, and marks those whose number appears in
 * the server's member-list response. setAdapter sets up the action bar, adapter and refresh
 * listeners, reads the address book's phone-number rows into three parallel lists, and then
 * requests the member list. On success the server text is kept in hasContactsMsg and the adapter
 * is refreshed. Rows are drawn from the parallel lists by position. Tapping a row opens
 * ActivityClickButton with that contact's avatar, number and name.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import cn.vallefen.www.huaxiakangjia.bean.ContactsBean;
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

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 邀请朋友
 */
public class InviteContactsFragment extends BaseListFragment {

    private String url;
    /**
     * The column order fixes the index constants below: name 0, number 1, photo id 2, contact id
     * 3.
     */
    private static final String[] PHONES_PROJECTION = new String[]{//电话簿的一些字段
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,  //联系人名称
            ContactsContract.CommonDataKinds.Phone.NUMBER,  //联系人电话号码
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,//获取头像字段
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID//联系人id
    };

    /**
     * Parallel lists filled together in getPhoneContacts, so one index names one contact's name,
     * number and picture; row binding relies on their equal length.
     */
    private ArrayList<String> mContactsName = new ArrayList<>();
    private ArrayList<String> mContactsNumber = new ArrayList<>();
    private ArrayList<Bitmap> mContactsPhonto = new ArrayList<>();

    private PtrrvAdapter mAdpter;

    // 联系人显示名称
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    // 电话号码
    private static final int PHONES_NUMBER_INDEX = 1;
    // 头像ID
    private static final int PHONES_PHOTO_ID_INDEX = 2;
    //联系人ID
    private static final int PHONES_CONTACT_ID_INDEX = 3;
    /**
     * Raw data string from the member-list response; each row searches it for its number, and a
     * null or empty value means no row is marked.
     */
    private String hasContactsMsg;
    private ActivityClickButton activityClickButton;


    @Override
    protected void setAdapter() {
        activityClickButton = (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("邀请好友");
        url = UrlUtils.FIND_MEMBERLIST;
        mAdpter = new PtrrvAdapter(getContext());
        setmAdapter(mAdpter);
        setListener();
        // Contacts are read synchronously here, so the number list is complete before any response
        // to getData can copy it.
        getPhoneContacts();
        getData(url);
        mAdpter = new PtrrvAdapter(getContext());
        setmAdapter(mAdpter);
    }

    private void setListener() {
        // Pull-to-refresh and load-more both repeat the same request, and a success replaces the
        // adapter data, so neither one appends a page.
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(url);
            }
        });
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                getData(url);
            }
        });
    }

    /**
     * A successful token refresh triggers one more call, once.
     */
    private void getData(String url) {
        getData(url, false);
    }

    private void getData(final String url, final boolean retried) {
        String session = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        AsyncHttpUtil.doGet(getContext(), url, session, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // After the one retry, a second failure ends silently with no toast and no further
                // request.
                if (retried) {
                    return;
                }
                // Trace: the first request fails, the token refresh succeeds, and getData runs
                // again with retried set to true; if that request fails too the chain stops, so
                // each call makes at most two requests.
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        // Shown when the token refresh itself fails; no retry follows.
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
                ContactsBean contactsBean = JsonParseUtil.parseBean(responseString, ContactsBean.class);
                // Keeps the server text for onBindViewHolder, then hands the adapter a copy of the
                // contact numbers rather than server data.
                hasContactsMsg = contactsBean.getData();
                mAdpter.setDate(mContactsNumber);
                // Asks the base list class's handler to refresh, then ends the loading state on
                // the list view.
                mHandler.sendEmptyMessage(MSG_CODE_REFRESH);
                mPtrrv.onFinishLoading(false, false);
            }
        });
    }

    public class PtrrvAdapter extends PtrrvBaseAdapter<PtrrvAdapter.ViewHolder> {
        /**
         * Holds a copy of the numbers; binding itself reads the fragment's parallel lists by
         * position.
         */
        private List<String> phoneList = new ArrayList<>();

        public PtrrvAdapter(Context context) {
            super(context);
        }

        public void setDate(List<String> list) {
            phoneList.clear();
            // copy so that a later clear() does not empty the caller's list
            phoneList = new ArrayList<>(list);
            notifyDataSetChanged();
        }

        public void addDate(List<String> list) {
            // Appends to the existing copy, unlike setDate, which replaces it.
            phoneList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so layout params on the row's root element are not
            // applied.
            View view = mInflater.inflate(R.layout.fragment_add_friend_item, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // A new listener is set on every bind, replacing the one from the row's previous
            // position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityClickButton.class);
                    Bundle bundle = new Bundle();
                    // position is the value captured at bind time, and it indexes the same
                    // parallel lists the row displays.
                    bundle.putParcelable("avatar", mContactsPhonto.get(position));
                    bundle.putString("number", mContactsNumber.get(position));
                    bundle.putString("name", mContactsName.get(position));
                    bundle.putInt("resId", Constants.INVITE_FRIEND);
                    intent.putExtras(bundle);
                    ActivityHandover.startActivity(getActivity(), intent);
                }
            });
            holder.avatarFragmentAddFriendItemImg.setImageBitmap(mContactsPhonto.get(position));
            holder.nameFragmentAddFriendItemTv.setText(mContactsName.get(position));
            // A null or empty server text leaves the marker at its invite text.
            holder.stateFragmentAddFriendItemTv.setText("邀请");
            // The number's spaces are removed and a plain substring test is run, so a stored "123
            // 456" is matched as "123456" anywhere in the server text, including inside a longer
            // number.
            if (!TextUtils.isEmpty(hasContactsMsg)) {
                if (hasContactsMsg.contains(mContactsNumber.get(position).replaceAll(" ", ""))) {
                    holder.stateFragmentAddFriendItemTv.setText("他已注册过");
                    holder.stateFragmentAddFriendItemTv.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * The matching view binder fills its fields when the constructor calls ButterKnife.bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.avatar_fragment_add_friend_item_img)
            ImageView avatarFragmentAddFriendItemImg;
            @Bind(R.id.name_fragment_add_friend_item_tv)
            TextView nameFragmentAddFriendItemTv;
            @Bind(R.id.state_fragment_add_friend_item_tv)
            TextView stateFragmentAddFriendItemTv;
            @Bind(R.id.content_fragment_add_friend_item_tv)
            TextView contentFragmentAddFriendItemTv;
            @Bind(R.id.fragment_add_friend_item_ll)
            LinearLayout fragmentAddFriendItemLl;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    private void getPhoneContacts() {
        ContentResolver resolver = getContext().getContentResolver();
        // The cursor holds one row per phone-number entry, so a contact with two numbers yields
        // two list rows.
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PHONES_PROJECTION, null, null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {

                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;

                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                //得到联系人ID
                Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);

                //得到联系人头像ID
                Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);

                //得到联系人头像Bitamp
                Bitmap contactPhoto = null;

                //photoid 大于0 表示联系人有头像 如果没有给此人设置头像则给他一个默认的
                if (photoid > 0) {
                    // A positive photo id means the contact has a picture; its stream is looked up
                    // by contact id, not by photo id, and decoded to a bitmap.
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid);
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);
                    contactPhoto = BitmapFactory.decodeStream(input);
                } else {
                    // Each contact without a photo gets the app's default avatar drawable, decoded
                    // anew for that contact.
                    contactPhoto = BitmapFactory.decodeResource(this.getResources(), R.drawable.avatar);
                }
                // All three lists grow together here, and rows with an empty number have already
                // been skipped, so the indexes stay aligned.
                mContactsName.add(contactName);
                mContactsNumber.add(phoneNumber);
                mContactsPhonto.add(contactPhoto);
            }
            // The cursor is closed only after the loop; a null cursor adds nothing to the lists.
            phoneCursor.close();
        }
        // DEFAULT_ITEM_SIZE, from the base list class, is set to the number of contacts read,
        // which is 0 when nothing has been read.
        DEFAULT_ITEM_SIZE = mContactsNumber.size();
    }


}
