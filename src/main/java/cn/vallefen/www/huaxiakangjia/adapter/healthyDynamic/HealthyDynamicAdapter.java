/*
 * Feeds a list view of user posts, where each row shows the poster's profile, the text, an image
 * grid, praise, share and comment counts, and up to three comments, and lets the user praise,
 * unpraise, comment, reply, share or delete their own post. Row data sits in noUserList, alongside
 * parallel per-row lists of praise users, share users, comments, counts and praised flags; the
 * constructor builds these and setNoUserList extends them. getView reads them by position, and the
 * network callbacks change them in place. User ids are turned into profiles and names through
 * titleResultMap and nameResultMap. Each network request refreshes the child token and resends on
 * failure, and a per-kind counter forces a return to login once it passes 3.
 */
package cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityImagePager;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityTabJkq;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.social.DynamicComment;
import cn.vallefen.www.huaxiakangjia.bean.social.DynamicCommentsBack;
import cn.vallefen.www.huaxiakangjia.bean.social.DynamicNoUserInfo;
import cn.vallefen.www.huaxiakangjia.interfaces.OnClickComment;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.HandleSpannable;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.Utils;
import cn.vallefen.www.huaxiakangjia.widgets.DynamicGridView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

public class HealthyDynamicAdapter extends BaseAdapter {
    /**
     * Row source. Index i of every *ListAll list below describes the same row as index i here, so
     * any add or remove must touch all of them together, as deleteDynamic does.
     */
    private ArrayList<DynamicNoUserInfo.DynamicNoUserBean> noUserList = new ArrayList<>();
    private ArrayList<UserInfo.TitleResultEntity> titleResultList = new ArrayList<>();
    private ArrayList<UserInfo.NameResultEntity> nameResultList = new ArrayList<>();
    /**
     * Profile by user id, which getView uses for the poster's avatar, name, badges and work
     * details. setTitleResultList only adds or overwrites entries and never removes one.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap = new HashMap<>();
    /**
     * Name entry by user id, used for praise, share and comment authors and for reply hints. The
     * constructor also adds the current user, so this user's own praises and comments resolve to a
     * name.
     */
    private HashMap<Integer, UserInfo.NameResultEntity> nameResultMap = new HashMap<>();
    /**
     * Per-row praise users. After a local praise the current user sits at index 0, and
     * deletePraise looks only at that index when it removes the entry.
     */
    ArrayList<ArrayList<UserInfo.NameResultEntity>> praiseListAll = new ArrayList<>();
    ArrayList<Integer> praiseNumListAll = new ArrayList<>();
    /**
     * Per-row praised flag, 0 or 1, kept in step with the bean's is_praises by givePraise and
     * deletePraise.
     */
    ArrayList<Integer> isPraiseListAll = new ArrayList<>();
    ArrayList<ArrayList<UserInfo.NameResultEntity>> shareListAll = new ArrayList<>();
    ArrayList<Integer> shareNumListAll = new ArrayList<>();
    ArrayList<ArrayList<DynamicComment>> commentListAll = new ArrayList<>();
    ArrayList<Integer> commentNumListAll = new ArrayList<>();
    /**
     * True while the praise pop-up animation runs. It is shared by all rows, so a second praise
     * during the 1500 ms run shows no animation.
     */
    boolean isAnimation = false;
    /**
     * Each counter counts token-refresh retries for one kind of request. Each is reset to 1 when
     * a request of its kind succeeds, and the limit of 3 is shared by all rows.
     */
    private int deleteDynamic = 1;
    private int getDataTimes = 1;
    private int deletePraise = 1;
    private int sendComment = 1;
    Activity context;
    /**
     * Comment input bar shared by all rows. input, back, send and flUpBg are its children, looked
     * up once in the constructor.
     */
    LinearLayout layout_comment_input;
    RelativeLayout progress_bar;
    /**
     * Number of rows whose derived lists have been built. setNoUserList starts building from this
     * index, and deleteDynamic lowers it by one for each removed row.
     */
    int loadedCount;
    /**
     * Found in the parent activity's window. It is hidden while the comment bar is open and shown
     * again when the bar closes.
     */
    private ImageView activity_main_publish_iv;
    LinearLayout ll_activity_main_bottom;
    EditText input;
    ImageView back;
    ImageView send;
    FrameLayout flUpBg;

