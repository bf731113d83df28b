/*
 * Shows the comments of one study item as list rows and lets the user reply to comments or delete
 * their own. Each row is filled from list, with author data from titleResultMap and nameResultMap.
 * commentList holds display entries built from the same maps, at matching positions. Replies use
 * the input bar, send button, back button and progress bar owned by the hosting
 * ActivityDetailItem. Sends and deletes go to a URL built from type and id. On success the local
 * list changes and is handed to SendCommentListener. On failure a new token is fetched and the
 * request is retried, and past a retry limit the user is sent to login.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyStudy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.social.DynamicComment;
import cn.vallefen.www.huaxiakangjia.bean.social.DynamicCommentsBack;
import cn.vallefen.www.huaxiakangjia.bean.study.StudyDetailInfo;
import cn.vallefen.www.huaxiakangjia.interfaces.OnClickComment;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.HandleSpannable;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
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

public class StudyDetailCommentAdapter extends BaseAdapter {
    /**
     * Comment entries in display order. Every index here must also exist in commentList, because
     * getView reads both lists at the same position.
     */
    ArrayList<StudyDetailInfo.StudyDetailBean.CommentsEntity> list;
    /**
     * Display entries holding the author, the reply target and the text. They are rebuilt from
     * list only in the constructor and in setList.
     */
    ArrayList<DynamicComment> commentList = new ArrayList<>();
    //用于存储昵称和职位
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap = new HashMap<>();
    /**
     * Both maps start empty, but the constructor replaces them with the caller's maps, which are
     * looked up by user id.
     */
    private HashMap<Integer, UserInfo.NameResultEntity> nameResultMap = new HashMap<>();

    /**
     * Cast from the constructor's Activity argument. Its comment bar, buttons and progress bar are
     * shared by every reply this adapter starts.
     */
    ActivityDetailItem activity;
    /**
     * type and id become parts of the request path, as in STUDY_DETAIL + type + "/study/" + id +
     * "/comments".
     */
    private String type,id;
    /**
     * Retry counters for sending and for deleting. Each starts at 1, grows only after a token
     * refresh succeeds and goes back to 1 after a successful request.
     */
    private int getDataTimes = 1, deleteComment = 1;

    /**
     * The activity must be an ActivityDetailItem, or the cast below throws ClassCastException. A
     * reply id that is missing from nameResultMap leaves that entry's target null.
     */
    public StudyDetailCommentAdapter(String type,Activity activity, ArrayList<StudyDetailInfo.StudyDetailBean.CommentsEntity> list,HashMap<Integer,UserInfo.TitleResultEntity> titleResultMap,
                                     HashMap<Integer, UserInfo.NameResultEntity> nameResultMap,String id,  SendCommentListener listener) {
        this.activity = (ActivityDetailItem) activity;
        this.list = list;
        this.titleResultMap = titleResultMap;
        this.nameResultMap = nameResultMap;
        this.id = id;
        this.listener = listener;
        this.type = type;
        // Builds one DynamicComment per entry, in list order, so that commentList.get(i) describes
        // list.get(i).
        for (int i = 0; i < list.size(); i++) {
            StudyDetailInfo.StudyDetailBean.CommentsEntity commentsBean = list.get(i);
            DynamicComment dynamicComment = new DynamicComment();
            dynamicComment.setName(nameResultMap.get(commentsBean.getUser_id()));
            dynamicComment.setToName(nameResultMap.get(commentsBean.getReply_id()));
            dynamicComment.setContent(commentsBean.getMessage());
            commentList.add(dynamicComment);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Every row reports id 0, so row ids cannot tell comments apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses a recycled row together with the holder stored as its tag, then fills it from the
     * comment at position and its author's title data. The click listeners are set again here so
     * that a recycled row does not keep handlers for its previous position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_dynamic_detail_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StudyDetailInfo.StudyDetailBean.CommentsEntity commentBean = list.get(position);
        // titleResultMap must hold an entry for every comment author, because the calls below use
        // the result without a null check.
        final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(commentBean.getUser_id());
        // An empty avatar string shows the built-in default portrait instead of loading an image.
        if (titleResultEntity.getAvatar().equals("")) {
            holder.ivPortrait.setImageResource(R.drawable.default_portrait);
        } else {
            ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(), holder.ivPortrait, ImageLoadUtil.getDefaultOptions());
        }
        // Tapping the portrait opens a new ActivityDetailItem in contacts_detail mode with the
        // author's id as a string.
        holder.ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActivityDetailItem.class);
                intent.putExtra("type", "contacts_detail");
                intent.putExtra("id", titleResultEntity.getId() + "");
                activity.startActivity(intent);
            }
        });
        holder.tvName.setText(titleResultEntity.getName());
        // An rStatus of 1 puts the verification badge to the right of the name. Any other value
        // clears it, which also removes a badge left over from a recycled row.
        if (titleResultEntity.getRStatus() == 1) { //认证
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.pingtai_renzheng), null);
        } else {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.tvCompany.setText(titleResultEntity.getCompanyName());
        holder.tvPosition.setText(titleResultEntity.getPosition());
        holder.tvRelation.setText(titleResultEntity.getRelation());
        // The separator before the position is shown only when the position text is non-empty.
        if (titleResultEntity.getPosition().equals("")){
            holder.viewLine.setVisibility(View.GONE);
        }else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        // When dType is non-empty, the level text is dType and dLevel joined with no separator:
        // "A" and "2" show "A2".
        if (titleResultEntity.getDType().equals("")){
            holder.dietitianLevel.setVisibility(View.GONE);
            holder.viewLine2.setVisibility(View.GONE);
        }else {
            holder.dietitianLevel.setVisibility(View.VISIBLE);
            holder.dietitianLevel.setText(titleResultEntity.getDType() + titleResultEntity.getDLevel());
        }
        // A dStatus of 1 adds the qualification badge after the level text; any other value clears
        // it.
        if (titleResultEntity.getDStatus() == 1) {
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null,null,CommonUtils.getDrawable(R.drawable.zige_renzheng),null);
        } else {
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        // The relation text and the separator before it are hidden together when the relation is
        // empty.
        if (titleResultEntity.getRelation().equals("")){
            holder.viewLine2.setVisibility(View.GONE);
            holder.tvRelation.setVisibility(View.GONE);
        }else {
            holder.viewLine2.setVisibility(View.VISIBLE);
            holder.tvRelation.setVisibility(View.VISIBLE);
        }
        // This last check decides viewLine2, which is visible only when both relation and dType
        // are non-empty. For example, relation "friend" with dType "" hides it, even though the
        // block above showed it.
        if (titleResultEntity.getRelation().equals("") || titleResultEntity.getDType().equals("")){
            holder.viewLine2.setVisibility(View.GONE);
        }else {
            holder.viewLine2.setVisibility(View.VISIBLE);
        }
        // A new handler for each binding carries this holder and position. HandleSpannable
        // receives it together with this row's commentList entry.
        final MyOnClickComment myOnClickComment = new MyOnClickComment(holder, position);
        HandleSpannable.setSecondComment(holder.tvComment, commentList.get(position), myOnClickComment);
        //如果是本人，则显示删除，不显示评论，否则显示评论，不显示删除
        if (commentBean.getUser_id() == ShareUtils.getInt(ShareUtils.MYSELF_UID, 0)) {
            // The stored own uid defaults to 0, so when no uid is saved only a comment with
            // user_id 0 counts as one's own.
            holder.ivComment.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivComment.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.GONE);
        }
        holder.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleComment(holder, myOnClickComment, position);
            }
        });
        // Delete passes the position captured at binding time. deleteComment reads list at that
        // index when its request starts.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment(position);
            }
        });
        return convertView;
    }

    /**
     * Opens the activity's shared comment bar to reply to the author of the comment at position.
     * The back and send buttons get new listeners on each call, so the last row or span that
     * opened the bar decides where the next send goes.
     */
    private void handleComment(final ViewHolder holder, final MyOnClickComment onClickComment, final int position) {
        final EditText input = activity.commentInput;
        ImageView back = activity.commentBack;
        final ImageView send = activity.commentSend;
        activity.commentRL.setVisibility(View.VISIBLE);
        Utils.openInputMethod(HXKJApplication.getContext(), input);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.commentRL.setVisibility(View.GONE);
                Utils.closeInputMethod(activity);
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected, so text made of spaces is still sent. The
                // input is cleared and the bar closed right after the request starts, not when the
                // server answers.
                if (input.getText().toString() != null && !input.getText().toString().equals("")) {
                    // The reply target is the id of the name on the commentList entry, so that
                    // entry's author must have been found in nameResultMap.
                    sendComment(input.getText().toString(), commentList.get(position).getName().getId(),holder,onClickComment,position);
                    input.setText("");
                    activity.commentRL.setVisibility(View.GONE);
                    Utils.closeInputMethod(activity);
                }
            }
        });
    }

    /**
     * Posts message and reply_id to the comments path using the stored LEARN_TOKEN. On failure it
     * asks UrlUtils.getChildToken for a new token, passing 3, the same value saveToken receives on
     * success. If that succeeds, it calls itself again with the same arguments.
     */
    private void sendComment(final String message, final int reply_id, final ViewHolder holder, final MyOnClickComment onClickComment, final int position) {
        // With no connection, nothing is sent and only a toast is shown. The retry counter is left
        // unchanged.
        if (!DeviceUtil.deviceConnect(activity)){
            ToastUtil.show(activity,"当前无网络连接，请先设置网络!");
        }else {
            // getDataTimes starts at 1 and grows only after a resend has been started, so each
            // resent call checks the old value. Resends see 1, 2 and 3 and go through, and the
            // fourth resend sees 4 and goes to login instead. The count is held on the adapter and
            // goes back to 1 after a successful send.
            if (getDataTimes > 3) {
                // At the limit, the open-account token is cleared, the login screen is started and
                // the detail activity is finished, which ends the retry chain.
                ToastUtil.show(activity, "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(activity, ActivityLogin.class);
                ActivityHandover.startActivity(activity, intent);
                activity.finish();
                return;
            }
            // Hidden again by the success handler, by its catch block or by a failed token
            // refresh. A successful refresh leaves it shown for the next attempt.
            activity.progressBar.setVisibility(View.VISIBLE);
            RequestParams params = new RequestParams();
            params.add("message",message);
            params.put("reply_id",reply_id);
            // Example: type "a" and id "7" post to STUDY_DETAIL + "a/study/7/comments".
            AsyncHttpUtil.doTokenPost(activity, UrlUtils.STUDY_DETAIL + type + "/study/" + id + "/comments", params, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs","----动态详情评论---发表评论失败" + responseString);
                    UrlUtils.getChildToken(activity, 3, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(activity, "评论发表失败，请重试");
                            LogUtilsHxkj.e("zs", "-------动态详情评论------发表评论再次失败" + responseString);
                        }

                        @Override
                        public void onGetChildSuccess() {
                            // Retries with the original message, reply target and position once
                            // the new token is stored.
                            sendComment(message, reply_id, holder, onClickComment,position);
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        LogUtilsHxkj.e("zs", "-------动态详情评论------发表评论成功==" + message);
                        getDataTimes = 1;
                        // Saves the token from the response headers before parsing, so the token
                        // is kept even if the parsing below throws.
                        UrlUtils.saveToken(headers, 3);
                        // The new entry takes its id, message and user_id from the server reply
                        // and its reply_id from the request. It is appended at the end of list.
                        DynamicCommentsBack commentsBack = JsonParseUtil.parseBean(responseString, DynamicCommentsBack.class);
                        StudyDetailInfo.StudyDetailBean.CommentsEntity commentsEntity = new StudyDetailInfo.StudyDetailBean.CommentsEntity();
                        commentsEntity.setId(commentsBack.getData().getId());
                        commentsEntity.setMessage(commentsBack.getData().getMessage());
                        commentsEntity.setReply_id(reply_id);
                        commentsEntity.setUser_id(commentsBack.getData().getUser_id());
                        list.add(commentsEntity);
                        // The listener gets the same list object this adapter holds, now one entry
                        // longer. commentList is not extended here.
                        listener.onSuccess(list);
                        activity.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(activity, "评论成功");
                    } catch (Exception e) {
                        // A parse error or a missing field lands here. The progress bar is hidden
                        // with no toast, and list stays unchanged.
                        e.printStackTrace();
                        activity.progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Deletes the comment at position. It follows the same refresh-and-retry pattern as
     * sendComment, counted by the deleteComment field. The first call and the resends that see 1,
     * 2 and 3 go through, and a resend that sees 4 goes to login.
     */
    private void deleteComment(final int position) {
        if (!DeviceUtil.deviceConnect(activity)){
            ToastUtil.show(activity,"当前无网络连接，请先设置网络!");
        }else {
            if (deleteComment > 3) {
                ToastUtil.show(activity, "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(activity, ActivityLogin.class);
                ActivityHandover.startActivity(activity, intent);
                activity.finish();
                return;
            }
            activity.progressBar.setVisibility(View.VISIBLE);
            // Taken when the request starts. A resend calls deleteComment(position) again and so
            // reads list at that index anew.
            final StudyDetailInfo.StudyDetailBean.CommentsEntity deleted = list.get(position);
            // Example: a comment with id 15 is deleted at STUDY_DETAIL + type + "/study/" + id +
            // "/comments/15".
            AsyncHttpUtil.doTokenDelete(activity, UrlUtils.STUDY_DETAIL + type + "/study/" + id + "/comments/" + deleted.getId(), ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs","----动态详情评论---删除评论失败" + responseString);
                    UrlUtils.getChildToken(activity, 3, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(activity, "删除评论失败，请重试");
                            LogUtilsHxkj.e("zs", "-------动态详情评论------删除评论再次失败" + responseString);
                        }

                        @Override
                        public void onGetChildSuccess() {
                            deleteComment(position);
                            deleteComment++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        LogUtilsHxkj.e("zs", "-------动态详情评论------删除评论成功==" + responseString);
                        deleteComment = 1;
                        UrlUtils.saveToken(headers, 3);
                        // Removes the entry captured when the request started. commentList is not
                        // changed here.
                        list.remove(deleted);
                        // The listener gets the same list object, now one entry shorter.
                        listener.onSuccess(list);
                        activity.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(activity, "删除评论成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Returns the adapter's own list object, so changes made through it show up in getCount and
     * getView.
     */
    public ArrayList<StudyDetailInfo.StudyDetailBean.CommentsEntity> getList(){
        return list;
    }

    /**
     * Replaces list and rebuilds commentList from it with the current name map, giving one display
     * entry per comment in the same order. An empty list leaves both lists empty.
     */
    public void setList(ArrayList<StudyDetailInfo.StudyDetailBean.CommentsEntity> list) {
        this.list = list;
        commentList.clear();
        for (StudyDetailInfo.StudyDetailBean.CommentsEntity commentsBean : list) {
            DynamicComment dynamicComment = new DynamicComment();
            dynamicComment.setName(nameResultMap.get(commentsBean.getUser_id()));
            dynamicComment.setToName(nameResultMap.get(commentsBean.getReply_id()));
            dynamicComment.setContent(commentsBean.getMessage());
            commentList.add(dynamicComment);
        }
    }

    /**
     * Holds the views of one row. ButterKnife.bind fills the fields from the row view in the
     * constructor.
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
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.iv_comment)
        ImageView ivComment;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.dietitian_level)
        TextView dietitianLevel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reply handler passed to HandleSpannable for a row's comment text. When it calls onComment
     * with an id, the reply goes to that user rather than to the comment's author.
     */
    class MyOnClickComment implements OnClickComment {
        ViewHolder holder;
        int position;
        MyOnClickComment onClickComment;

        public MyOnClickComment(ViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
            // Self-reference, passed on to sendComment as its onClickComment argument.
            onClickComment = this;
        }

        @Override
        public void onComment(final int reply_id) {
            final EditText input = activity.commentInput;
            ImageView back = activity.commentBack;
            final ImageView send = activity.commentSend;
            activity.commentRL.setVisibility(View.VISIBLE);
            Utils.openInputMethod(HXKJApplication.getContext(), input);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.commentRL.setVisibility(View.GONE);
                    Utils.closeInputMethod(activity);
                }
            });
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (input.getText().toString() != null && !input.getText().toString().equals("")) {
                        // Uses the same empty check and closing steps as handleComment, but the
                        // target is the reply_id given to onComment.
                        sendComment(input.getText().toString(), reply_id, holder, onClickComment, position);
                        input.setText("");
                        activity.commentRL.setVisibility(View.GONE);
                        Utils.closeInputMethod(activity);
                    }
                }
            });
        }
    }

    /**
     * Set in the constructor. Called after each successful send or delete with the adapter's whole
     * list.
     */
    SendCommentListener listener;

    public interface SendCommentListener {
        void onSuccess(ArrayList<StudyDetailInfo.StudyDetailBean.CommentsEntity> list);
    }
}
