/*
 * Shows a pull-to-refresh list of posts fetched from ACTIVITY_PUBLISHED, each row with its
 * poster's avatar, title, time range, place and post time. requestData and setRefresh call
 * getData, which loads the first page and then chains to getUserInfo to fetch the posters'
 * profiles. loadMore calls loadMoreData for the next page, which chains to getUserInfo the same
 * way. All of these share list, moreUrl, titleList and titleResultMap. setView can draw a row only
 * once titleResultMap holds an entry for that row's user id.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.mypost;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseListViewFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.study.StudyInfo;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.ConstantUtils;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

public class MyPostActivityFragment extends BaseListViewFragment<StudyInfo.StudyBean> {
    /**
     * Pagination metadata of the last page parsed; only its next link is read.
     */
    private StudyInfo.StudyMoreInfo moreInfo;
    /**
     * Link to the next page. It is null before the first successful load and whenever a reply has
     * no next link, which loadMore treats as the end of the data.
     */
    private String moreUrl;
    // Retry counters; once above three the user is sent back to the login screen
    private int getDataTimes = 1, getUserInfo = 1, loadMoreData = 1;
    /**
     * Profiles parsed from the last user info reply; the same list is reused and cleared before
     * each fill.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    /**
     * Profiles keyed by their own id, which setView looks up by each post's user id. The shown
     * code only adds to it, so entries from earlier loads stay.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap = new HashMap<>();
    private UserInfo userInfo;
    private String TAG = "MyPostCourseFragment";
    /**
     * Comma-joined user ids of the posts in list, built by getTitleList and sent by getUserInfo.
     */
    private String titleList;

    @Override
    protected Object requestData() {
        // Created before any request, because getUserInfo calls clear on it.
        titleResultList = new ArrayList<>();
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
                LogUtilsHxkj.e(TAG, "========首次");
                // refreshPage runs only after the profiles are stored, so setView finds a poster
                // for each row.
                refreshPage("shanyao");
            }
        });

        return "hxkj";
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new view gets a ViewHolder stored as its tag, and a reused one
        // hands it back, so the view lookups happen once per row view.
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_my_post_course, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StudyInfo.StudyBean bean = list.get(position);
        // Relies on getUserInfo having stored a profile under this post's user id.
        final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(bean.getUser_id());
        // An empty avatar string shows the bundled default portrait; any other value is passed to
        // ImageLoadUtil to load.
        if (titleResultEntity.getAvatar().equals("")) {
            holder.ivPortrait.setImageResource(R.drawable.default_portrait);
        } else {
            ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(), holder.ivPortrait, ImageLoadUtil.getDefaultOptions());
        }
        // The listener is replaced on every bind, so a recycled row opens the profile of the post
        // it now shows.
        holder.ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityDetailItem.class);
                intent.putExtra("type", "contacts_detail");
                // The id is sent as text; for example, id 42 becomes "42".
                intent.putExtra("id", titleResultEntity.getId()+"");
                getActivity().startActivity(intent);
            }
        });
        holder.tvCourseTitle.setText(bean.getTitle());
        // For example, start "09:00" and end "11:00" give "09:00 至 11:00".
        holder.tvCourseTime.setText(bean.getStart_time() + " 至 " + bean.getEnd_time());
        holder.tvCourseAddress.setText(bean.getLocation());
        holder.tvPostTime.setText(bean.getCreated_at());
        return convertView;
    }

    @Override
    protected void setActionBar() {

    }

    @Override
    protected void setRefresh() {
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
                refreshListView.onRefreshComplete();
                refreshPage("shanyao");
                ToastUtil.show(getActivity(), "刷新成功");

            }
        });


    }

    @Override
    protected void loadMore() {
        // The toast and the closing of the pull indicator are posted to the app handler with a 500
        // ms delay, not run at once.
        if (moreUrl == null) {
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    refreshListView.onRefreshComplete();
                }
            },500);

        } else {
            loadMoreData(new GetUserInfoListener() {
                @Override
                public void onSuccess() {
                    // Keeps the position one below the first visible row across the adapter
                    // refresh; for example, first visible 4 restores the selection to 5.
                    int currentIndex = listView.getFirstVisiblePosition() + 1;
                    LogUtilsHxkj.e("zs", "========再次");
                    // loadMoreData has already appended the new rows to list, so the same list
                    // object is handed back.
                    setList(list);
                    adapter.notifyDataSetChanged();
                    listView.setSelection(currentIndex);
                    ToastUtil.show(getActivity(), "加载更多成功");
                    refreshListView.onRefreshComplete();
                }
            });
        }

    }

    /**
     * Fetches the first page of posts with ACTIVITY_TOKEN. On failure it refreshes the child token
     * and retries; on success it replaces the list, keeps the next-page link and rebuilds
     * titleList, then chains to getUserInfo, which calls the listener.
     */
    private void getData(final GetUserInfoListener listener) {
        // Without a connection no request is sent, and the failed state is shown after 500 ms.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // getDataTimes is raised only after the retried getData call has already passed this
            // check, so the checks see 1, 1, 2, 3 and then 4. The first request plus three retries
            // are sent before the login screen is opened.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e(TAG, "=======进入login死循环，进入登录界面=========");
                // Clears OPEN_ACCOUNT_TOKEN before opening login, and finish closes the host
                // activity so that going back does not return here.
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // Sends the stored activity token, or an empty string when none is stored.
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.ACTIVITY_PUBLISHED, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----发布的课程---" + "子模块的业务逻辑请求失败" + s);
                    UrlUtils.getChildToken(getActivity(), 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e(TAG, "=======发布的课程---找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e(TAG, "=======发布的课程---找回token成功再次请求数据=========");
                            getData(listener);
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    try {
                        // 1 matches the value passed to getChildToken in onFailure above.
                        UrlUtils.saveToken(headers, 1);
                        LogUtilsHxkj.e(TAG, "--------发布的课程---" + "子模块的业务逻辑请求成功" + s);
                        StudyInfo studyInfo = JsonParseUtil.parseBean(s, StudyInfo.class);
                        if (studyInfo != null) {
                            // The first page replaces whatever was loaded, so a refresh starts
                            // again from page one.
                            list.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            list.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            // A null meta, pagination or links object throws here and lands in the
                            // catch, which shows the failed state.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (studyInfo!=null){
                                titleList = getTitleList();
                            }
                        }
                        // Called even when parsing gave null; list and titleList then keep their
                        // earlier contents.
                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }
                }
            });
        }


    }

    /**
     * Posts the joined user ids to GET_ACCOUNT_MSG with the account token and fills titleResultMap
     * from the reply. The listener runs only after that, so each caller's success step sees the
     * profiles. It uses the same network check and retry limit as getData, counted separately in
     * getUserInfo.
     */
    private void getUserInfo(final GetUserInfoListener listener) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            if (getUserInfo > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // Only titleList varies between calls; nameList is always empty and the three flags
            // are always "0".
            RequestParams params = new RequestParams();
            params.add("titleList", titleList);
            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----发布的课程---" + "Account的业务逻辑请求失败" + s);
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            LogUtilsHxkj.e(TAG, "=======发布的课程---找回Accounttoken失败=========");
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                            refreshPage(ConstantUtils.STATE_FAILED);
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            LogUtilsHxkj.e(TAG, "=======发布的课程---找回Accounttoken成功再次请求数据=========");
                            // A successful account-token refresh repeats only the user info
                            // request.
                            getUserInfo(listener);
                            getUserInfo++;
                        }
                    });

                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    try {
                        // Saves the token from the reply headers with 5, where the activity
                        // requests use 1.
                        UrlUtils.saveToken(headers, 5);
                        LogUtilsHxkj.e(TAG, "--------发布的课程---" + "Account的业务逻辑请求成功" + s);
                        userInfo = JsonParseUtil.parseBean(s, UserInfo.class);
                        // titleResultList is replaced on every call. The map below ends up with
                        // one entry per id, holding the latest one added.
                        titleResultList.clear();
                        titleResultList.addAll(userInfo.getTitleResult());
                        if (titleResultList != null) {
                            for (UserInfo.TitleResultEntity titleResultEntity : titleResultList) {
                                titleResultMap.put(titleResultEntity.getId(), titleResultEntity);
                                LogUtilsHxkj.e("zs", "TitleID==" + titleResultEntity.getId());
                            }
                        }
                        // Reached only when parsing succeeds. Any exception, such as a null title
                        // result, goes to the catch, which shows the failed state and closes the
                        // pull indicator.
                        listener.onSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED);
                        refreshListView.onRefreshComplete();
                    }
                }
            });
        }
    }

    /**
     * Joins the user id of each post in list with commas and no trailing comma. For example, user
     * ids 7, 3, 7 give "7,3,7" with duplicates kept, and an empty list gives "".
     */
    private String getTitleList() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append("" + list.get(i).getUser_id());
            } else {
                sb.append("" + list.get(i).getUser_id() + ",");
            }
        }
        String title = sb.toString();
        LogUtilsHxkj.e("zs", "titleList==" + title);
        return title;
    }


    /**
     * Fetches moreUrl with the activity token and appends that page to list, keeping the earlier
     * rows. The failure path and the retry limit follow getData, counted in loadMoreData.
     */
    private void loadMoreData(final GetUserInfoListener listener) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            if (loadMoreData > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e(TAG, "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // moreUrl is read when the request is sent; loadMore calls this method only while it
            // is non-null.
            AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----发布的课程-" + "加载更多---" + "子模块的业务逻辑请求失败" + s);
                    UrlUtils.getChildToken(getActivity(), 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "=======发布的课程-" + "加载更多" + "---找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e("zs", "======发布的课程-" + "加载更多" + "---找回token成功再次请求数据=========");
                            loadMoreData(listener);
                            loadMoreData++;
                        }
                    });
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    // Logs moreUrl before it is replaced below, so the log shows the page that was
                    // requested.
                    LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                    try {
                        UrlUtils.saveToken(headers, 1);
                        LogUtilsHxkj.e("zs", "--------发布的课程-" + "加载更多" + "---" + "子模块的业务逻辑请求成功" + s);
                        StudyInfo studyInfo = JsonParseUtil.parseBean(s, StudyInfo.class);
                        if (studyInfo != null) {
                            tempList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            // Older rows stay, so titleList then lists the ids of all loaded
                            // posts, and getUserInfo requests profiles for every row, not only the
                            // new ones.
                            list.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            // When the new page has no next link, the next loadMore shows the
                            // no-more-data toast instead of requesting.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (studyInfo!=null){
                                titleList = getTitleList();
                            }
                        }
                        getUserInfo(listener);
                    } catch (Exception e) {
                        // Unlike getData, this catch leaves the page state alone; it only shows a
                        // toast and closes the pull indicator.
                        e.printStackTrace();
                        ToastUtil.show(getActivity(), "加载更多失败");
                        refreshListView.onRefreshComplete();
                    }
                }
            });
        }


    }

    /**
     * Single callback that getUserInfo calls once the profiles are stored; each caller supplies
     * what to redraw.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }

    /**
     * Holds one row's views. tv1, tv2 and tv3 are bound, but setView writes none of them.
     */
    static class ViewHolder {
        @Bind(R.id.iv_portrait)
        ImageView ivPortrait;
        @Bind(R.id.tv_1)
        TextView tv1;
        @Bind(R.id.tv_course_title)
        TextView tvCourseTitle;
        @Bind(R.id.tv_2)
        TextView tv2;
        @Bind(R.id.tv_course_time)
        TextView tvCourseTime;
        @Bind(R.id.tv_3)
        TextView tv3;
        @Bind(R.id.tv_course_address)
        TextView tvCourseAddress;
        @Bind(R.id.tv_post_time)
        TextView tvPostTime;

        ViewHolder(View view) {
            // Fills every annotated field from the row view; a missing id fails here, so an
            // inflated row must contain all eight ids.
            ButterKnife.bind(this, view);
        }
    }

}