    public HealthyDynamicAdapter(final LinearLayout layout_comment_input, RelativeLayout progress_bar, ArrayList<DynamicNoUserInfo.DynamicNoUserBean> noUserList,
                                 ArrayList<UserInfo.TitleResultEntity> titleResultList, ArrayList
                                         <UserInfo.NameResultEntity> nameResultList, final Activity context) {
        // Preconditions: context must be an ActivityTabJkq that has a parent activity, because the
        // bottom menu and the publish button are found in the parent's window, and noUserList must
        // not be null. A null title or name list is allowed and just leaves that map without
        // entries.
        this.context = context;
        this.layout_comment_input = layout_comment_input;
        this.progress_bar = progress_bar;
        this.noUserList = noUserList;
        this.loadedCount = noUserList.size();
        this.titleResultList = titleResultList;
        this.nameResultList = nameResultList;
        if (titleResultList != null) {
            for (UserInfo.TitleResultEntity bean : titleResultList) {
                titleResultMap.put(bean.getId(), bean);
                LogUtilsHxkj.e("zs", "TitleID==" + bean.getId());
            }
        }
        if (nameResultList != null) {
            for (UserInfo.NameResultEntity bean : nameResultList) {
                nameResultMap.put(bean.getId(), bean);
                LogUtilsHxkj.e("zs", "NameID==" + bean.getId());
            }
        }
        //将自己放进去
        int uid = ShareUtils.getInt(ShareUtils.MYSELF_UID, 0);
        // The current user's id and name are read from preferences and put in last, overwriting
        // any server entry with the same id.
        UserInfo.NameResultEntity nameResultBean = new UserInfo.NameResultEntity(ShareUtils.getInt(ShareUtils.MYSELF_UID, 0), ShareUtils.getString(ShareUtils.MYSELF_NAME, ""));
        nameResultMap.put(uid, nameResultBean);
        activity_main_publish_iv = (ImageView) ((ActivityTabJkq) context).getParent().getWindow().getDecorView().findViewById(R.id.activity_main_publish_iv);
        ll_activity_main_bottom = (LinearLayout) ((ActivityTabJkq) context).getParent().getWindow().getDecorView().findViewById(R.id.ll_activity_main_bottom_menu);
        input = (EditText) layout_comment_input.findViewById(R.id.et_sgq_comment_input);
        back = (ImageView) layout_comment_input.findViewById(R.id.iv_sgq_comment_back);
        send = (ImageView) layout_comment_input.findViewById(R.id.iv_sgq_comment_send);
        flUpBg = (FrameLayout) layout_comment_input.findViewById(R.id.fl_up_bg);
        // Tapping the dimmed area closes the comment bar exactly as the back button does: it shows
        // the bottom menu and publish button, hides the bar and closes the keyboard.
        flUpBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_activity_main_bottom.setVisibility(View.VISIBLE);
                layout_comment_input.setVisibility(View.GONE);
                activity_main_publish_iv.setVisibility(View.VISIBLE);
                Utils.closeInputMethod(context);
            }
        });
        // Adds exactly one entry per row to each parallel list, in row order. For example, a row
        // with 2 praises, 1 share and 3 comments adds a 2-item praise list, a 1-item share list
        // and a list of 3 DynamicComment objects. The counts come from the bean's own count
        // fields, not from these list sizes.
        for (int i = 0; i < noUserList.size(); i++) {
            ArrayList<UserInfo.NameResultEntity> praiseList = new ArrayList<>();
            ArrayList<UserInfo.NameResultEntity> shareList = new ArrayList<>();
            ArrayList<DynamicComment> commentList = new ArrayList<>();
            ArrayList<DynamicNoUserInfo.DynamicNoUserBean.PraisesEntity> praisesUserList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.PraisesEntity>) noUserList.get(i).getPraises();
            ArrayList<DynamicNoUserInfo.DynamicNoUserBean.CommentsEntity> commentsUserList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.CommentsEntity>) noUserList.get(i).getComments();
            ArrayList<DynamicNoUserInfo.DynamicNoUserBean.SharesEntity> sharesUserList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.SharesEntity>) noUserList.get(i).getShares();
            for (DynamicNoUserInfo.DynamicNoUserBean.PraisesEntity bean : praisesUserList) {
                // A user id that has no entry in nameResultMap adds null here, because HashMap.get
                // returns null for a missing key.
                praiseList.add(nameResultMap.get(bean.getUser_id()));
            }
            for (DynamicNoUserInfo.DynamicNoUserBean.SharesEntity bean : sharesUserList) {
                shareList.add(nameResultMap.get(bean.getUser_id()));
            }
            for (DynamicNoUserInfo.DynamicNoUserBean.CommentsEntity bean : commentsUserList) {
                DynamicComment dynamicComment = new DynamicComment();
                dynamicComment.setName(nameResultMap.get(bean.getUser_id()));
                // The reply target is resolved through the same map as the author.
                dynamicComment.setToName(nameResultMap.get(bean.getReply_id()));
                dynamicComment.setContent(bean.getMessage());
                commentList.add(dynamicComment);
            }
            praiseListAll.add(praiseList);
            shareListAll.add(shareList);
            commentListAll.add(commentList);
            praiseNumListAll.add(noUserList.get(i).getPraiseNum());
            shareNumListAll.add(noUserList.get(i).getShareNum());
            commentNumListAll.add(noUserList.get(i).getCommentNum());
            isPraiseListAll.add(noUserList.get(i).getIs_praises());
        }


    }


    @Override
    public int getCount() {
        return noUserList.size();
    }

    @Override
    public Object getItem(int position) {
        return noUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_healthy_dynamic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DynamicNoUserInfo.DynamicNoUserBean noUserBean = noUserList.get(position);
        // titleResultMap must hold the poster's user id, because the profile is used below without
        // a null check.
        final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(noUserBean.getUser_id());
        //初始化Views数据
        if (titleResultEntity.getAvatar().equals("")) {
            holder.healthDynamicPortrait.setImageResource(R.drawable.default_portrait);
        } else {
            ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(), holder.healthDynamicPortrait, ImageLoadUtil.getDefaultOptions());
        }
        holder.healthDynamicPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityDetailItem.class);
                intent.putExtra("type", "contacts_detail");
                // The contact detail screen receives the poster's id as a String extra under "id".
                intent.putExtra("id", "" + titleResultEntity.getId());
                context.startActivity(intent);
            }
        });
        //姓名部分的处理
        holder.userName.setText(titleResultEntity.getName());
        // RStatus 1 adds the platform badge on the right of the name. Any other value clears the
        // drawables, which also removes a badge left on a recycled row.
        if (titleResultEntity.getRStatus() == 1) {
            holder.userName.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.pingtai_renzheng), null);
        } else {
            holder.userName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        //自我介绍部分的处理
        holder.companyName.setText(titleResultEntity.getCompanyName());
        holder.position.setText(titleResultEntity.getPosition());
        holder.relation.setText(titleResultEntity.getRelation());
        if (titleResultEntity.getPosition().equals("")) {
            holder.lineUp.setVisibility(View.GONE);
        } else {
            holder.lineUp.setVisibility(View.VISIBLE);
        }
        // An empty DType hides the level. Otherwise the level text is DType followed directly by
        // DLevel, with no separator.
        if (titleResultEntity.getDType().equals("")) {
            holder.dietitianLevel.setVisibility(View.GONE);
            holder.lineDown.setVisibility(View.GONE);
        } else {
            holder.dietitianLevel.setVisibility(View.VISIBLE);
            holder.dietitianLevel.setText(titleResultEntity.getDType() + titleResultEntity.getDLevel());
        }
        if (titleResultEntity.getDStatus() == 1) {
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.zige_renzheng), null);
        } else {
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (titleResultEntity.getRelation().equals("")) {
            holder.lineDown.setVisibility(View.GONE);
            holder.relation.setVisibility(View.GONE);
        } else {
            holder.lineDown.setVisibility(View.VISIBLE);
            holder.relation.setVisibility(View.VISIBLE);
        }
        // This check decides the final visibility of lineDown and overrides the two blocks above.
        // The separator shows only when both relation and DType are non-empty; for example, a
        // non-empty relation with an empty DType leaves it GONE.
        if (titleResultEntity.getRelation().equals("") || titleResultEntity.getDType().equals("")) {
            holder.lineDown.setVisibility(View.GONE);
        } else {
            holder.lineDown.setVisibility(View.VISIBLE);
        }

        //动态及图片部位的处理
        holder.tvContent.setText(noUserBean.getMessage());
        // Counts are read from the parallel lists rather than the bean, because the praise
        // callbacks update only the lists.
        holder.tvZan.setText("" + String.valueOf(praiseNumListAll.get(position)));
        holder.tvComment.setText("" + String.valueOf(commentNumListAll.get(position)));
        holder.tvShare.setText("" + String.valueOf(shareNumListAll.get(position)));

        // Only a non-null, non-empty getUrlList is split. "".split(",") would yield one empty
        // element, so the isEmpty check, not the array length, hides the grid when there are no
        // images. For example, "a,b" gives 2 images.
        if (!TextUtils.isEmpty(noUserBean.getUrlList())) {
            final String[] urls = noUserBean.getUrlList().split(",");
            if (urls != null && urls.length > 0) {
                holder.healthDynamicGridView.setVisibility(View.VISIBLE);
                // Each row gets a new grid adapter with the post's scale and URL array. Tapping
                // grid item n opens the image pager at index n of the same array.
                holder.healthDynamicGridView.setAdapter(new DynamicGridAdapter(noUserBean.getScale(), urls, context));
                holder.healthDynamicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        imageBrower(position, urls);
                    }
                });
            } else {
                holder.healthDynamicGridView.setVisibility(View.GONE);
            }
        } else {
            holder.healthDynamicGridView.setVisibility(View.GONE);
        }

        deleteFreeSpace(position, holder);
        // The praise button's selected state follows the bean flag: 0 is unselected, and any other
        // value is selected.
        if (noUserBean.getIs_praises() == 0) {
            holder.tvZan.setSelected(false);
        } else {
            holder.tvZan.setSelected(true);
        }
        // One MyOnClickComment is made per bind and shared by the comment button and the comment
        // spans set in setComments, so both a reply and a new comment refresh this row's holder.
        MyOnClickComment onClickComment = new MyOnClickComment(holder, noUserBean, position);
        // The praise button uses the constructor without a comment handler. onClick routes by view
        // id, so each button only uses the fields its own branch needs.
        holder.tvZan.setOnClickListener(new MyClickListenr(holder, noUserBean, position));
        holder.tvComment.setOnClickListener(new MyClickListenr(holder, noUserBean, onClickComment, position));
        holder.tvShare.setOnClickListener(new MyClickListenr(holder, noUserBean, onClickComment, position));


        // A null or empty praise list hides the praise line; otherwise HandleSpannable fills it
        // from the users in the list.
        if (praiseListAll.get(position) != null && praiseListAll.get(position).size() > 0) {
            HandleSpannable.setLikeUsers(holder.healthyDynamicZan, praiseListAll.get(position), 1, 3);
        } else {
            holder.healthyDynamicZan.setVisibility(View.GONE);
        }
        if (shareListAll.get(position) != null && shareListAll.get(position).size() > 0) {
            HandleSpannable.setShareUsers(holder.healthyDynamicShare, shareListAll.get(position), 0);
        } else {
            holder.healthyDynamicShare.setVisibility(View.GONE);
        }

        setComments(holder, onClickComment, position);
        // The delete button shows only when the poster's id equals the stored current-user id.
        if (noUserBean.getUser_id() == ShareUtils.getInt(ShareUtils.MYSELF_UID, 0)) {
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDynamic(noUserBean, position);
            }
        });
        return convertView;
    }

    /**
     * 删除自己发布的动态，失败时刷新token后重试
     */
    private void deleteDynamic(final DynamicNoUserInfo.DynamicNoUserBean noUserBean, final int position) {
        // The delete runs only when the device reports a connection and the retry counter is at
        // most 3.
        if (!DeviceUtil.deviceConnect(context)) {
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
        } else if (deleteDynamic > 3) {
            ToastUtil.show(context, "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(context, ActivityLogin.class);
            ActivityHandover.startActivity(context, intent);
            context.finish();
        } else {
            progress_bar.setVisibility(View.VISIBLE);
            // Sends a DELETE to SOCIAL_DYNAMIC_PRAISE followed by the post id, with the stored
            // social token.
            AsyncHttpUtil.doTokenDelete(context, UrlUtils.SOCIAL_DYNAMIC_PRAISE + noUserBean.getId(), ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // On failure the child token is refreshed and the delete is sent again. If the
                    // refresh fails, the progress bar is hidden and an error toast is shown.
                    UrlUtils.getChildToken(context, 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            progress_bar.setVisibility(View.GONE);
                            ToastUtil.show(context, "删除动态失败，请重试");
                            LogUtilsHxkj.e("zs", "-------首页动态------删除动态失败");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            deleteDynamic(noUserBean, position);
                            // The increment runs after the new request has only been queued, so
                            // that request was checked against the old counter value.
                            deleteDynamic++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    UrlUtils.saveToken(headers, 0);
                    // Removes the row at the captured position from noUserList and from each
                    // parallel list, keeping the indices aligned. loadedCount then drops by one,
                    // so setNoUserList keeps building from the right index.
                    noUserList.remove(position);
                    praiseListAll.remove(position);
                    praiseNumListAll.remove(position);
                    isPraiseListAll.remove(position);
                    commentNumListAll.remove(position);
                    commentListAll.remove(position);
                    shareNumListAll.remove(position);
                    shareListAll.remove(position);
                    loadedCount--;
                    // A success resets the counter, so a later delete again gets its full retry
                    // allowance.
                    deleteDynamic = 1;
                    notifyDataSetChanged();
                    progress_bar.setVisibility(View.GONE);
                    ToastUtil.show(context, "删除成功");
                    LogUtilsHxkj.e("zs", "-------首页动态------删除动态成功");
                }
            });
        }
    }

    /**
     * Shows the shared praise/share/comment box when the row has comments, or has praises but no
     * shares; otherwise it hides the box. Examples: 2 praises, 0 shares and 0 comments shows it; 2
     * praises, 1 share and 0 comments hides it; 0 praises, 1 share and 1 comment shows it.
     */
    private void deleteFreeSpace(final int position, ViewHolder holder) {

        if (((praiseListAll.get(position) != null && praiseListAll.get(position).size() > 0) && !(shareListAll.get(position) != null && shareListAll.get(position).size() > 0)) || (commentListAll.get(position) != null && commentListAll.get(position).size() > 0)) {
            holder.sharePraiseComment.setVisibility(View.VISIBLE);
        } else {
            holder.sharePraiseComment.setVisibility(View.GONE);
        }
    }

    /**
     * 设置评论的内容
     */
    private void setComments(final ViewHolder holder, MyOnClickComment onClickComment, int position) {
        // Branches on the number of comments held locally. With 0 all three lines are hidden, with
        // 1 or 2 that many lines are filled, and with 3 or more the first three in list order are
        // filled. Comments that sendComment appends after the third are not shown here.
        if (commentListAll.get(position).size() == 1) {
            HandleSpannable.setFirstComment(holder.commentFirst, commentListAll.get(position).get(0), onClickComment);
            holder.commentFirst.setVisibility(View.VISIBLE);
            holder.commentSecond.setVisibility(View.GONE);
            holder.commentThird.setVisibility(View.GONE);
        } else if (commentListAll.get(position).size() == 2) {
            HandleSpannable.setFirstComment(holder.commentFirst, commentListAll.get(position).get(0), onClickComment);
            HandleSpannable.setFirstComment(holder.commentSecond, commentListAll.get(position).get(1), onClickComment);
            holder.commentFirst.setVisibility(View.VISIBLE);
            holder.commentSecond.setVisibility(View.VISIBLE);
            holder.commentThird.setVisibility(View.GONE);
        } else if (commentListAll.get(position).size() == 0) {
            holder.commentFirst.setVisibility(View.GONE);
            holder.commentSecond.setVisibility(View.GONE);
            holder.commentThird.setVisibility(View.GONE);
        } else {    //评论三条及以上，显示三条
            HandleSpannable.setFirstComment(holder.commentFirst, commentListAll.get(position).get(0), onClickComment);
            HandleSpannable.setFirstComment(holder.commentSecond, commentListAll.get(position).get(1), onClickComment);
            HandleSpannable.setFirstComment(holder.commentThird, commentListAll.get(position).get(2), onClickComment);
            holder.commentFirst.setVisibility(View.VISIBLE);
            holder.commentSecond.setVisibility(View.VISIBLE);
            holder.commentThird.setVisibility(View.VISIBLE);
        }
        // The "view all" line uses the count field, not the list size. For example, a count of 5
        // shows "点击查看所有的5条评论", while a count of 3 hides the line.
        if (commentNumListAll.get(position) > 3) {
            holder.tvMoreComment.setVisibility(View.VISIBLE);
            holder.tvMoreComment.setText("点击查看所有的" + String.valueOf(commentNumListAll.get(position)) + "条评论");
        } else {
            holder.tvMoreComment.setVisibility(View.GONE);
        }
        // The comment count text is set here as well, so it updates after a sent comment without a
        // full rebind.
        holder.tvComment.setText("" + String.valueOf(commentNumListAll.get(position)));
    }


    /**
     * 点赞，失败时刷新token后重试
     */
    private void givePraise(final ViewHolder holder, final DynamicNoUserInfo.DynamicNoUserBean noUserBean, final int position, final GivePraiseListener listener) {
        // Nothing happens when the row's bean is already marked praised. getDataTimes is this
        // method's retry counter and follows the same trace as in deleteDynamic: at most four
        // sends, then login.
        if (!DeviceUtil.deviceConnect(context)) {
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
        } else if (noUserList.get(position).getIs_praises() == 1) {
        } else if (getDataTimes > 3) {
            ToastUtil.show(context, "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(context, ActivityLogin.class);
            ActivityHandover.startActivity(context, intent);
            context.finish();
        } else {
            // POSTs empty parameters to the post's "/praises" URL with the stored social token.
            AsyncHttpUtil.doTokenPost(context, UrlUtils.SOCIAL_DYNAMIC_PRAISE + noUserBean.getId() + "/praises", new RequestParams(), ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "-------首页动态------点赞失败===" + responseString);
                    // On failure the token is refreshed and the praise is sent again. A failed
                    // refresh is only logged, with no toast and no change to the row.
                    UrlUtils.getChildToken(context, 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "-------首页动态------点赞再次失败");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            givePraise(holder, noUserBean, position, listener);
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    UrlUtils.saveToken(headers, 0);
                    getDataTimes = 1;
                    noUserList.get(position).setIs_praises(1);
                    // The current user is put at the front unless already first, so the user is
                    // not listed twice. The count still goes up by one either way.
                    if (praiseListAll.get(position).size() == 0 || praiseListAll.get(position).get(0).getId() != ShareUtils.getInt(ShareUtils.MYSELF_UID, 0)) {
                        praiseListAll.get(position).add(0, nameResultMap.get(ShareUtils.getInt(ShareUtils.MYSELF_UID, 0)));
                    }
                    praiseNumListAll.set(position, praiseNumListAll.get(position) + 1);
                    isPraiseListAll.set(position, 1);
                    deleteFreeSpace(position, holder);
                    LogUtilsHxkj.e("zs", "-------首页动态------点赞成功");
                    // The listener runs after all lists are updated, so handleZan reads the new
                    // count and praise list.
                    listener.onGivePraiseSuccess();
                }
            });
        }
    }

    private interface GivePraiseListener {
        void onGivePraiseSuccess();
    }


    private void deletePraise(final ViewHolder holder, final DynamicNoUserInfo.DynamicNoUserBean noUserBean, final int position, final DeletePraiseListener listener) {
        // Mirrors givePraise: nothing happens when the bean is not praised, a DELETE goes to the
        // same "/praises" URL, and deletePraise serves as the retry counter.
        if (!DeviceUtil.deviceConnect(context)) {
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
        } else if (noUserList.get(position).getIs_praises() == 0) {

        } else if (deletePraise > 3) {
            ToastUtil.show(context, "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(context, ActivityLogin.class);
            ActivityHandover.startActivity(context, intent);
            context.finish();
        } else {
            AsyncHttpUtil.doTokenDelete(context, UrlUtils.SOCIAL_DYNAMIC_PRAISE + noUserBean.getId() + "/praises", ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    UrlUtils.getChildToken(context, 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "-------首页动态------取消点赞失败");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            deletePraise(holder, noUserBean, position, listener);
                            deletePraise++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    UrlUtils.saveToken(headers, 0);
                    deletePraise = 1;
                    noUserList.get(position).setIs_praises(0);
                    // Only an entry at index 0 that matches the current user is removed, which is
                    // where givePraise puts it. If the user appears elsewhere in the list, the
                    // entry stays, while the count still drops by one.
                    if (praiseListAll.get(position).size() > 0 && praiseListAll.get(position).get(0).getId() == ShareUtils.getInt(ShareUtils.MYSELF_UID, 0)) {
                        praiseListAll.get(position).remove(0);
                    }
                    praiseNumListAll.set(position, praiseNumListAll.get(position) - 1);
                    isPraiseListAll.set(position, 0);
                    deleteFreeSpace(position, holder);
                    LogUtilsHxkj.e("zs", "-------首页动态------取消点赞成功");
                    listener.onDeletePraiseSuccess();
                }
            });
        }
    }

    private interface DeletePraiseListener {
        void onDeletePraiseSuccess();
    }

    public ArrayList<UserInfo.TitleResultEntity> getTitleResultList() {
        return titleResultList;
    }

    /**
     * Adds or replaces profiles by id in titleResultMap. Entries from earlier lists stay, so rows
     * whose posters are absent from the new list can still be drawn.
     */
    public void setTitleResultList(ArrayList<UserInfo.TitleResultEntity> titleResultList) {
        this.titleResultList = titleResultList;
        if (titleResultList != null) {
            for (UserInfo.TitleResultEntity bean : titleResultList) {
                titleResultMap.put(bean.getId(), bean);
                LogUtilsHxkj.e("zs", "TitleID==" + bean.getId());
            }
        }
    }

    public ArrayList<UserInfo.NameResultEntity> getNameResultList() {
        return nameResultList;
    }

    /**
     * Same merge rule as setTitleResultList, for names. The current user's entry survives unless
     * the new list has the same id.
     */
    public void setNameResultList(ArrayList<UserInfo.NameResultEntity> nameResultList) {
        this.nameResultList = nameResultList;
        if (nameResultList != null) {
            for (UserInfo.NameResultEntity bean : nameResultList) {
                nameResultMap.put(bean.getId(), bean);
                LogUtilsHxkj.e("zs", "NameID==" + bean.getId());
            }
        }
    }

    public ArrayList<DynamicNoUserInfo.DynamicNoUserBean> getNoUserList() {
        return noUserList;
    }

    /**
     * Precondition: the new list must keep the rows that are already loaded at the same indices
     * and only add rows after them, because derived lists are built only from loadedCount on. For
     * example, with loadedCount 10 and a new size of 20, rows 10 to 19 are added and loadedCount
     * ends at 20. This method does not notify the list view itself.
     */
    public void setNoUserList(ArrayList<DynamicNoUserInfo.DynamicNoUserBean> noUserList) {
        this.noUserList = noUserList;
        for (int i = this.loadedCount; i < noUserList.size(); i++) {
            ArrayList<UserInfo.NameResultEntity> praiseList = new ArrayList<>();
            ArrayList<UserInfo.NameResultEntity> shareList = new ArrayList<>();
            ArrayList<DynamicComment> commentList = new ArrayList<>();
            ArrayList<DynamicNoUserInfo.DynamicNoUserBean.PraisesEntity> praisesUserList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.PraisesEntity>) noUserList.get(i).getPraises();
            ArrayList<DynamicNoUserInfo.DynamicNoUserBean.CommentsEntity> commentsUserList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.CommentsEntity>) noUserList.get(i).getComments();
            ArrayList<DynamicNoUserInfo.DynamicNoUserBean.SharesEntity> sharesUserList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.SharesEntity>) noUserList.get(i).getShares();
            for (DynamicNoUserInfo.DynamicNoUserBean.PraisesEntity bean : praisesUserList) {
                praiseList.add(nameResultMap.get(bean.getUser_id()));
            }
            for (DynamicNoUserInfo.DynamicNoUserBean.SharesEntity bean : sharesUserList) {
                shareList.add(nameResultMap.get(bean.getUser_id()));
            }
            for (DynamicNoUserInfo.DynamicNoUserBean.CommentsEntity bean : commentsUserList) {
                DynamicComment dynamicComment = new DynamicComment();
                dynamicComment.setName(nameResultMap.get(bean.getUser_id()));
                dynamicComment.setToName(nameResultMap.get(bean.getReply_id()));
                dynamicComment.setContent(bean.getMessage());
                commentList.add(dynamicComment);
            }
            praiseListAll.add(praiseList);
            shareListAll.add(shareList);
            commentListAll.add(commentList);
            praiseNumListAll.add(noUserList.get(i).getPraiseNum());
            shareNumListAll.add(noUserList.get(i).getShareNum());
            commentNumListAll.add(noUserList.get(i).getCommentNum());
            isPraiseListAll.add(noUserList.get(i).getIs_praises());
            loadedCount++;
        }
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the fields in the constructor from the row
     * view's ids, and getView keeps the holder in the row view's tag.
     */
    class ViewHolder {
        @Bind(R.id.health_dynamic_portrait)
        ImageView healthDynamicPortrait;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.health_dynamic_gridView)
        DynamicGridView healthDynamicGridView;
        @Bind(R.id.tv_share)
        TextView tvShare;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_zan)
        TextView tvZan;
        @Bind(R.id.tv_share1)
        TextView tvShare1;
        @Bind(R.id.tv_comment1)
        TextView tvComment1;
        @Bind(R.id.tv_view_zan)
        TextView tvViewZan;
        @Bind(R.id.healthy_dynamic_zan)
        TextView healthyDynamicZan;
        @Bind(R.id.healthy_dynamic_share)
        TextView healthyDynamicShare;
        @Bind(R.id.comment_first)
        TextView commentFirst;
        @Bind(R.id.comment_second)
        TextView commentSecond;
        @Bind(R.id.comment_third)
        TextView commentThird;
        @Bind(R.id.tv_more_comment)
        TextView tvMoreComment;
        @Bind(R.id.company_name)
        TextView companyName;
        @Bind(R.id.relation)
        TextView relation;
        @Bind(R.id.dietitian_level)
        TextView dietitianLevel;
        @Bind(R.id.position)
        TextView position;
        @Bind(R.id.line_up)
        View lineUp;
        @Bind(R.id.line_down)
        View lineDown;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.share_praise_comment)
        LinearLayout sharePraiseComment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Click listener for a row's praise, comment and share buttons; onClick picks the action by
     * the id of the view that was clicked.
     */
    class MyClickListenr implements View.OnClickListener {
        ViewHolder viewHolder;
        DynamicNoUserInfo.DynamicNoUserBean noUserBean;
        MyOnClickComment onClickComment;
        int position;

        /**
         * This constructor leaves position at 0 and onClickComment null.
         */
        public MyClickListenr(ViewHolder viewHolder, DynamicNoUserInfo.DynamicNoUserBean noUserBean) {
            this.viewHolder = viewHolder;
            this.noUserBean = noUserBean;
        }

        public MyClickListenr(ViewHolder viewHolder, DynamicNoUserInfo.DynamicNoUserBean noUserBean, MyOnClickComment onClickComment, int position) {
            this.viewHolder = viewHolder;
            this.noUserBean = noUserBean;
            this.onClickComment = onClickComment;
            this.position = position;
        }

        public MyClickListenr(ViewHolder viewHolder, DynamicNoUserInfo.DynamicNoUserBean noUserBean, int position) {
            this.viewHolder = viewHolder;
            this.noUserBean = noUserBean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_share:
                    handleShare();
                    break;
                case R.id.tv_comment:
                    handleComment(viewHolder, noUserBean, onClickComment, position);
                    break;
                case R.id.tv_zan:
                    handleZan(viewHolder, noUserBean, position);
                    break;
                default:
                    break;
            }
        }

        /**
         * 未点赞时点赞，已点赞时取消点赞
         */
        private void handleZan(final ViewHolder viewHolder, DynamicNoUserInfo.DynamicNoUserBean noUserBean, final int position) {
            // Chooses by the bean's is_praises flag: 0 sends a praise, and any other value sends
            // an unpraise. Each success callback sets the count text, the selected state and the
            // praise line from the lists that the request just updated.
            if (noUserList.get(position).getIs_praises() == 0) {
                givePraise(viewHolder, noUserBean, position, new GivePraiseListener() {
                    @Override
                    public void onGivePraiseSuccess() {
                        viewHolder.tvZan.setText(praiseNumListAll.get(position).toString());
                        viewHolder.tvZan.setSelected(true);
                        HandleSpannable.setLikeUsers(viewHolder.healthyDynamicZan, praiseListAll.get(position), 1, 4);

                        //点赞底部动画
                        showAnima(viewHolder);
                    }
                });
            } else {
                deletePraise(viewHolder, noUserBean, position, new DeletePraiseListener() {
                    @Override
                    public void onDeletePraiseSuccess() {
                        viewHolder.tvZan.setText(praiseNumListAll.get(position).toString());
                        viewHolder.tvZan.setSelected(false);
                        HandleSpannable.setLikeUsers(viewHolder.healthyDynamicZan, praiseListAll.get(position), 1, 3);
                        ToastUtil.show(HXKJApplication.getContext(), "已取消赞");
                    }
                });
            }
        }

        /**
         * Shows a confirm dialog with a title and a note; each of the two buttons shows a short
         * toast and then closes the dialog.
         */
        private void handleShare() {
            DialogTools.getAlertDialog(context, "确定分享到朋友圈吗？", "注：分享到朋友圈或指定好友，会扩大化宣传范围。", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ToastUtil.show(HXKJApplication.getContext(), "确认");
                    dialog.dismiss();
                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ToastUtil.show(HXKJApplication.getContext(), "取消");
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Handles a tap on a comment to reply to its author. onClickComment points back to this
     * instance so the send handler can pass it on to sendComment and then setComments.
     */
    class MyOnClickComment implements OnClickComment {
        MyOnClickComment onClickComment;
        DynamicNoUserInfo.DynamicNoUserBean noUserBean;
        int position;
        ViewHolder holder;

        public MyOnClickComment(ViewHolder holder, DynamicNoUserInfo.DynamicNoUserBean noUserBean, int position) {
            this.holder = holder;
            this.noUserBean = noUserBean;
            this.position = position;
            onClickComment = this;
        }

        @Override
        public void onComment(final int reply_id) {
            // Opens the shared comment bar and the keyboard, with a hint of "@" followed by the
            // author's name. nameResultMap must contain reply_id, because the name is read without
            // a null check.
            layout_comment_input.setVisibility(View.VISIBLE);
            activity_main_publish_iv.setVisibility(View.GONE);
            ll_activity_main_bottom.setVisibility(View.GONE);
            Utils.openInputMethod(HXKJApplication.getContext(), input);
            input.setHint("@" + nameResultMap.get(reply_id).getName());
            // The back and send listeners on the shared bar are replaced on each open, so only the
            // target opened most recently receives the typed text.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_activity_main_bottom.setVisibility(View.VISIBLE);
                    layout_comment_input.setVisibility(View.GONE);
                    activity_main_publish_iv.setVisibility(View.VISIBLE);
                    Utils.closeInputMethod(context);
                }
            });
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = input.getText().toString();
                    // Empty text is only logged. In both branches the bar then closes, the bottom
                    // menu and publish button come back, and the keyboard closes.
                    if (((content == null) || content.equals(""))) {
                        LogUtilsHxkj.e("zs", content);
                    } else {
                        sendComment(noUserBean, content, reply_id, holder, onClickComment, position);
                        // The input is cleared as soon as the request is queued, so the text is
                        // gone even if the send later fails.
                        input.setText("");
                    }
                    ll_activity_main_bottom.setVisibility(View.VISIBLE);
                    layout_comment_input.setVisibility(View.GONE);
                    activity_main_publish_iv.setVisibility(View.VISIBLE);
                    Utils.closeInputMethod(context);
                }
            });
        }
    }

    private void handleComment(final ViewHolder holder, final DynamicNoUserInfo.DynamicNoUserBean noUserBean, final MyOnClickComment onClickComment, final int postion) {
        // Same flow as MyOnClickComment.onComment, for a new top-level comment: the hint is
        // "发表评论..." and reply_id is 0.
        layout_comment_input.setVisibility(View.VISIBLE);
        activity_main_publish_iv.setVisibility(View.GONE);
        ll_activity_main_bottom.setVisibility(View.GONE);
        Utils.openInputMethod(HXKJApplication.getContext(), input);
        input.setHint("发表评论...");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_activity_main_bottom.setVisibility(View.VISIBLE);
                layout_comment_input.setVisibility(View.GONE);
                activity_main_publish_iv.setVisibility(View.VISIBLE);
                Utils.closeInputMethod((ActivityTabJkq) context);
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString();
                if (((content == null) || content.equals(""))) {
                    LogUtilsHxkj.e("zs", content);
                } else {
                    sendComment(noUserBean, content, 0, holder, onClickComment, postion);
                    input.setText("");

                }
                ll_activity_main_bottom.setVisibility(View.VISIBLE);
                layout_comment_input.setVisibility(View.GONE);
                activity_main_publish_iv.setVisibility(View.VISIBLE);
                Utils.closeInputMethod((ActivityTabJkq) context);
            }
        });
    }

    /**
     * POSTs message and reply_id to the post's "/comments" URL. The sendComment counter follows
     * the same trace as deleteDynamic. The progress bar shows during the request and is hidden on
     * success, on a parse error, or when the token refresh fails.
     */
    private void sendComment(final DynamicNoUserInfo.DynamicNoUserBean noUserBean, final String message, final int reply_id, final ViewHolder holder, final MyOnClickComment onClickComment, final int position) {
        if (!DeviceUtil.deviceConnect(context)) {
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
        } else if (sendComment > 3) {
            ToastUtil.show(context, "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(context, ActivityLogin.class);
            ActivityHandover.startActivity(context, intent);
            context.finish();
        } else {
            progress_bar.setVisibility(View.VISIBLE);
            RequestParams params = new RequestParams();
            params.add("message", message);
            params.put("reply_id", reply_id);
            AsyncHttpUtil.doTokenPost(context, UrlUtils.SOCIAL_DYNAMIC_PRAISE + noUserBean.getId() + "/comments", params, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----首页动态评论---发表评论失败" + responseString);
                    UrlUtils.getChildToken(context, 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            progress_bar.setVisibility(View.GONE);
                            ToastUtil.show(context, "评论发表失败，请重试");
                            LogUtilsHxkj.e("zs", "-------首页动态------发表评论再次失败" + responseString);
                        }

                        @Override
                        public void onGetChildSuccess() {
                            sendComment(noUserBean, message, reply_id, holder, onClickComment, position);
                            sendComment++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        UrlUtils.saveToken(headers, 0);
                        LogUtilsHxkj.e("zs", "-------首页动态------发表评论成功==" + message);
                        sendComment = 1;
                        // The new comment is built from the server's response data rather than
                        // from the typed text, so the author, target and message shown are the
                        // ones the server returned.
                        DynamicCommentsBack dynamicCommentsBack = JsonParseUtil.parseBean(responseString, DynamicCommentsBack.class);
                        DynamicComment comment = new DynamicComment();
                        comment.setName(nameResultMap.get(dynamicCommentsBack.getData().getUser_id()));
                        comment.setToName(nameResultMap.get(dynamicCommentsBack.getData().getReply_id()));
                        comment.setContent(dynamicCommentsBack.getData().getMessage());
                        // The comment is appended and the count rises by one in both the parallel
                        // list and the bean. setComments and deleteFreeSpace then redraw this
                        // holder without a full rebind.
                        commentListAll.get(position).add(comment);
                        Integer commentNum = commentNumListAll.get(position);
                        commentNum = commentNum + 1;
                        commentNumListAll.set(position, commentNum);
                        noUserList.get(position).setCommentNum(noUserList.get(position).getCommentNum() + 1);
                        setComments(holder, onClickComment, position);
                        deleteFreeSpace(position, holder);
                        progress_bar.setVisibility(View.GONE);
                        ToastUtil.show(context, "评论成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        progress_bar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void showAnima(final ViewHolder viewHolder) {
        // The view moves up by twice its own height, since the end Y is -2.0 relative to self, and
        // fades from fully opaque to clear.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -2.0f);
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        final AnimationSet set = new AnimationSet(true);
        set.setDuration(1500);
        // Both animations run for 1500 ms, and fillAfter keeps the end state. The end listener
        // then sets the view INVISIBLE.
        set.setFillAfter(true);
        set.addAnimation(ta);
        set.addAnimation(aa);
        // The animation is skipped while another one is still running on any row.
        if (!isAnimation) {
            viewHolder.tvViewZan.startAnimation(set);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    viewHolder.tvViewZan.setVisibility(View.VISIBLE);
                    isAnimation = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimation = false;
                    viewHolder.tvViewZan.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private String getUserName() {
        return "示例用户";
    }

    /**
     * @param pos           图片在gridView中的位置
     * @param imageThumbUrl 原图的URL地址
     */
    private void imageBrower(int pos, String[] imageThumbUrl) {
        Intent intent = new Intent(context, ActivityImagePager.class);
        // ActivityImagePager receives the whole URL array under "image_urls" and the starting
        // index under "image_index".
        intent.putExtra("image_urls", imageThumbUrl);
        intent.putExtra("image_index", pos);
        context.startActivity(intent);
    }

}
