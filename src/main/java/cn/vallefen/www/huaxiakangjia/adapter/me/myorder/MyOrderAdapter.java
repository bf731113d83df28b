/*
 * Backs a ListView of the user's orders, drawing each StudyBean with the speaker found in
 * titleResultMap by its speaker id. Rows whose is_expire is not 0 get delete and evaluate buttons,
 * and both reach the service chosen by isActivity through itemUrl and tokenType, with that
 * service's stored token. The host ActivityClickButton supplies the shared comment panel, its
 * input and buttons, and the progress bar these requests show and hide. A failed request refreshes
 * the token through UrlUtils.getChildToken and retries, counting in sendComment or signs; past
 * three, the account token is overwritten and the login screen opens. A successful delete removes
 * the bean from studyList and redraws the list.
 */
package cn.vallefen.www.huaxiakangjia.adapter.me.myorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.study.StudyInfo;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.Utils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the current user's signed-up activities or courses and pairs each row with its speaker
 * through titleResultMap. The context must be an ActivityClickButton, because rows drive that
 * activity's comment panel and progress bar.
 */
public class MyOrderAdapter extends BaseAdapter {


    /**
     * The constructor replaces this with the caller's list, kept by reference, so the removal
     * after a delete also changes the caller's list.
     */
    private ArrayList<StudyInfo.StudyBean> studyList = new ArrayList<>();
    /**
     * Stored only for getTitleResultList; rows read their speaker from titleResultMap instead.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList = new ArrayList<>();
    /**
     * Keyed by speaker id. When two entries share an id, the later one in the list wins.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap = new HashMap<>();
    /**
     * Typed as ActivityClickButton so rows can reach its commentInput, commentRL, commentBack,
     * commentSend and progressBar fields.
     */
    private ActivityClickButton context;
    private String TAG = "MyOrderAdapter";
    /**
     * Counts token refreshes for comment posting. It is shared by all rows and is reset after a
     * successful post.
     */
    private int sendComment = 1;
    /**
     * Attempt counter for deleteSigns, used the same way as sendComment and reset to 1 when a
     * delete succeeds.
     */
    private int signs = 1;
    /**
     * 活动订单（三个OrderActivity*列表）走活动服务，课程订单走学习服务
     */
    private boolean isActivity;


    public MyOrderAdapter(ArrayList<StudyInfo.StudyBean> studyList, ArrayList<UserInfo.TitleResultEntity> titleResultList, Activity context, boolean isActivity) {
        // The cast throws ClassCastException for any other Activity, before any field is set.
        this.context = (ActivityClickButton) context;
        this.studyList = studyList;
        this.titleResultList = titleResultList;
        this.isActivity = isActivity;
        // A null list leaves the map empty.
        if (titleResultList!=null){
            for (UserInfo.TitleResultEntity titleResultEntity : titleResultList) {
                titleResultMap.put(titleResultEntity.getId(),titleResultEntity);
                LogUtilsHxkj.e("zs","TitleID=="+titleResultEntity.getId());
            }
        }

    }

    @Override
    public int getCount() {
        return studyList.size();
    }

