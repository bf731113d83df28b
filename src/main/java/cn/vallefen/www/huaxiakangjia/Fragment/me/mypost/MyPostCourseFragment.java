/*
 * Shows the user's published courses as a pull-to-refresh list, with each row joined to its
 * poster's profile. Each load makes two requests. getData, or loadMoreData for the next page,
 * fetches course records with the learn token, saves the next-page link in moreUrl and builds
 * titleList from the posters' user ids. getUserInfo then posts titleList to the account service
 * and fills titleResultMap. The caller's GetUserInfoListener runs only after that, so setView can
 * find every row's profile. A failed request fetches a new token and calls the same method again,
 * and past a per-method attempt limit the user is sent to login.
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

public class MyPostCourseFragment extends BaseListViewFragment<StudyInfo.StudyBean> {

    /**
     * Paging metadata of the last course response; its next link becomes moreUrl.
     */
    private StudyInfo.StudyMoreInfo moreInfo;
    /**
     * Next-page URL from the last course response. Null means there is no further page, and
     * loadMore checks this before sending any request.
     */
    private String moreUrl;
    /**
     * Comma-joined user ids of every course currently in list, sent as the titleList parameter of
     * the account request.
     */
    private String titleList;

    private String TAG = "MyPostCourseFragment";

    /**
     * Attempt counters for getData, getUserInfo and loadMoreData. Each starts at 1 and is raised
     * after a token refresh succeeds, and a value above 3 sends the user to login. Nothing here
     * resets them, so they count across the fragment's lifetime.
     */
    private int getDataTimes = 1, getUserInfo = 1, loadMoreData = 1;

    //联络人信息对象
    private UserInfo userInfo;
    /**
     * Profiles from the latest account response. It is created here and cleared on each account
     * success.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    //记录联络人信息数据的Map
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap = new HashMap<>();

    @Override
    protected void setActionBar() {

    }

    /**
     * Starts the first load and returns immediately. The list is filled and the page refreshed
     * only in the callback, after both the course and profile requests succeed.
     */
    @Override
    protected Object requestData() {

        // Must exist before getUserInfo's success handler clears and fills it.
        titleResultList = new ArrayList<>();

        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
                LogUtilsHxkj.e(TAG, "========首次");
                refreshPage("shanyao");
            }
        });

        return "hxkj";
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_my_post_course, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final StudyInfo.StudyBean bean = list.get(position);

        // Finds the poster's profile by the course's user_id; getUserInfo keys the map by profile
        // id and fills it before the page is refreshed.
        final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(bean.getUser_id());

        //显示图片
        if (titleResultEntity.getAvatar().equals("")) {
            holder.ivPortrait.setImageResource(R.drawable.default_portrait);
        } else {
            // Any non-empty avatar is loaded remotely into the portrait with the loader's default
            // options; an empty string uses the bundled default portrait.
            ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(), holder.ivPortrait, ImageLoadUtil.getDefaultOptions());
        }

        // Opens the contact detail screen for this row's poster, passing the profile id as a
        // string extra.
        holder.ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityDetailItem.class);
                intent.putExtra("type",
                        "contacts_detail");
                intent.putExtra("id",
                        titleResultEntity.getId() + "");
                getActivity().startActivity(intent);
            }
        });

        holder.tvCourseTitle.setText(bean.getTitle());
        // For example, a start of "09:00" and an end of "11:00" displays "09:00 至 11:00".
        holder.tvCourseTime.setText(bean.getStart_time() + " 至 " + bean.getEnd_time());
        holder.tvCourseAddress.setText(bean.getLocation());
        holder.tvPostTime.setText(bean.getCreated_at());

        return convertView;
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
        // A null moreUrl means the last response had no next page, so no request is sent. The
        // toast and the end of the pull indicator are posted to the app handler 500 ms later.
        if (moreUrl == null) {
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    refreshListView.onRefreshComplete();
                }
            }, 500);
        } else {
            loadMoreData(new GetUserInfoListener() {
                @Override
                public void onSuccess() {
                    // The first visible row plus one is saved before the adapter refresh and
                    // selected again after it, so the list stays near where the user was. For
                    // example, first visible 4 gives selection 5.
                    int currentIndex = listView.getFirstVisiblePosition() + 1;
                    LogUtilsHxkj.e("zs", "========再次");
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
     * Row holder whose fields ButterKnife.bind fills through the generated ViewBinder. tv1, tv2
     * and tv3 are bound, but setView does not change them.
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
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fetches the first page of published courses with the learn token. On success it replaces
     * list and passes the listener on to getUserInfo.
     */
    private void getData(final GetUserInfoListener listener) {

        //检查网络
        boolean isConnect = DeviceUtil.deviceConnect(getActivity());
        // With no connection nothing is requested and the listener never runs. The failed state
        // appears 500 ms later.
        if (!isConnect) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
            return;
        }

        // Once the counter exceeds 3, the saved open-account token is cleared, login opens and the
        // current activity finishes.
        if (getDataTimes > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e(TAG, "=======进入login死循环，进入登录界面=========");
            //清除保存的token值
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent((getActivity()), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }

        String url = UrlUtils.STUDY_PUBLISHED;
        String access_Token = ShareUtils.getString(ShareUtils.LEARN_TOKEN, "");

        AsyncHttpUtil.doGet(getActivity(), url, access_Token, new TextHttpResponseHandler() {

            ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                //请求失败
                LogUtilsHxkj.e(TAG, "----发布的课程---" + "子模块的业务逻辑请求失败" + responseString);
                // Asks for a new child token. On success getData repeats with the same listener
                // and the counter rises; on failure the page shows the failed state.
                UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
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
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                //请求成功
                try {
                    //这是取到头
                    UrlUtils.saveToken(headers, 3);
                    LogUtilsHxkj.e(TAG, "--------发布的课程---" + "子模块的业务逻辑请求成功" + responseString);

                    // If parsing gives null, list keeps its old rows but getUserInfo still runs
                    // with the previous titleList.
                    StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);

                    if (studyInfo != null) {

                        // Cleared first so a refresh shows only the first page rather than
                        // appending to the old rows.
                        list.clear();
                        tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                        list.addAll(tempList);
                        moreInfo = studyInfo.getMeta();

                        // A null next link here makes the next loadMore stop without a request.
                        moreUrl = moreInfo.getPagination().getLinks().getNext();

                        if (studyInfo != null) {
                            // Ids follow list order and repeats are kept; for example, user ids 7,
                            // 9, 7 give "7,9,7".
                            titleList = getTitleList();
                        }
                    }
                    // Inside the try, so an exception from parsing or reading the pagination shows
                    // the failed state and skips the profile request.
                    getUserInfo(listener);
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }
        });
    }

    /**
     * Asks the account service for the profiles of the comma-joined user ids in titleList. The
     * other parameters are sent as empty or zero. Retries repeat only this request.
     */
    private void getUserInfo(final GetUserInfoListener listener) {
        //检查网络
        boolean isConnect = DeviceUtil.deviceConnect(getActivity());
        if (!isConnect) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
            return;
        }

        // Same limit as in getData, counted separately for the account request.
        if (getUserInfo > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            //清除保存的token值
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent((getActivity()), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }

        RequestParams params = new RequestParams();
        params.add("titleList", titleList);
        params.add("nameList", "");
        params.add("hasFollowNum", "0");
        params.add("hasDegree", "0");
        params.add("hasSameFriendNum", "0");

        // Uses the account token, separate from the learn token used by the course requests.
        AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e(TAG, "----发布的课程---" + "Account的业务逻辑请求失败" + responseString);
                // Asks for a new account token. On success the request repeats with the same
                // listener; on failure the failed state is shown.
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


                        getUserInfo(listener);
                        getUserInfo++;
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                //请求成功
                try {
                    //这是取到头
                    UrlUtils.saveToken(headers, 5);
                    LogUtilsHxkj.e(TAG, "--------发布的课程---" + "Account的业务逻辑请求成功" + responseString);

                    // A null result makes getTitleResult throw on the next line, which lands in
                    // the catch below.
                    userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);

                    // Profiles replace titleResultList. The map is then rebuilt over every
                    // profile collected so far.
                    titleResultList.clear();
                    titleResultList.addAll(userInfo.getTitleResult());

                    if (titleResultList != null) {
                        for (UserInfo.TitleResultEntity t : titleResultList) {
                            // Entries from earlier responses stay in the map and a repeated id is
                            // overwritten, so rows from previous pages still find their profile
                            // after loading more.
                            titleResultMap.put(t.getId(), t);
                            LogUtilsHxkj.e("zs", "TitleID==" + t.getId());
                        }
                    }


                    // Runs only after the map is filled. On an exception the page shows the failed
                    // state instead.
                    listener.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshPage(ConstantUtils.STATE_FAILED);
                    // Ends the pull indicator here, because on success the listener is what ends
                    // it.
                    refreshListView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 获取titlelist
     */
    private String getTitleList() {
        // Joins the user_id of every course in list, with no comma after the last one; an empty
        // list gives an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i).getUser_id());
            } else {
                sb.append(list.get(i).getUser_id() + ",");
            }
        }
        String title = sb.toString();
        LogUtilsHxkj.e("zs", "titleList==" + title);
        return title;
    }

    /**
     * Run once the course request and then the profile request have both succeeded.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }

    /**
     * Loads the page at moreUrl and appends it to list instead of replacing it. Its checks, token
     * retry and limit follow getData, with its own counter.
     */
    private void loadMoreData(final GetUserInfoListener listener) {

        //检查网络
        boolean isConnect = DeviceUtil.deviceConnect(getActivity());
        if (!isConnect) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
            return;
        }

        if (loadMoreData > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e(TAG, "=======进入login死循环，进入登录界面=========");
            //清除保存的token值
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent((getActivity()), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }

        // Sends a GET to the full next link taken from the previous response, with the learn
        // token.
        AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {

            ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e("zs", "----发布的课程-加载更多---" + "子模块的业务逻辑请求失败" + responseString);
                // Asks for a new child token. On success loadMoreData repeats with the same
                // listener and its counter rises; on failure the failed state is shown.
                UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        LogUtilsHxkj.e("zs", "=======发布的课程-加载更多---找回token失败=========");

                        refreshPage(ConstantUtils.STATE_FAILED);

                        ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        LogUtilsHxkj.e("zs", "======发布的课程-加载更多---找回token成功再次请求数据=========");
                        loadMoreData(listener);
                        loadMoreData++;
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                try {
                    //这是取到头
                    UrlUtils.saveToken(headers, 3);
                    LogUtilsHxkj.e("zs", "--------发布的课程-加载更多---" + "子模块的业务逻辑请求成功" + responseString);

                    StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);

                    if (studyInfo != null) {
                        // Only this handler's own list is cleared. The shared list keeps earlier
                        // pages and gets the new rows appended.
                        tempList.clear();
                        tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                        list.addAll(tempList);
                        moreInfo = studyInfo.getMeta();

                        moreUrl = moreInfo.getPagination().getLinks().getNext();
                        if (studyInfo != null) {
                            // Rebuilt over all loaded pages, so the account request asks for the
                            // posters of every row so far.
                            titleList = getTitleList();
                        }
                    }

                    // The listener from loadMore refreshes the adapter and restores the scroll
                    // position once the profiles are in the map.
                    getUserInfo(listener);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On an exception the user sees a toast and the indicator stops; rows already
                    // appended above stay in list.
                    ToastUtil.show(getActivity(), "加载更多失败");
                    refreshListView.onRefreshComplete();
                }
            }


        });

    }
}
