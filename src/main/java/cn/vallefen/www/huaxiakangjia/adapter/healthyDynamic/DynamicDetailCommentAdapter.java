/*
 * Binds the comments of one dynamic to list rows and lets the user reply to or delete them over
 * HTTP. The constructor and setList turn each raw comment into a DynamicComment with names looked
 * up in nameResultMap, and getView reads both lists at the same position, together with
 * titleResultMap for the author's profile line. Replies reuse the input overlay owned by
 * ActivityDetailItem, and both handleComment and MyOnClickComment wire its send button to
 * sendComment. sendComment and deleteComment change list on success and hand it to
 * SendCommentListener, and on failure they refresh the token through UrlUtils.getChildToken before
 * retrying.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic;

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
import cn.vallefen.www.huaxiakangjia.bean.social.DynamicDetail;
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

public class DynamicDetailCommentAdapter extends BaseAdapter{
    /**
     * Display models parallel to list, rebuilt only by the constructor and setList.
     */
    ArrayList<DynamicComment>commentList = new ArrayList<>();
    ActivityDetailItem activity;
    /**
     * Raw comments of the dynamic; the adapter keeps the caller's list object and mutates it after
     * a post or a delete.
     */
    ArrayList<DynamicDetail.DynamicDetailBean.CommentsEntity>list;
    /**
     * Profile data keyed by user id; the constructor replaces these empty defaults with the
     * caller's maps.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap = new HashMap<>();
    private HashMap<Integer, UserInfo.NameResultEntity> nameResultMap = new HashMap<>();
    /**
     * Id of the dynamic, used in both the post URL and the delete URL.
     */
    private String id;
    SendCommentListener listener;
    public DynamicDetailCommentAdapter(Activity activity, ArrayList<DynamicDetail.DynamicDetailBean.CommentsEntity> list, HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap,
                                       HashMap<Integer, UserInfo.NameResultEntity> nameResultMap, String id, SendCommentListener listener){
        // The cast requires the caller to be an ActivityDetailItem, whose comment overlay and
        // progress bar the adapter drives directly.
        this.activity = (ActivityDetailItem)activity;
        this.list=list;
        this.titleResultMap=titleResultMap;
        this.nameResultMap=nameResultMap;
        this.id=id;
        this.listener=listener;

        // Builds one DynamicComment per raw comment in the same order, so commentList index i
        // describes list.get(i); an id missing from nameResultMap gives a null name.
        for (DynamicDetail.DynamicDetailBean.CommentsEntity commentsBean : list) {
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
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Standard view recycling: a new row is inflated with the application context and no
        // parent, and its ViewHolder is stored as the tag so later calls reuse both.
        if (view==null){
            view= View.inflate(HXKJApplication.getContext(), R.layout.item_dynamic_detail_comment,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        DynamicDetail. DynamicDetailBean.CommentsEntity commentBean = list.get(position);
        // The profile line comes from titleResultMap, keyed by the comment author's user id, and
        // every branch below reads from this entry.
        final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(commentBean.getUser_id());
        // An empty avatar string shows the bundled default portrait instead of loading a URL.
        if (titleResultEntity.getAvatar().equals("")){
            holder.ivPortrait.setImageResource(R.drawable.default_portrait);
        }else {
            ImageLoadUtil.displayImage(HXKJApplication.getContext(),titleResultEntity.getAvatar(),holder.ivPortrait, ImageLoadUtil.getDefaultOptions());
        }
        // The listener is set again on each bind so a recycled row opens its current author; the
        // detail screen is reopened in its contacts_detail mode with that author's id as a string.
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
        // A status of 1 puts the platform badge to the right of the name; any other value clears
        // it, which a recycled row needs so it does not keep the previous author's badge.
        if (titleResultEntity.getRStatus()==1){
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null,CommonUtils.getDrawable(R.drawable.pingtai_renzheng),null);
        }else {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null,null,null);
        }
        holder.tvCompany.setText(titleResultEntity.getCompanyName());
        holder.tvPosition.setText(titleResultEntity.getPosition());
        holder.tvRelation.setText(titleResultEntity.getRelation());
        // The divider before the position is shown only when a position text exists.
        if (titleResultEntity.getPosition().equals("")){
            holder.viewLine.setVisibility(View.GONE);
        }else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        // The level label shows the type followed by the level, for example type T and level 3
        // give T3; without a type, both the label and the second divider are hidden.
        if (titleResultEntity.getDType().equals("")){
            holder.dietitianLevel.setVisibility(View.GONE);
            holder.viewLine2.setVisibility(View.GONE);
        }else {
            holder.dietitianLevel.setVisibility(View.VISIBLE);
            holder.dietitianLevel.setText(titleResultEntity.getDType()+titleResultEntity.getDLevel());
        }
        if (titleResultEntity.getDStatus()==1){
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,CommonUtils.getDrawable(R.drawable.zige_renzheng),null);
        }else {
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,null,null);
        }
        if (titleResultEntity.getRelation().equals("")){
            holder.viewLine2.setVisibility(View.GONE);
            holder.tvRelation.setVisibility(View.GONE);
        }else {
            holder.viewLine2.setVisibility(View.VISIBLE);
            holder.tvRelation.setVisibility(View.VISIBLE);
        }
        // The second divider is decided here for the last time, and this check wins over the
        // earlier ones: it is visible only when both relation and type are non-empty. For example,
        // a relation "x" with an empty type shows the relation text but hides the divider.
        if (titleResultEntity.getRelation().equals("")||titleResultEntity.getDType().equals("")){
            holder.viewLine2.setVisibility(View.GONE);
        }else {
            holder.viewLine2.setVisibility(View.VISIBLE);
        }
        // Each bind creates a fresh handler carrying this holder and position and gives it to
        // HandleSpannable, which renders the prebuilt DynamicComment into tvComment; commentList
        // therefore needs an entry for every position of list.
        final MyOnClickComment myOnClickComment = new MyOnClickComment(holder,position);
        HandleSpannable.setSecondComment(holder.tvComment,commentList.get(position),myOnClickComment);
        // Comparing the author with the stored own uid (0 when none is saved) swaps the actions:
        // the user's own comments show delete, other comments show the reply icon.
        if (commentBean.getUser_id()==ShareUtils.getInt(ShareUtils.MYSELF_UID,0)){
            holder.ivComment.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.VISIBLE);
        }else {
            holder.ivComment.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.GONE);
        }
        // The anonymous listener needs a final copy of the holder.
        final ViewHolder holder1 = holder;
        holder.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleComment(holder1,myOnClickComment,position);
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment(position);
            }
        });

        return view;
    }

    /**
     * Handler for clicks inside the rendered comment text. onComment receives the user id to reply
     * to and opens the activity's input overlay for it.
     */
    class MyOnClickComment implements OnClickComment{
        ViewHolder holder;
        int position;
        MyOnClickComment onClickComment;

        public MyOnClickComment(ViewHolder holder,int position){
            this.holder=holder;
            this.position = position;
            // Stored so that the anonymous send listener can pass this outer instance on, because
            // this inside the listener refers to the listener itself.
            this.onClickComment = this;
        }

        /**
         * Each call replaces the back and send listeners on the shared overlay, so the target
         * opened last decides where the next send goes.
         */
        public void onComment(final int reply_id) {
            final EditText input = activity.commentInput;
            ImageView back = activity.commentBack;
            final ImageView send = activity.commentSend;
            activity.commentRL.setVisibility(View.VISIBLE);
            Utils.openInputMethod(HXKJApplication.getContext(), input);//open input
            // The hint names the user being replied to, so reply_id must be a key of
            // nameResultMap.
            input.setHint("@"+nameResultMap.get(reply_id).getName());
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.commentRL.setVisibility(View.GONE);
                    Utils.closeInputMethod(activity);
                }
            });
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty input returns early and leaves the overlay open.
                    if (input.getText().toString()==null||input.getText().toString().equals("")){
                        return;
                    }

                    // The text is read before the input is cleared; then the overlay and keyboard
                    // close while the request runs.
                    sendComment(input.getText().toString(),reply_id,holder,onClickComment,position);
                    input.setText("");//clean input
                    activity.commentRL.setVisibility(View.GONE);
                    Utils.closeInputMethod(activity);
                }
            });
        }
    }

    /**
     * Reply path from the row's comment icon. It handles the overlay the same way as onComment,
     * but the reply target is the author of the comment at postion, used both for the hint and as
     * reply_id.
     */
    private void handleComment(final ViewHolder holder, final MyOnClickComment onClickComment, final int postion) {
        final EditText input = activity.commentInput;
        ImageView back = activity.commentBack;
        final ImageView send = activity.commentSend;
        activity.commentRL.setVisibility(View.VISIBLE);
        Utils.openInputMethod(HXKJApplication.getContext(), input);//open input
        input.setHint("@"+nameResultMap.get(list.get(postion).getUser_id()).getName());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.commentRL.setVisibility(View.GONE);
                Utils.closeInputMethod(activity);
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (input.getText().toString()==null||input.getText().toString().equals("")){
                    return;
                }
                sendComment(input.getText().toString(),list.get(postion).getUser_id(),holder,onClickComment,postion);
                input.setText("");//clean input
                activity.commentRL.setVisibility(View.GONE);
                Utils.closeInputMethod(activity);
            }
        });
    }



    /**
     * 发表评论
     */
    private int sendComment=1;
    /**
     * Posts message as a reply to reply_id on this dynamic. The sendComment field counts retries
     * after token refreshes: it starts at 1, each failed post whose refresh succeeds calls this
     * method again and then adds 1, and a successful post resets it to 1. Traced: after four
     * failed posts with successful refreshes the counter is 4, so the fifth call clears the
     * account token and opens login instead of posting.
     */
    private void sendComment(final String message, final int reply_id, final ViewHolder holder, final MyOnClickComment onClickComment, final int position) {
        // Without a network connection nothing is sent and the counter is left unchanged.
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity,"当前无网络连接，请先设置网络!");
            return;
        }else {
            if (sendComment>3){
                ToastUtil.show(activity,"网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
                Intent intent=new Intent(activity, ActivityLogin.class);
                ActivityHandover.startActivity(activity,intent);
                activity.finish();
                return;
            }
            // The progress bar stays visible until a success, a caught exception or a failed token
            // refresh hides it.
            activity.progressBar.setVisibility(View.VISIBLE);
            RequestParams params = new RequestParams();
            params.add("message",message);
            params.put("reply_id",reply_id);
            // The request goes to the dynamic's comments path with the social token, and message
            // and reply_id are sent as form parameters.
            AsyncHttpUtil.doTokenPost(activity, UrlUtils.SOCIAL_DYNAMIC_PRAISE +id+"/comments", params, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN,""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs","----动态详情评论---发表评论失败"+responseString);
                    // A failed post first tries to get a new token; the user is told to retry only
                    // if that also fails.
                    UrlUtils.getChildToken(activity, 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(activity,"评论发表失败，请重试");
                            LogUtilsHxkj.e("zs","-------动态详情评论------发表评论再次失败"+responseString);
                        }

                        @Override
                        public void onGetChildSuccess() {
                            sendComment(message, reply_id, holder, onClickComment,position);
                            sendComment++;
                        }
                    });


                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    try {
                        LogUtilsHxkj.e("zs","-------动态详情评论------发表评论成功=="+message);
                        sendComment=1;
                        // Tokens from the response headers are saved before the body is parsed.
                        UrlUtils.saveToken(headers,0);
                        // The server's copy of the new comment is put into a CommentsEntity and
                        // appended, so the listener receives the list with the new entry. Any
                        // exception here, such as an unparsable body, only hides the progress bar.
                        DynamicCommentsBack commentsBack = JsonParseUtil.parseBean(s, DynamicCommentsBack.class);
                        DynamicDetail.DynamicDetailBean.CommentsEntity commentsEntity = new DynamicDetail.DynamicDetailBean.CommentsEntity();
                        commentsEntity.setId(commentsBack.getData().getId());
                        commentsEntity.setMessage(commentsBack.getData().getMessage());
                        commentsEntity.setReply_id(commentsBack.getData().getReply_id());
                        commentsEntity.setUser_id(commentsBack.getData().getUser_id());
                        list.add(commentsEntity);
                        listener.onSuccess(list);
                        activity.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(activity,"评论成功");

                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    /**
     * 删除评论
     */
    private int deleteComment=1;
    /**
     * Deletes the comment at position on the server, with the same network check,
     * refresh-and-retry path and counter rules as sendComment, here kept in the deleteComment
     * field.
     */
    private void deleteComment(final int position) {
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity,"当前无网络连接，请先设置网络!");
            return;
        }else {
            if (deleteComment>3){
                ToastUtil.show(activity,"网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
                Intent intent=new Intent(activity, ActivityLogin.class);
                ActivityHandover.startActivity(activity,intent);
                activity.finish();
                return;
            }
            activity.progressBar.setVisibility(View.VISIBLE);

            // The entity is taken when the request starts, and its server id forms the delete
            // path.
            final DynamicDetail.DynamicDetailBean.CommentsEntity deleted = list.get(position);
            AsyncHttpUtil.doTokenDelete(activity, UrlUtils.SOCIAL_DYNAMIC_PRAISE +id+"/comments/"+deleted.getId(),ShareUtils.getString(ShareUtils.SOCIAL_TOKEN,""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs","----动态详情评论---删除评论失败"+responseString);
                    // On a successful refresh the retry reuses the same position, so it reads list
                    // at that index again.
                    UrlUtils.getChildToken(activity, 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(activity,"删除评论失败，请重试");
                            LogUtilsHxkj.e("zs","-------动态详情评论------删除评论再次失败"+responseString);
                        }

                        @Override
                        public void onGetChildSuccess() {
                          deleteComment(position);
                            deleteComment++;
                        }
                    });


                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    try {
                        LogUtilsHxkj.e("zs","-------动态详情评论------删除评论成功=="+s);
                        deleteComment=1;
                        UrlUtils.saveToken(headers,0);
                        // Removes the entry captured when the request started.
                        list.remove(deleted);
                        // The listener receives the shortened list; commentList changes only
                        // through setList.
                        listener.onSuccess(list);
                        activity.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(activity,"删除评论成功");

                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through the companion
     * $$ViewBinder class, so each id must exist in item_dynamic_detail_comment.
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
     * Returns the same list object the adapter reads and mutates, not a copy.
     */
    public ArrayList<DynamicDetail.DynamicDetailBean.CommentsEntity> getList(){
         return list;
    }

   /**
    * Replaces the data and rebuilds commentList in the same way as the constructor. It does not
    * redraw, so notifyDataSetChanged has to follow for the rows to update.
    */
   public void setList(ArrayList<DynamicDetail.DynamicDetailBean.CommentsEntity>comments){
       list=comments;
       commentList.clear();
       for (DynamicDetail.DynamicDetailBean.CommentsEntity commentsBean : list) {
           DynamicComment dynamicComment = new DynamicComment();
           dynamicComment.setName(nameResultMap.get(commentsBean.getUser_id()));
           dynamicComment.setToName(nameResultMap.get(commentsBean.getReply_id()));
           dynamicComment.setContent(commentsBean.getMessage());
           commentList.add(dynamicComment);
       }
   }


    /**
     * Called after a successful post or delete with the adapter's current list.
     */
    public interface SendCommentListener{
        void onSuccess(ArrayList<DynamicDetail.DynamicDetailBean.CommentsEntity>comments);
    }
}
