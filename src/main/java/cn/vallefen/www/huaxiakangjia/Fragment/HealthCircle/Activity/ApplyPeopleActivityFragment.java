/*
 * Shows the people signed up for one activity, one row per sign-up with portrait, name, company,
 * position, relation and dietitian level. Loading takes two chained requests. getData fetches the
 * sign-up list, fills list and joins the user ids into titleList. getUserInfo then posts titleList
 * to the account service, fills titleResultMap and calls the listener, which refreshes the page.
 * setView looks up each row's user in that map. On failure each step refreshes its token and
 * reruns getData, counting retries, and after too many it clears the open-account token and goes
 * to login. setActionBar must run before getData, because getData reads the host activity it
 * stores.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseListViewFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.study.StudyApply;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.ConstantUtils;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

public class ApplyPeopleActivityFragment extends BaseListViewFragment<StudyApply.signsEntity> {
    private String TAG = "ApplyPeopleFragment";
    private UserInfo userInfo;
    /**
     * Comma-separated user ids of every entry currently in list, built by getTitleList and sent as
     * the titleList parameter of the account request.
     */
    private String titleList;
    /**
     * Recreated only in requestData. setRefresh and loadMoreData append to the same list on each
     * successful account response.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    /**
     * Keyed by the account entity id and looked up with each sign-up's user_id. A repeated id
     * replaces the earlier entry, and the map is never cleared, so entries from earlier loads
     * stay.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap = new HashMap<>();
    /**
     * Assigned in setActionBar. getData builds its URL from this activity's urlType and detailId.
     */
    ActivityClickButton activity;
    /**
     * getData retry counter, starting at 1 and raised only after a successful child-token refresh.
     * It is never reset on success.
     */
    private int getDataTimes = 1;
    /**
     * Counts account-token refreshes made from getUserInfo's failure path. It is checked at the
     * top of getUserInfo, although the retry reruns getData.
     */
    private int getUserInfo = 1;
    private String moreUrl;
    /**
     * Retry counter for loadMoreData, handled the same way as getDataTimes.
     */
    private int loadMoreData = 1;
    @Override
    protected Object requestData() {
        // titleResultList must exist before getUserInfo's success handler calls addAll on it. It
        // is created here, ahead of the asynchronous chain.
        titleResultList = new ArrayList<>();
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
                LogUtilsHxkj.e(TAG, "========首次");
                refreshPage("shanyao");
            }
        });
        // Returns at once, while the rows arrive later through the listener's refreshPage call.
        return "hxkj";
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {

        // Standard convertView recycling: a new row is inflated and tagged with its holder only
        // when none is passed in.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_dynamic_detail_share, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StudyApply.signsEntity praiseBean = list.get(position);
        // Rows whose user_id has no account entry yet fall into the blank branch below.
        final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(praiseBean.getUser_id());
        // A recycled row may still show another user's data, so every field is reset and the
        // portrait click is removed before returning.
        if (titleResultEntity == null) {
            holder.ivPortrait.setImageResource(R.drawable.default_portrait);
            holder.ivPortrait.setOnClickListener(null);
            holder.tvName.setText("");
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvCompany.setText("");
            holder.tvPosition.setText("");
            holder.tvRelation.setVisibility(View.GONE);
            holder.viewLine.setVisibility(View.GONE);
            holder.viewLine2.setVisibility(View.GONE);
            holder.dietitianLevel.setVisibility(View.GONE);
            return convertView;
        }
        if (titleResultEntity.getAvatar().equals("")) {
            holder.ivPortrait.setImageResource(R.drawable.default_portrait);
        } else {
            ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(), holder.ivPortrait, ImageLoadUtil.getDefaultOptions());
        }
        holder.ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityDetailItem.class);
                intent.putExtra("type", "contacts_detail");
                // The entity id is passed as a String extra by concatenating it with an empty
                // string.
                intent.putExtra("id", "" + titleResultEntity.getId());
                getActivity().startActivity(intent);

            }
        });
        holder.tvName.setText(titleResultEntity.getName());
        // An RStatus of 1 puts the platform badge at the right of the name. Any other value clears
        // it, which a recycled row needs.
        if (titleResultEntity.getRStatus() == 1) {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    CommonUtils.getDrawable(R.drawable.pingtai_renzheng), null);
        } else {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        holder.tvCompany.setText(titleResultEntity.getCompanyName());
        holder.tvPosition.setText(titleResultEntity.getPosition());
        holder.tvRelation.setText(titleResultEntity.getRelation());
        // The first divider is shown only when a position is present.
        if (titleResultEntity.getPosition().equals("")) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        // An empty dType hides the level text. Otherwise the text is dType followed directly by
        // dLevel.
        if (titleResultEntity.getDType().equals("")) {
            holder.dietitianLevel.setVisibility(View.GONE);
            holder.viewLine2.setVisibility(View.GONE);
        } else {
            holder.dietitianLevel.setVisibility(View.VISIBLE);
            holder.dietitianLevel.setText(titleResultEntity.getDType() + titleResultEntity.getDLevel());
        }
        if (titleResultEntity.getDStatus() == 1) {
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    CommonUtils.getDrawable(R.drawable.zige_renzheng), null);
        } else {
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Relation visibility is decided here. The viewLine2 settings here and at 170 are
        // overridden by the next block.
        if (titleResultEntity.getRelation().equals("")) {
            holder.viewLine2.setVisibility(View.GONE);
            holder.tvRelation.setVisibility(View.GONE);
        } else {
            holder.viewLine2.setVisibility(View.VISIBLE);
            holder.tvRelation.setVisibility(View.VISIBLE);
        }
        // Sets viewLine2's final state: visible only when both relation and dType are non-empty.
        // For example, a relation with an empty dType gets VISIBLE at 185 and then GONE here.
        if (!(titleResultEntity.getRelation().equals(""))
                && !titleResultEntity.getDType().equals(""))
            holder.viewLine2.setVisibility(View.VISIBLE);
        else {
            holder.viewLine2.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Pull-to-refresh reruns the whole two-request chain. The indicator is completed before the
     * page refresh and toast. Because titleResultList is not recreated here, each refresh appends
     * to it again.
     */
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

    /**
     * Left empty. setActionBar sets the mode to PULL_FROM_START, so no pull-from-end gesture is
     * enabled.
     */
    @Override
    protected void loadMore() {
    }


    /**
     * Holds the views of one row. ButterKnife.bind in the constructor fills the annotated fields
     * through the binder for this class.
     */
    class ViewHolder {
        @Bind(R.id.iv_portrait)
        ImageView ivPortrait;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_company)
        TextView tvCompany;
        @Bind(R.id.view_line)
        View viewLine;
        @Bind(R.id.tv_position)
        TextView tvPosition;
        @Bind(R.id.tv_relation)
        TextView tvRelation;
        @Bind(R.id.view_line2)
        View viewLine2;
        @Bind(R.id.dietitian_level)
        TextView dietitianLevel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fetches the sign-ups, replaces list with them, then chains into getUserInfo with the same
     * listener. The listener fires only after both requests succeed.
     */
    private void getData(final GetUserInfoListener listener) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            // With no connection, the failed state is posted after 500 ms on the application
            // handler instead of being set at once.
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // Checked synchronously before the request, while the increment happens after the
            // retry call, so the check lags by one. Calls one and two see 1, and calls three, four
            // and five see 1, 2, 3 and 4, so the fifth call goes to login.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e(TAG, "=======进入login死循环，进入登录界面=========");
                // Clears the open-account token, opens login and finishes the host activity. The
                // return keeps getActivity() calls in this method from running after finish.
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // The URL is ACTIVITY_DETAIL + urlType + "/activity/" + detailId + "/signs", sent with
            // the stored activity token.
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.ACTIVITY_DETAIL + activity.urlType+"/activity/"+activity.detailId+"/signs", ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyApply.signsEntity> tempList = new ArrayList<>();
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----课程详情已报名---子模块的业务逻辑请求失败" + responseString);
                    // Child token type 1 matches the saveToken call in onSuccess. Only a
                    // successful refresh retries, and a failed one sets the failed page state.
                    UrlUtils.getChildToken(getActivity(), 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e(TAG, "=======课程详情已报名---找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");

                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e(TAG, "=======课程详情已报名---找回token成功再次请求数据=========");
                            getData(listener);
                            getDataTimes++;
                        }
                    });

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // Stores the token returned in the response headers under type 1 before
                        // parsing, so later requests use it.
                        UrlUtils.saveToken(headers, 1);
                        LogUtilsHxkj.e(TAG, "--------课程详情已报名---子模块的业务逻辑请求成功" + responseString);
                        StudyApply studyInfo = JsonParseUtil.parseBean(responseString, StudyApply.class);
                        if (studyInfo != null) {
                            // list is cleared and replaced only when the body parses. Otherwise
                            // the old rows and the previous titleList stay.
                            list.clear();
                            tempList = (ArrayList<StudyApply.signsEntity>) studyInfo.getData();
                            list.addAll(tempList);
                            if (studyInfo != null) {
                                titleList = getTitleList();
                            }
                        }
                        // Runs even when parsing returned null, so the account request then uses
                        // the previous titleList.
                        getUserInfo(listener);
                    } catch (Exception e) {
                        // Any exception in parsing or in the cast of getData() sets the failed
                        // state and skips the account request.
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }
                }
            });
        }
    }

    /**
     * Posts the collected ids to the account service and fills titleResultMap from the returned
     * title results. The other flags are sent as empty or "0".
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
            RequestParams params = new RequestParams();
            params.add("titleList", titleList);
            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            // Uses the account token, not the activity token used by getData.
            AsyncHttpUtil.doTokenPost(getActivity(),
                    UrlUtils.GET_ACCOUNT_MSG,
                    params,
                    ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e(TAG, "----课程详情已报名---Account的业务逻辑请求失败" + responseString);
                            // A successful account-token refresh reruns getData rather than this
                            // method, so the sign-up list is fetched and replaced again before the
                            // account request repeats.
                            UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                                @Override
                                public void getAccountTokenFailure() {
                                    LogUtilsHxkj.e(TAG, "=======课程详情已报名---找回Accounttoken失败=========");
                                    ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                                    refreshPage(ConstantUtils.STATE_FAILED);
                                }

                                @Override
                                public void getAccountTokenSuccess() {
                                    LogUtilsHxkj.e(TAG, "=======课程详情已报名---找回Accounttoken成功再次请求数据=========");
                                    getData(listener);
                                    getUserInfo++;
                                }
                            });

                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                // Saves the response token under type 5.
                                UrlUtils.saveToken(headers, 5);
                                LogUtilsHxkj.e(TAG, "--------课程详情已报名---Account的业务逻辑请求成功" + responseString);
                                userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                                // Appends to titleResultList, so every entity collected so far is
                                // re-put into the map on each success.
                                titleResultList.addAll(userInfo.getTitleResult());
                                if (titleResultList != null) {
                                    for (UserInfo.TitleResultEntity entity : titleResultList) {
                                        titleResultMap.put(entity.getId(), entity);
                                        LogUtilsHxkj.e("zs", "TitleID==" + entity.getId());
                                    }
                                }
                                // The listener runs only after the map is filled. A parse error
                                // sets the failed page state and stops the refresh indicator.
                                listener.onSuccess();
                            } catch (Exception e) {
                                e.printStackTrace();
                                refreshListView.onRefreshComplete();
                                refreshPage(ConstantUtils.STATE_FAILED);
                            }
                        }
                    });
        }
    }

    /**
     * Joins the user_id of every list entry with commas and no trailing comma. For user ids 12, 7
     * and 30 it returns "12,7,30", and for an empty list it returns an empty string.
     */
    private String getTitleList() {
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
     * Callback that getUserInfo invokes after titleResultMap has been filled.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }
    /**
     * Same pattern as getData, but it fetches moreUrl with the learn token and child token type 3,
     * and it appends to list instead of replacing it.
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
            // Uses its own counter, loadMoreData, with the same lagging check and login handling
            // as getData.
            if (loadMoreData > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e(TAG, "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyApply.signsEntity> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----发布的课程-加载更多---子模块的业务逻辑请求失败" + responseString);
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
                        UrlUtils.saveToken(headers, 3);
                        LogUtilsHxkj.e("zs", "--------发布的课程-加载更多---子模块的业务逻辑请求成功" + responseString);
                        StudyApply studyInfo = JsonParseUtil.parseBean(responseString, StudyApply.class);
                        if (studyInfo != null) {
                            tempList.clear();
                            tempList = (ArrayList<StudyApply.signsEntity>) studyInfo.getData();
                            // New entries are added after the existing ones, and titleList is
                            // rebuilt from the whole list, so the account request asks for all ids
                            // again, not just the new ones.
                            list.addAll(tempList);
                            if (studyInfo != null) {
                                titleList = getTitleList();
                            }
                        }
                        // The same listener is passed on, so it fires after the account details
                        // arrive.
                        getUserInfo(listener);
                    } catch (Exception e) {
                        // On a parse failure the error is shown as a toast and the indicator is
                        // completed, but the page state is left unchanged.
                        e.printStackTrace();
                        ToastUtil.show(getActivity(), "加载更多失败");
                        refreshListView.onRefreshComplete();
                    }
                }
            });
        }

    }
    /**
     * Restricts the list to pulling from the start. It stores the host, which must be an
     * ActivityClickButton or the cast throws, and shows the action bar with its title.
     */
    @Override
    protected void setActionBar() {
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("已报名");
    }

}
