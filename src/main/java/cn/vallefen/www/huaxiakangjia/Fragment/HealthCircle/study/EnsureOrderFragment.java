/*
 * Shows a confirm-order page for signing up to an activity or course, and posts the sign-up.
 * requestData sets up the host's action bar and picks the activity or study service from the
 * intent. getData then loads the item's detail, and getUserInfo loads account entries for the ids
 * it names; both fill shared fields (bean, titleList, titleResultMap) that initView later reads to
 * fill the bound views. The confirm button calls signs, and the action bar's cancel text asks
 * before finishing with result "no". Each network path renews its token on failure and retries
 * itself, with a counter per path that sends the user to login once it passes 3.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.study.StudyDetailInfo;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.ConstantUtils;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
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

public class EnsureOrderFragment extends BaseFragment {

    @Bind(R.id.cost_per_person)
    TextView costPerPerson;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.telephone_num)
    TextView telephoneNum;
    @Bind(R.id.main_teacher)
    TextView mainTeacher;
    @Bind(R.id.special_guest)
    TextView specialGuest;
    @Bind(R.id.special_guest_ll)
    LinearLayout specialGuestLl;
    @Bind(R.id.begin_time)
    TextView beginTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.max_person)
    TextView maxPerson;
    @Bind(R.id.invite_person)
    TextView invitePerson;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.describe)
    TextView describe;
    @Bind(R.id.ensure_applied)
    Button ensureApplied;
    private String TAG = "EnsureOrderFragment";
    /**
     * Host activity, assigned in setActionBar. signs and itemUrl read its progressBar, urlType and
     * detailId, so it must be set before either runs.
     */
    private ActivityClickButton activity;
    /**
     * Item detail parsed in getData. initView and getTitleList read it, so both need getData to
     * have succeeded first.
     */
    private StudyDetailInfo.StudyDetailBean bean;
    /**
     * Retry counter for signs, starting at 1. The check in signs shows how it counts.
     */
    private int signs = 1;
    private UserInfo userInfo;
    /**
     * Account entries keyed by id, built in getUserInfo. initView looks up the user, the speaker
     * and the special guest here, so each of those ids must be a key; otherwise get returns null
     * and the call on it throws.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap;
    /**
     * Comma-joined ids sent as titleList in the account request, built by getTitleList.
     */
    private String titleList;
    private HashMap<Integer, UserInfo.NameResultEntity> nameResultMap;
    /**
     * These lists are created once in requestData and only appended to. A repeated account
     * response adds its entries again, while the maps keep one entry per id.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    private ArrayList<UserInfo.NameResultEntity> nameResultList;
    /**
     * getDataTimes and getUserInfo count retries of getData and getUserInfo the same way signs
     * counts its own, and none of the three is reset in this class.
     */
    private int getDataTimes = 1;
    private int getUserInfo = 1;
    /**
     * 报名的是活动(ActivityDetailFragment带上"item"为"activity")时用活动服务和它的token(类型1)，
     * 否则是课程，用学习服务(类型3)
     */
    private boolean isActivity;

    /**
     * Inflates the layout, binds the annotated fields and fills them. initView reads bean and
     * titleResultMap, so this must run only after getUserInfo has filled them.
     */
    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_ensure_order, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Integer.valueOf boxes the id into the map's Integer key.
        telephoneNum.setText(titleResultMap.get(Integer.valueOf(bean.getUser_id())).getPhone());
        title.setText(bean.getTitle());
        costPerPerson.setText(bean.getDetail().getPrice());
        describe.setText(bean.getDetail().getDescribe());
        name.setText(titleResultMap.get(Integer.valueOf(bean.getUser_id())).getName());
        mainTeacher.setText(titleResultMap.get(Integer.valueOf(bean.getSpeaker_id())).getName());
        // A special id of 0 means there is no guest: the whole guest row is hidden and no map
        // lookup is made, though getTitleList still sends 0 in that slot.
        if (bean.getDetail().getSpecial_id() == 0) {
            specialGuestLl.setVisibility(View.GONE);
        } else {
            specialGuestLl.setVisibility(View.VISIBLE);
            specialGuest.setText(titleResultMap.get(bean.getDetail().getSpecial_id()).getName());
        }
        // Numbers are prefixed with "" so that setText gets their string form instead of treating
        // the int as a resource id.
        maxPerson.setText("" + bean.getDetail().getMax_num());
        invitePerson.setText("" + bean.getMember_num());
        address.setText(bean.getLocation());
        ensureApplied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signs();
            }
        });
    }

    /**
     * Posts the sign-up with the item's service token. On failure it renews that child token and
     * calls itself again. On success it saves the returned token and finishes the activity with
     * result "yes".
     */
    private void signs() {
        // Uses the host activity for the check and the toast. With no network nothing is posted
        // and the counter is unchanged.
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
            return;
        }
        // The counter is raised only after the retrying call has passed this check, so each retry
        // sees the old value. If every post fails and every renewal succeeds, posts run at counts
        // 1, 1, 2 and 3, and the fifth entry, seeing 4, clears the open-account token and sends
        // the user to login.
        if (signs > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }
        // The bar stays shown through renewals and retries. It is hidden only in the success
        // callback and the renewal-failure callback.
        activity.progressBar.setVisibility(View.VISIBLE);
        // The URL is the item's URL + "/signs". For example, a course with urlType "a" and
        // detailId 7 gives STUDY_DETAIL + "a/study/7/signs".
        AsyncHttpUtil.doTokenPost(activity, itemUrl() + "/signs", new RequestParams(), ShareUtils.getString(ShareUtils.getToken(tokenType()), ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                LogUtilsHxkj.e(TAG, "-------首页学习详情------报名失败===" + responseString);
                // Any failure status, not only an expired token, leads to renewing the child token
                // for the same service type before retrying.
                UrlUtils.getChildToken(activity, tokenType(), new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        activity.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(getActivity(), "报名失败，请重试");
                        LogUtilsHxkj.e(TAG, "-------首页学习详情------报名再次失败");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        signs();
                        signs++;
                    }
                });

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The token type matches the getChildToken renewal used above. Account responses
                // save type 5 instead.
                UrlUtils.saveToken(headers, tokenType());//保存访问后的token信息
                LogUtilsHxkj.e(TAG, "-------首页学习详情------报名成功");
                // Result "yes" tells the host the sign-up went through; the cancel path in
                // setActionBar sets "no" instead.
                activity.setResult("yes");
                activity.progressBar.setVisibility(View.GONE);
                ToastUtil.show(getActivity(), "报名成功");
                activity.finish();
            }
        });

    }

    /**
     * Runs setup in order. The maps and lists come first because getUserInfo writes into them, and
     * setActionBar comes next because it assigns activity, which the isActivity line and every
     * later request read. The string is returned at once, and the page state is set later through
     * refreshPage from the request callbacks.
     */
    @Override
    protected Object requestData() {
        titleResultMap = new HashMap<>();
        nameResultMap = new HashMap<>();
        titleResultList = new ArrayList<>();
        nameResultList = new ArrayList<>();
        setActionBar();
        // Any other value, or no "item" extra, gives the study service.
        isActivity = "activity".equals(activity.intent.getStringExtra("item"));

        // The listener does nothing here; getUserInfo calls it after refreshPage(userInfo).
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {

            }

        });
        return "hxkj";
    }

    /**
     * Loads the item's detail with its service token, then the account info for the ids it names.
     * With no network it shows a toast and reports failure after 500 ms. A failed request renews
     * the child token and calls itself again.
     */
    private void getData(final GetUserInfoListener getUserInfoListener) {

        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");

            // The failed state is posted 500 ms later on the application handler, while the toast
            // shows at once.
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);

        } else {
            // Same limit as in signs: getDataTimes is raised after the retry has started, so the
            // login path is reached on the fifth entry when every request fails.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // Sends the token stored for the item's service type, or an empty string if none is
            // stored.
            AsyncHttpUtil.doGet(getActivity(), itemUrl(), ShareUtils.getString(ShareUtils.getToken(tokenType()), ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----首页学习详情---子模块的业务逻辑请求失败" + responseString);
                    UrlUtils.getChildToken(getActivity(), tokenType(), new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e(TAG, "=======首页学习详情--找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e(TAG, "=======首页学习详情---找回token成功再次请求数据=========");
                            getData(getUserInfoListener);
                            getDataTimes++;

                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // The response token is saved before parsing, so it is kept even when the
                        // body fails to parse.
                        UrlUtils.saveToken(headers, tokenType());//保存访问后的token信息
                        LogUtilsHxkj.e(TAG, "--------首页学习详情---子模块的业务逻辑请求成功" + responseString);
                        StudyDetailInfo dynamicDetail = JsonParseUtil.parseBean(responseString, StudyDetailInfo.class);
                        // titleList is rebuilt and getUserInfo runs only when both the response
                        // and its data are present.
                        if (dynamicDetail != null) {
                            bean = dynamicDetail.getData();

                            //上面请求成功后，在请求用户的详情info
                            if (bean != null) {
                                titleList = getTitleList();
                                getUserInfo(getUserInfoListener);
                            } else {
                                refreshPage(ConstantUtils.STATE_FAILED);
                            }

                        } else {
                            refreshPage(ConstantUtils.STATE_FAILED);
                        }
                    } catch (Exception e) {
                        // Any exception in saving or parsing shows the failed state and does not
                        // reach getUserInfo.
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }
                }
            });
        }
    }

    /**
     * Posts the joined ids to the account service with the account token, and builds
     * titleResultMap and nameResultMap from the reply. It needs titleList from getData. On failure
     * it renews the account token, not a child token, and retries under its own counter.
     */
    private void getUserInfo(final GetUserInfoListener getUserInfoListener) {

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
            // Only titleList carries ids. nameList is sent empty and the three flags are sent as
            // "0".
            RequestParams params = new RequestParams();
            params.add("titleList", titleList);
            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----首页学习详情---Account的业务逻辑请求失败" + responseString);
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            LogUtilsHxkj.e(TAG, "=======首页学习详情---找回Accounttoken失败=========");
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                            refreshPage(ConstantUtils.STATE_FAILED);
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            LogUtilsHxkj.e(TAG, "=======首页学习详情---找回Accounttoken成功再次请求数据=========");
                            getUserInfo(getUserInfoListener);
                            getUserInfo++;

                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        UrlUtils.saveToken(headers, 5);//保存访问后的token信息
                        LogUtilsHxkj.e(TAG, "--------首页学习详情---Account的业务逻辑请求成功" + responseString);
                        userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                        // If either result list is null, addAll throws and the catch shows the
                        // failed state.
                        titleResultList.addAll(userInfo.getTitleResult());
                        nameResultList.addAll(userInfo.getNameResult());
                        if (titleResultList != null) {
                            // Entries with the same id replace earlier ones, so the map holds the
                            // last entry for each id.
                            for (UserInfo.TitleResultEntity entity : titleResultList) {
                                titleResultMap.put(entity.getId(), entity);
                                LogUtilsHxkj.e(TAG, "TitleID==" + entity.getId());
                            }
                        }
                        if (nameResultList != null) {
                            for (UserInfo.NameResultEntity entity : nameResultList) {
                                nameResultMap.put(entity.getId(), entity);
                                LogUtilsHxkj.e(TAG, "NameID==" + entity.getId());
                            }
                        }
                        // The page is marked with the parsed info before the listener runs.
                        refreshPage(userInfo);
                        getUserInfoListener.onSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }
                }
            });
        }
    }

    /**
     * 报名的活动或课程的URL：ACTIVITY_DETAIL + urlType + "/activity/" + detailId，或 STUDY_DETAIL +
     * urlType + "/study/" + detailId
     */
    private String itemUrl() {
        return isActivity ? UrlUtils.ACTIVITY_DETAIL + activity.urlType + "/" + "activity" + "/" + activity.detailId
                : UrlUtils.STUDY_DETAIL + activity.urlType + "/" + "study" + "/" + activity.detailId;
    }

    /**
     * 报名的活动或课程所在服务的token类型：活动1，学习3
     */
    private int tokenType() {
        return isActivity ? 1 : 3;
    }

    /**
     * Callback fired once getUserInfo has filled the maps and refreshed the page.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }

    /**
     * Joins the user id, the user's own uid (0 if none is saved), the speaker id and the special
     * id with commas. For user 12, own uid 5, speaker 8 and no guest it gives "12,5,8,0".
     */
    private String getTitleList() {
        StringBuffer sb = new StringBuffer();
        sb.append(bean.getUser_id() + ",");
        sb.append(ShareUtils.getInt(ShareUtils.MYSELF_UID, 0) + ",");
        sb.append(bean.getSpeaker_id() + ",");
        sb.append(bean.getDetail().getSpecial_id());
        String title = sb.toString();
        LogUtilsHxkj.e(TAG, "titleList==" + title);
        return title;
    }

    /**
     * Casts the host to ActivityClickButton, so this fragment works only inside that activity. It
     * then sets the title and a cancel text whose click opens a confirm dialog.
     */
    private void setActionBar() {
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("确认订单");
        activity.setOperationLayoutText("取消");
        activity.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first listener sets result "no" and finishes the host. The second only
                // dismisses the dialog and leaves the page open.
                DialogTools.getAlertDialog(getActivity(), "您是否要取消此次报名", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.setResult("no");
                        getActivity().finish();
                        dialog.dismiss();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields through the generated binder once the view is gone.
        ButterKnife.unbind(this);
    }
}
