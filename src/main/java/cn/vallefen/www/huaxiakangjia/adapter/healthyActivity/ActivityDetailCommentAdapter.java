/*
 * Shows the comments of an activity detail screen as list rows and lets the signed-in user reply
 * to or delete them through the server. The adapter keeps two parallel lists, and getView reads
 * both at the same position: list holds the comment entities, and commentList holds DynamicComment
 * display items built from them with nameResultMap. Replies and deletes use the comment bar owned
 * by the hosting ActivityDetailItem and send HTTP requests with the stored activity token. On
 * failure they refresh that token and retry, and on success they report the changed list through
 * SendCommentListener; setList then rebuilds commentList to match.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyActivity;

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

public class ActivityDetailCommentAdapter extends BaseAdapter {
    /**
     * The host screen; its comment bar views, progress bar and finish() are used directly, so the
     * constructor requires an ActivityDetailItem.
     */
    ActivityDetailItem activity;
    ArrayList<StudyDetailInfo.StudyDetailBean.CommentsEntity> list;
    /**
     * Display items for HandleSpannable, one for each entry of list at the same index; only the
     * constructor and setList fill it.
     */
    ArrayList<DynamicComment> commentList = new ArrayList<>();
    /**
     * Both maps are keyed by user id and are replaced by the maps passed to the constructor;
     * titleResultMap supplies each row's header, and nameResultMap supplies the author and
     * reply-to names.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap = new HashMap<>();
    private HashMap<Integer, UserInfo.NameResultEntity> nameResultMap = new HashMap<>();
    /**
     * Retry counters for posting and deleting; each starts at 1 and is reset to 1 on success. Each
     * successful token refresh after a failed request raises the matching counter, and once it
     * passes 3 the next attempt sends the user to login instead.
     */
    private int getDataTimes = 1;
    private int deleteComment = 1;
    private String id;//动态id
    SendCommentListener listener;
    /**
     * type and id form the request path ACTIVITY_DETAIL + type + "/activity/" + id + "/comments".
     */
    private String type;

    /**
     * The cast throws ClassCastException unless activity is an ActivityDetailItem. For each entity
     * the loop looks up the author by user_id and the reply target by reply_id in nameResultMap;
     * an id missing from the map leaves that name null.
     */
    public ActivityDetailCommentAdapter(String type, Activity activity, ArrayList<StudyDetailInfo.StudyDetailBean.CommentsEntity> list, HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap, HashMap<Integer, UserInfo.NameResultEntity> nameResultMap, String id, SendCommentListener listener) {
        this.activity = (ActivityDetailItem) activity;
        this.list = list;
        this.titleResultMap = titleResultMap;
        this.nameResultMap = nameResultMap;
        this.id = id;
        this.listener = listener;
        this.type = type;
        for (int i = 0; i < list.size(); i++) {
            StudyDetailInfo.StudyDetailBean.CommentsEntity commentsBean = list.get(i);
            DynamicComment dynamicComment = new DynamicComment();
            dynamicComment.setName(nameResultMap.get(commentsBean.getUser_id()));
            dynamicComment.setToName(nameResultMap.get(commentsBean.getReply_id()));
            dynamicComment.setContent(commentsBean.getMessage());
            commentList.add(dynamicComment);
        }
    }

    /**
     * The row count follows list alone, so commentList must be at least as long for getView to
     * succeed.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and bound only when no convertView is offered; otherwise the holder
        // stored as its tag is reused, which is why every branch below sets both states of each
        // view.
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_dynamic_detail_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StudyDetailInfo.StudyDetailBean.CommentsEntity commentBean = list.get(position);
        // The whole row header comes from titleResultMap for the comment's author, so that map
        // needs an entry for every user_id in list.
        final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(commentBean.getUser_id());
        //头像显示
        if (titleResultEntity.getAvatar().equals("")) {
            holder.ivPortrait.setImageResource(R.drawable.default_portrait);
        } else {
            // 用户头像
            ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(), holder.ivPortrait, ImageLoadUtil.getDefaultOptions());
        }
        // Tapping the portrait opens another ActivityDetailItem with type "contacts_detail" and
        // the author's id as a string extra.
        holder.ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActivityDetailItem.class);
                intent.putExtra("type", "contacts_detail");
                intent.putExtra("id", "" + titleResultEntity.getId());
                activity.startActivity(intent);
            }
        });
        // 用户名
        holder.tvName.setText(titleResultEntity.getName());
        // An RStatus of 1 puts the pingtai_renzheng drawable at the right end of the name; any
        // other value clears whatever drawable a recycled row left there.
        if(titleResultEntity.getRStatus()==1){
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null,null, CommonUtils.getDrawable(R.drawable.pingtai_renzheng),null);
        }else {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        // 公司
        holder.tvCompany.setText(titleResultEntity.getCompanyName());
        // 职位
        holder.tvPosition.setText(titleResultEntity.getPosition());
        // 关系
        holder.tvRelation.setText(titleResultEntity.getRelation());
        if (titleResultEntity.getPosition().equals("")) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        //营养师
        if (titleResultEntity.getDType().equals("")) {
            // An empty DType hides the dietitian label; otherwise the label shows DType and DLevel
            // joined with no separator, so "A" and "2" give "A2".
            holder.dietitianLevel.setVisibility(View.GONE);
            holder.viewLine2.setVisibility(View.GONE);
        } else {
            holder.dietitianLevel.setVisibility(View.VISIBLE);
            holder.dietitianLevel.setText(titleResultEntity.getDType() + titleResultEntity.getDLevel());
        }
        // A DStatus of 1 adds the zige_renzheng drawable to the label, and any other value clears
        // it.
        if(titleResultEntity.getDStatus()==1){
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null,null, CommonUtils.getDrawable(R.drawable.zige_renzheng),null);
        }else {
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        if (titleResultEntity.getRelation().equals("")) {
            holder.viewLine2.setVisibility(View.GONE);
            holder.tvRelation.setVisibility(View.GONE);
        } else {
            holder.viewLine2.setVisibility(View.VISIBLE);
            holder.tvRelation.setVisibility(View.VISIBLE);
        }
        // viewLine2 is set three times, and this last test decides it: it shows only when both
        // relation and DType are non-empty. For example, with a non-empty relation and an empty
        // DType, the block above shows the divider and this one hides it.
        if(titleResultEntity.getRelation().equals("")||titleResultEntity.getDType().equals("")){
            holder.viewLine2.setVisibility(View.GONE);
        }else{
            holder.viewLine2.setVisibility(View.VISIBLE);
        }
        final MyOnClickComment myOnClickComment = new MyOnClickComment(holder, position);
        // One MyOnClickComment per bind captures this holder and position, and HandleSpannable
        // gets it together with the row's DynamicComment.
        HandleSpannable.setSecondComment(holder.tvComment, commentList.get(position), myOnClickComment);//点击评论的人名

        // The current user's own comments get a delete action instead of the reply icon. The uid
        // falls back to 0 when none is stored, and in that case a comment whose user_id is 0 also
        // counts as the user's own.
        if (commentBean.getUser_id() == (ShareUtils.getInt(ShareUtils.MYSELF_UID,0))) {
            holder.ivComment.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivComment.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.GONE);
        }
        final ViewHolder holder1 = holder;
        // 回复评论
        holder.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleComment(holder1, myOnClickComment, position);
            }
        });
        // 删除评论
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click uses the position captured at bind time, and deleteComment reads list
                // at that index when it runs.
                deleteComment(position);
            }
        });
        return convertView;
    }

    /**
     * 回复评论
     *
     * @param holder
     * @param onClickComment
     * @param position
     */
    private void handleComment(final ViewHolder holder, final MyOnClickComment onClickComment, final int position) {
        // The reply target is the author of the comment at position, read from commentList. The
        // comment bar belongs to the activity and is shared by every row, so each call replaces
        // the back and send listeners and only the most recent target is used.
        final EditText input = activity.commentInput;
        ImageView back = activity.commentBack;
        ImageView send = activity.commentSend;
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
                // Empty input is ignored and leaves the bar open; after a send the input is
                // cleared and the bar closed before the request answers.
                if (input.getText().toString() != null && !input.getText().toString().equals("")) {
                    sendComment(input.getText().toString(), commentList.get(position).getName().getId(), holder, onClickComment, position);
                    input.setText("");
                    activity.commentRL.setVisibility(View.GONE);
                    Utils.closeInputMethod(activity);
                }
            }
        });
    }

    /**
     * 发表评论
     *
     * @param message
     * @param reply_id
     * @param holder
     * @param onClickComment
     * @param position
     */
    private void sendComment(final String message, final int reply_id, final ViewHolder holder, final MyOnClickComment onClickComment, final int position) {
        // Without a connection only a toast is shown, and the counter is left unchanged.
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else {
            // Worked example: the first request runs with getDataTimes at 1. After each failure
            // followed by a successful token refresh, the retry call checks the counter before it
            // is raised, so retries see 1, 2 and 3 and the counter reaches 4. If that fourth
            // request also fails and the refresh succeeds, the next check sees 4, clears
            // OPEN_ACCOUNT_TOKEN, opens ActivityLogin and finishes the screen.
            if (getDataTimes > 3) {
                ToastUtil.show(activity, "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(activity, ActivityLogin.class);
                ActivityHandover.startActivity(activity, intent);
                activity.finish();
                return;
            }
            activity.progressBar.setVisibility(View.VISIBLE);
            // The form carries the text as message and the target user as reply_id, and it is
            // posted with the stored ACTIVITY_TOKEN.
            RequestParams params = new RequestParams();
            params.add("message", message);
            params.put("reply_id", reply_id);
            //发表评论
            AsyncHttpUtil.doTokenPost(activity, UrlUtils.ACTIVITY_DETAIL + type + "/activity/" + id + "/comments", params, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----动态详情评论---发表评论失败" + responseString);
                    // A failed post triggers UrlUtils.getChildToken. If that also fails, the
                    // progress bar hides and an error toast shows; if it succeeds, the same
                    // arguments are posted again.
                    UrlUtils.getChildToken(activity, 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(activity, "评论发表失败，请重试");
                            LogUtilsHxkj.e("zs", "-------动态详情评论------发表评论再次失败" + responseString);
                        }

                        @Override
                        public void onGetChildSuccess() {
                            sendComment(message, reply_id, holder, onClickComment, position);
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        LogUtilsHxkj.e("zs", "-------动态详情评论------发表评论成功==" + message);
                        getDataTimes = 1;
                        UrlUtils.saveToken(headers, 1);
                        DynamicCommentsBack commentsBack = JsonParseUtil.parseBean(responseString, DynamicCommentsBack.class);
                        // The new entity takes id, message and user_id from the parsed response
                        // and reply_id from the request. It is appended to list, but commentList
                        // is not extended here, so setList must run before the new row is drawn.
                        StudyDetailInfo.StudyDetailBean.CommentsEntity commentsEntity = new StudyDetailInfo.StudyDetailBean.CommentsEntity();
                        commentsEntity.setId(commentsBack.getData().getId());
                        commentsEntity.setMessage(commentsBack.getData().getMessage());
                        commentsEntity.setReply_id(reply_id);
                        commentsEntity.setUser_id(commentsBack.getData().getUser_id());
                        //发表评论成功后显示
                        list.add(commentsEntity);
                        listener.onSuccess(list);
                        activity.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(activity, "评论成功");
                    } catch (Exception e) {
                        // A parse failure or missing data only hides the progress bar; no message
                        // is shown, and list is unchanged if the failure comes before the add.
                        e.printStackTrace();
                        activity.progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 删除评论
     *
     * @param position
     */
    private void deleteComment(final int position) {
        // Follows the same flow as sendComment, using the field deleteComment as its counter.
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else {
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
            //删除评论
            final StudyDetailInfo.StudyDetailBean.CommentsEntity deleted = list.get(position);
            // The entity is captured before the request, so the success handler removes that
            // object even if list has changed in the meantime; its id ends the DELETE path, so an
            // id of 7 gives a path ending in "/comments/7".
            AsyncHttpUtil.doTokenDelete(activity, UrlUtils.ACTIVITY_DETAIL + type + "/activity/" + id + "/comments/" + deleted.getId(), ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----动态详情评论---删除评论失败" + responseString);
                    // After a successful token refresh, the retry reads list at position again, so
                    // it targets whatever entry is at that index at that time.
                    UrlUtils.getChildToken(activity, 1, new UrlUtils.getChildTokenListener() {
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
                        // Success resets the delete counter and hands the response headers to
                        // UrlUtils.saveToken.
                        deleteComment = 1;
                        UrlUtils.saveToken(headers, 1);
                        // Removes the entry captured when the request started. commentList is not
                        // shortened here, and setList must run before the next layout.
                        list.remove(deleted);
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
     * Returns the same list object the adapter reads, so changes made to it appear in the next
     * getView.
     */
    public ArrayList<StudyDetailInfo.StudyDetailBean.CommentsEntity> getList() {
        return list;
    }

    /**
     * Replaces list and rebuilds commentList from it with nameResultMap so the two stay
     * index-aligned. Nothing here notifies the adapter, so the caller must request a redraw.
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
     * Receives the whole list after a comment has been added or removed.
     */
    public interface SendCommentListener {
        void onSuccess(ArrayList<StudyDetailInfo.StudyDetailBean.CommentsEntity> commentList);
    }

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
     * Reply handler given to HandleSpannable for a row's comment text; it keeps the holder and
     * position of the row it was made for.
     */
    class MyOnClickComment implements OnClickComment {
        MyOnClickComment onClickComment;
        ViewHolder holder;
        int position;

        public MyOnClickComment(ViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
            // onClickComment refers to this object itself and is passed on to sendComment.
            this.onClickComment = this;
        }

        /**
         * Opens the shared comment bar as handleComment does, but the reply target is the reply_id
         * supplied by the caller instead of the row's author.
         */
        @Override
        public void onComment(final int reply_id) {
            final EditText input = activity.commentInput;
            ImageView back = activity.commentBack;
            ImageView send = activity.commentSend;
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
                        sendComment(input.getText().toString(), reply_id, holder, onClickComment, position);
                        input.setText("");
                        activity.commentRL.setVisibility(View.GONE);
                        Utils.closeInputMethod(activity);
                    }
                }
            });
        }
    }
}
