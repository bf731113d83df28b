/*
 * Shows an order confirmation page for one study item and sends the sign-up. requestData first
 * sets up the host activity's action bar. getData then fetches the item detail, builds a comma
 * list of user ids from it and chains to getUserInfo. getUserInfo asks the account service for
 * those users and indexes the answers by id. initView, run from getSuccessView, reads bean and
 * titleResultMap, so both requests must have finished first. Each request refreshes its token and
 * retries itself on failure, until a counter above 3 sends the user to login.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity;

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

public class EnsureOrderActivityFragment  extends BaseFragment {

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
     * Host activity, assigned in setActionBar. getData and signs read urlType, detailId and
     * progressBar from it, so it is null until requestData runs.
     */
    private ActivityClickButton activity;
    /**
     * Study item taken from the detail response. initView and getTitleList both read it, so it
     * must be set before either runs.
     */
    private StudyDetailInfo.StudyDetailBean bean;
    private UserInfo userInfo;
    /**
     * Account entries keyed by their id, filled in getUserInfo. initView looks up the owner, the
     * speaker and any special guest here.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap;
    private HashMap<Integer, UserInfo.NameResultEntity> nameResultMap;
    private String titleList;
    /**
     * Attempt counters for signs, getData and getUserInfo. Each starts at 1 and grows by one after
     * a successful token refresh. Above 3, the method sends the user to login instead of making a
     * request, and nothing here resets them.
     */
    private int signs = 1;
    private int getDataTimes = 1;
    private int getUserInfo = 1;
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    private ArrayList<UserInfo.NameResultEntity> nameResultList;

    @Override
    protected View getSuccessView() {
        // Inflates with the application context, then binds the fields through the generated
        // binder. initView can only run after that, because it writes into the bound views.
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_ensure_order, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Each titleResultMap lookup needs the id to have come back in the account response. A
        // missing id makes get return null and the following getter call throw.
        telephoneNum.setText(titleResultMap.get(Integer.valueOf(bean.getUser_id())).getPhone());
        title.setText(bean.getTitle());
        costPerPerson.setText(bean.getDetail().getPrice());
        describe.setText(bean.getDetail().getDescribe());
        name.setText(titleResultMap.get(Integer.valueOf(bean.getUser_id())).getName());
        mainTeacher.setText(titleResultMap.get(Integer.valueOf(bean.getSpeaker_id())).getName());
        // A special id of 0 means there is no guest: the row is hidden and no lookup is made, so 0
        // need not be in the map. getTitleList still sends the 0 in the id list.
        if (bean.getDetail().getSpecial_id() == 0) {
            specialGuestLl.setVisibility(View.GONE);
        } else {
            specialGuestLl.setVisibility(View.VISIBLE);
            specialGuest.setText(titleResultMap.get(Integer.valueOf(bean.getDetail().getSpecial_id())).getName());
        }
        // Appending "" passes a String, so the number is shown as text and setText(int) never
        // takes it as a resource id.
        maxPerson.setText(bean.getDetail().getMax_num() + "");
        invitePerson.setText(bean.getMember_num() + "");
        address.setText(bean.getLocation());
        ensureApplied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signs();
            }
        });
    }

    /**
     * 报名方法
     */
    private void signs() {
        // Sends the sign-up as a POST with an empty body and the learn token. On success it stores
        // the response token, reports "yes" to the host activity and closes it. On failure it
        // refreshes the child token and calls itself again; if the refresh fails, it hides the
        // progress bar and shows an error.
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else {
            // Past 3, it overwrites OPEN_ACCOUNT_TOKEN with an empty string, opens the login
            // screen and finishes the host activity, so no request is sent.
            if (signs > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // Hidden again on the final failure and on success. A successful token refresh leaves
            // it visible for the retry.
            activity.progressBar.setVisibility(View.VISIBLE);
            AsyncHttpUtil.doTokenPost(activity, UrlUtils.STUDY_DETAIL + activity.urlType + "/study/" + activity.detailId + "/signs", new RequestParams(), ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "-------首页学习详情------报名失败===" + s);
                    UrlUtils.getChildToken(activity, 3, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(getActivity(), "报名失败，请重试");
                            LogUtilsHxkj.e(TAG, "-------首页学习详情------报名再次失败");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            // The nested call checks signs before this increment runs, so it
                            // compares the value from before this failure.
                            signs();
                            signs++;
                        }
                    });
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    UrlUtils.saveToken(headers, 3);
                    LogUtilsHxkj.e(TAG, "-------首页学习详情------报名成功");
                    // This "yes" and the "no" from the cancel dialog are the two results this page
                    // gives the host activity.
                    activity.setResult("yes");
                    activity.progressBar.setVisibility(View.GONE);
                    ToastUtil.show(getActivity(), "报名成功");
                    activity.finish();
                }
            });
        }

    }

    @Override
    protected Object requestData() {
        // The containers are created fresh before any request, because getUserInfo adds into them
        // and initView reads the map. setActionBar must run before getData, since it assigns
        // activity, whose urlType and detailId form the request URL.
        titleResultMap = new HashMap<>();
        nameResultMap = new HashMap<>();
        titleResultList=new ArrayList<>();
        nameResultList=new ArrayList<>();
        setActionBar();
        // The listener does nothing; the page is shown through refreshPage(userInfo) inside
        // getUserInfo.
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
            }
        });
        return "hxkj";
    }

    /**
     * 获取服务器数据
     */
    private void getData(final GetUserInfoListener listener) {
        // Without a connection, no request is sent, and the page switches to the failed state
        // after a 500 ms delay on the application handler.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // Sends a GET for the study detail with the learn token. The URL is STUDY_DETAIL plus
            // urlType, "/study/" and detailId, the same base that signs extends with "/signs".
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.STUDY_DETAIL + activity.urlType + "/study/" + activity.detailId, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----首页学习详情---子模块的业务逻辑请求失败" + s);
                    // A successful refresh makes getData retry with the same listener. A failed
                    // refresh puts the page in the failed state.
                    UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e(TAG, "=======首页学习详情--找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e(TAG, "=======首页学习详情---找回token成功再次请求数据=========");
                            getData(listener);
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    try {
                        // The header token is saved before parsing, so it is kept even if the body
                        // then fails to parse.
                        UrlUtils.saveToken(headers, 3);
                        LogUtilsHxkj.e(TAG, "--------首页学习详情---子模块的业务逻辑请求成功" + s);
                        StudyDetailInfo dynamicDetail = JsonParseUtil.parseBean(s, StudyDetailInfo.class);
                        if (dynamicDetail != null) {
                            bean = dynamicDetail.getData();
                            if (bean != null) {
                                // titleList is built only from a non-null bean, because
                                // getTitleList reads bean and its detail.
                                titleList = getTitleList();
                            }
                        }
                        // Either null means there is nothing to show, so the page goes to the
                        // failed state and getUserInfo is never called. Any exception from parsing
                        // or getTitleList ends the same way through the catch.
                        if (dynamicDetail == null || bean == null) {
                            refreshPage(ConstantUtils.STATE_FAILED);
                            return;
                        }
                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }
                }
            });
        }
    }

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
            // Only titleList carries ids. nameList is sent empty, and the three flags are sent as
            // "0".
            params.add("titleList", titleList);
            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            // Uses the account token, not the learn token. On failure it refreshes that token
            // through getAccountToken instead of getChildToken.
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----首页学习详情---Account的业务逻辑请求失败" + s);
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
                            getUserInfo(listener);
                            getUserInfo++;
                        }
                    });
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    try {
                        UrlUtils.saveToken(headers, 5);
                        LogUtilsHxkj.e(TAG, "--------首页学习详情---Account的业务逻辑请求成功" + s);
                        // A null parse result, or a null list from either getter, throws on the
                        // next lines and lands in the catch, which sets the failed state.
                        userInfo = JsonParseUtil.parseBean(s, UserInfo.class);
                        titleResultList.addAll(userInfo.getTitleResult());
                        nameResultList.addAll(userInfo.getNameResult());
                        if (titleResultList!= null) {
                            // When two entries share an id, the later one replaces the earlier one
                            // in the map.
                            for (UserInfo.TitleResultEntity result : titleResultList) {
                                titleResultMap.put(result.getId(), result);
                                LogUtilsHxkj.e(TAG, "TitleID==" + result.getId());
                            }
                        }
                        if (nameResultList!= null) {
                            for (UserInfo.NameResultEntity result : nameResultList) {
                                nameResultMap.put(result.getId(), result);
                                LogUtilsHxkj.e(TAG, "NameID==" + result.getId());
                            }
                        }
                        // Both maps are complete before refreshPage is called, so views filled
                        // from them find their entries.
                        refreshPage(userInfo);
                        listener.onSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }
                }
            });
        }
    }

    private String getTitleList() {
        // Joins four ids with commas in this order: item owner, own uid from ShareUtils (0 if none
        // is stored), speaker and special guest. For owner 12, own uid 7, speaker 30 and no guest,
        // this gives "12,7,30,0".
        StringBuffer buffer = new StringBuffer(bean.getUser_id() + "," + ShareUtils.getInt(ShareUtils.MYSELF_UID, 0) + "," + bean.getSpeaker_id() + "," + bean.getDetail().getSpecial_id());
        String list = buffer.toString();
        LogUtilsHxkj.e(TAG, "titleList==" + list);
        return list;
    }

    /**
     * 设置actionbar
     */
    private void setActionBar() {
        // The cast requires the host to be an ActivityClickButton; any other host throws
        // ClassCastException here.
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("确认订单");
        activity.setOperationLayoutText("取消");
        activity.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first listener sets the result to "no" and finishes the host activity before
                // dismissing the dialog. The second listener, passed with the "取消" label, only
                // dismisses it and leaves the page open.
                DialogTools.getAlertDialog(getActivity(), "您是否要取消此次报名", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        activity.setResult("no");
                        getActivity().finish();
                        dialogInterface.dismiss();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the binder's unbind, which nulls every bound field, so view fields must not be
        // used after this.
        ButterKnife.unbind(this);
    }


    /**
     * Callback that getUserInfo runs after the maps are filled and refreshPage(userInfo) has been
     * called.
     */
    private interface GetUserInfoListener {
        public void onSuccess();
    }
}