    @Override
    public Object getItem(int position) {
        return studyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when the ListView has none to recycle. Its holder is kept in the
        // tag, so a recycled row skips the id lookups.
        if (convertView == null){
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_my_order,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        StudyInfo.StudyBean bean = studyList.get(position);
        //0 是进行中，1 是已结束
        if (bean.getIs_expire()==1){
            holder.ll.setSelected(false);
        }else {
            holder.ll.setSelected(true);
        }

        // The entity is matched on TitleResultEntity id equal to the bean's speaker_id. The
        // portrait click below captures this same entity.
        final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(bean.getSpeaker_id());
        // With no avatar set, the bundled default portrait is shown instead of loading an image.
        if (titleResultEntity.getAvatar().equals("")) {
            holder.ivPortrait.setImageResource(R.drawable.default_portrait);
        } else {
            ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(), holder.ivPortrait, ImageLoadUtil.getDefaultOptions());
        }

        // The listener is set on every bind, replacing the one a recycled row held. The portrait
        // opens the detail screen with type contacts_detail and this speaker's id as a string.
        holder.ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ActivityDetailItem.class);
                intent.putExtra("type","contacts_detail");
                intent.putExtra("id",""+titleResultEntity.getId());
                context.startActivity(intent);
            }
        });

        holder.tvMyOrderTeacher.setText(titleResultEntity.getName());
        holder.orderName.setText(bean.getTitle());
        holder.tvMyOrderStartTime.setText(bean.getStart_time());
        holder.tvMyOrderEndTime.setText(bean.getEnd_time());
        holder.tvMyOrderAddress.setText(bean.getLocation());
        holder.tvMyOrderPrice.setText(bean.getPrice());

        // Only rows with is_expire other than 0 set delete and evaluate listeners. Running rows
        // hide both buttons, so listeners left over from a recycled row can't be clicked.
        if (bean.getIs_expire()==0){
            holder.orderGoing.setText("进行中");
            holder.orderGoing.setTextColor(Color.parseColor("#44B43A"));
            holder.tvMyOrderDelete.setVisibility(View.GONE);
            holder.tvMyOrderEvaluate.setVisibility(View.GONE);
        }else {
            holder.orderGoing.setText("已完成");
            holder.orderGoing.setTextColor(Color.parseColor("#999999"));
            holder.tvMyOrderDelete.setVisibility(View.VISIBLE);
            holder.tvMyOrderEvaluate.setVisibility(View.VISIBLE);
            holder.tvMyOrderDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's bean is passed, so the success removes this order even if the
                    // list has shifted since the row was bound.
                    deleteSigns(bean,position);
                }
            });
            holder.tvMyOrderEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //键盘显示
                    Utils.openInputMethod(HXKJApplication.getContext(),context.commentInput);
                    // The panel belongs to the host and is shared by all rows. Each evaluate click
                    // replaces the back and send listeners, so send posts for the row whose
                    // evaluate was clicked last.
                    context.commentRL.setVisibility(View.VISIBLE);
                    context.commentBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //收起键盘
                            context.commentRL.setVisibility(View.GONE);
                            Utils.closeInputMethod(context);
                            // Back also discards typed text, so the next row's panel opens with no
                            // leftover comment.
                            context.commentInput.setText("");
                        }
                    });
                    context.commentSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When the input has no text, nothing is sent and the panel stays
                            // open.
                            if (context.commentInput.getText().toString()!=null&&!context.commentInput.getText().toString().equals("")){
                                // The text is read here, before the input is cleared below, and
                                // the request and any retry send that text.
                                sendComment(bean, context.commentInput.getText().toString());
                                //将评论清空
                                context.commentInput.setText("");
                                //隐藏评论页面
                                context.commentRL.setVisibility(View.GONE);
                                //收起键盘
                                Utils.closeInputMethod(context);
                            }
                        }
                    });
                }
            });
        }

        return convertView;
    }

    /**
     * Posts message (the panel text) on the bean's activity or course, with reply_id 0. On failure
     * it refreshes the token and, if that works, calls itself again with the same message.
     */
    private void sendComment(final StudyInfo.StudyBean bean, final String message) {
        // Without a connection it returns before touching the counter or the progress bar.
        if (!DeviceUtil.deviceConnect(context)) {
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
            return;
        } else {
            // The post is asynchronous, so a retry runs this check before onGetChildSuccess
            // increments the counter. Starting from 1, the attempts see 1, 1, 2 and 3, and the
            // fifth call sees 4 and ends here without a request.
            if (sendComment > 3) {
                ToastUtil.show(context, "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                // Overwrites the stored account token, opens the login screen and finishes the
                // host, so the user leaves this list.
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(context, ActivityLogin.class);
                ActivityHandover.startActivity(context, intent);
                context.finish();
                return;
            }
        }

        // Shown for the request. The success handler and a failed token refresh hide it, and a
        // retry shows it again.
        context.progressBar.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.add("message",message);
        params.put("reply_id",0);
        // The path is itemUrl + "/comments", sent with the token of the order's service.
        AsyncHttpUtil.doTokenPost(context, itemUrl(bean)+"/comments", params, ShareUtils.getString(ShareUtils.getToken(tokenType()), ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e(TAG,"----我的订单---发表评论失败"+responseString);
                // Any failure, whatever its status code, leads to a token refresh for the same
                // service before a retry.
                UrlUtils.getChildToken(context, tokenType(), new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        context.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(context,"评论发表失败，请重试");
                        LogUtilsHxkj.e(TAG,"-------我的订单------发表评论再次失败"+responseString);

                    }
                    @Override
                    public void onGetChildSuccess() {
                        sendComment(bean, message);
                        sendComment++;
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // A success resets the shared counter, so the next post starts counting from 1
                // again.
                sendComment = 1;
                try{
                    LogUtilsHxkj.e(TAG,"-------我的订单------发表评论成功=="+context.commentInput.getText().toString());
                    // Saves from the response headers under the same token type the request read
                    // its token with.
                    UrlUtils.saveToken(headers,tokenType());
                    context.progressBar.setVisibility(View.GONE);
                    ToastUtil.show(context,"评价成功");
                }catch (Exception e){
                    e.printStackTrace();
                    context.progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Cancels the sign-up for the bean's order with a DELETE on itemUrl + "/signs". It retries
     * after a token refresh in the same way as sendComment, using signs as its counter.
     */
    private void deleteSigns(final StudyInfo.StudyBean bean, final int position) {
        if (!DeviceUtil.deviceConnect(context)) {
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
            return;
        } else {
            // The same trace holds as for comments: retries see 1, 1, 2 and 3, and the fifth call
            // logs out.
            if (signs > 3) {
                ToastUtil.show(context, "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(context, ActivityLogin.class);
                ActivityHandover.startActivity(context, intent);
                context.finish();
                return;
            }
        }

        context.progressBar.setVisibility(View.VISIBLE);
        AsyncHttpUtil.doTokenDelete(context, itemUrl(bean)+"/signs", ShareUtils.getString(ShareUtils.getToken(tokenType()), ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e(TAG,"-------我的课程订单------取消报名失败==="+responseString);
                UrlUtils.getChildToken(context, tokenType(), new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        context.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(context,"取消报名失败，请重试");
                        LogUtilsHxkj.e(TAG,"-------我的课程订单------取消报名再次失败");

                    }
                    @Override
                    public void onGetChildSuccess() {
                        deleteSigns(bean,position);
                        signs++;
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Reset before the list changes, so a later delete on any row counts from 1.
                signs = 1;
                UrlUtils.saveToken(headers,tokenType());
                LogUtilsHxkj.e(TAG,"-------我的课程订单------取消报名成功");
                // Removes the row's bean, from the same list
                // getCount reads.
                studyList.remove(bean);
                // setStudyList receives the same list back. Only notifyDataSetChanged makes the
                // ListView reread getCount and redraw without the removed row.
                setStudyList(studyList);
                notifyDataSetChanged();
                context.progressBar.setVisibility(View.GONE);
                ToastUtil.show(context,"订单删除成功");
            }
        });
    }

    /**
     * 订单的URL：活动 ACTIVITY_DETAIL + type + "/activity/" + id，课程 STUDY_DETAIL + type + "/study/" + id
     */
    private String itemUrl(StudyInfo.StudyBean bean) {
        // For a course bean of type t and id 7 this gives STUDY_DETAIL + "t/study/7". Callers
        // append "/comments" or "/signs".
        return isActivity ? UrlUtils.ACTIVITY_DETAIL + bean.getType() + "/activity/" + bean.getId()
                : UrlUtils.STUDY_DETAIL + bean.getType() + "/study/" + bean.getId();
    }

    /**
     * 订单所在服务的token类型：活动1，学习3
     */
    private int tokenType() {
        // This one value picks the stored token for a request, the service getChildToken refreshes
        // and the slot saveToken writes, so all three stay on one service.
        return isActivity ? 1 : 3;
    }

    /**
     * ButterKnife.bind fills these fields through MyOrderAdapter$ViewHolder$$ViewBinder, so every
     * id listed here must exist in item_my_order.
     */
    static class ViewHolder {
        @Bind(R.id.order_name)
        TextView orderName;
        @Bind(R.id.order_going)
        TextView orderGoing;
        @Bind(R.id.iv_portrait)
        ImageView ivPortrait;
        @Bind(R.id.tv1)
        TextView tv1;
        @Bind(R.id.tv_my_order_teacher)
        TextView tvMyOrderTeacher;
        @Bind(R.id.tv2)
        TextView tv2;
        @Bind(R.id.tv3)
        TextView tv3;
        @Bind(R.id.tv_my_order_address)
        TextView tvMyOrderAddress;
        @Bind(R.id.tv_my_order_price0)
        TextView tvMyOrderPrice0;
        @Bind(R.id.tv_my_order_price)
        TextView tvMyOrderPrice;
        @Bind(R.id.tv_my_order_delete)
        TextView tvMyOrderDelete;
        @Bind(R.id.tv_my_order_evaluate)
        TextView tvMyOrderEvaluate;
        @Bind(R.id.ll)
        LinearLayout ll;
        @Bind(R.id.tv_my_order_start_time)
        TextView tvMyOrderStartTime;
        @Bind(R.id.tv4)
        TextView tv4;
        @Bind(R.id.tv_my_order_end_time)
        TextView tvMyOrderEndTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public ArrayList<StudyInfo.StudyBean> getStudyList() {
        return studyList;
    }

    /**
     * Replaces the reference only. The ListView redraws with the new list after
     * notifyDataSetChanged is called.
     */
    public void setStudyList(ArrayList<StudyInfo.StudyBean> studyList) {
        this.studyList = studyList;
    }

    public ArrayList<UserInfo.TitleResultEntity> getTitleResultList() {
        return titleResultList;
    }

    /**
     * Adds the new entries on top of the old map without clearing it, so ids from earlier lists
     * stay and an id in both lists takes the new entity. A null list changes only the stored
     * reference.
     */
    public void setTitleResultList(ArrayList<UserInfo.TitleResultEntity> titleResultList) {
        this.titleResultList = titleResultList;
        if (titleResultList!=null){
            for (UserInfo.TitleResultEntity titleResultEntity : titleResultList) {
                titleResultMap.put(titleResultEntity.getId(),titleResultEntity);
                LogUtilsHxkj.e("zs","TitleID=="+titleResultEntity.getId());
            }
        }
    }
}
