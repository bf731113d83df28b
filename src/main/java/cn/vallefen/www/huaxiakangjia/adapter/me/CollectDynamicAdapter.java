/*
 * Shows a list of collected posts, each drawn from noUserList and paired with author details
 * looked up by user id in titleResultMap. Praise, share and comment counts and the praise state
 * are kept in four lists indexed by row position. The constructor fills them and setNoUserList
 * appends to them. Praise and comment taps send token-authenticated requests, update those lists
 * and the post only after the server succeeds, and then redraw the tapped row. A failed request
 * refreshes the token and repeats itself until a counter passes three, which clears the stored
 * account token and opens the login screen. The activity passed in must be an ActivityClickButton,
 * whose progress bar and comment bar widgets the adapter drives directly.
 */
package cn.vallefen.www.huaxiakangjia.adapter.me;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityImagePager;
import cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic.DynamicGridAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.social.DynamicNoUserInfo;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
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

public class CollectDynamicAdapter extends BaseAdapter {
	/**
	 * Row source; getCount, getItem and getView all read it by position, and setNoUserList swaps
	 * in a new list.
	 */
	private ArrayList<DynamicNoUserInfo.DynamicNoUserBean> noUserList = new ArrayList<DynamicNoUserInfo.DynamicNoUserBean>();
	private ArrayList<UserInfo.TitleResultEntity> titleResultList = new ArrayList<>();
	/**
	 * Keyed by each author entity's id; getView looks rows up by the post's user_id, and a later
	 * entity with an id already present replaces the earlier one.
	 */
	private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap = new HashMap<>();
	/**
	 * This list and the next three run parallel to noUserList; index i holds row i's values, and
	 * getView shows counts from these lists rather than from the post objects.
	 */
	ArrayList<Integer> praiseNumListAll = new ArrayList<Integer>();
	ArrayList<Integer> isPraiseListAll = new ArrayList<Integer>();
	ArrayList<Integer> shareNumListAll = new ArrayList<Integer>();
	ArrayList<Integer> commentNumListAll =  new ArrayList<Integer>();
	ActivityClickButton context;
	/**
	 * When true, tapping a row's portrait opens that author's detail screen.
	 */
	boolean isClicked;
    /**
     * Shared by every row, so while one praise animation runs, a praise on another row starts no
     * new one.
     */
    boolean isAnimtion = false;
    /**
     * Number of leading positions whose counts are already stored in the four parallel lists.
     */
    int showCount;
    RelativeLayout progress_bar;
    /**
     * Attempts count for each request kind; each starts at 1, is raised per retry and goes back to
     * 1 after any success.
     */
    private int givePraiseTimes = 1;
    private int deletePraiseTimes = 1;
    private int sendCommentTimes = 1;

	/**
	 * The cast to ActivityClickButton throws ClassCastException for any other activity, which the
	 * adapter needs for its progress bar and comment widgets.
	 */
	public CollectDynamicAdapter(boolean isClicked, ArrayList<DynamicNoUserInfo.DynamicNoUserBean> noUserList, ArrayList<UserInfo.TitleResultEntity> titleResultList, Activity context) {
		this.context = (ActivityClickButton) context;
		this.noUserList = noUserList;
		this.isClicked = isClicked;
        // Starts at the number of entries copied below, so setNoUserList treats those indices as
        // already present.
        showCount = noUserList.size();
        progress_bar = this.context.progressBar;
        this.titleResultList = titleResultList;
        // A null author list leaves the map empty rather than failing.
        if(titleResultList!=null){
            for(UserInfo.TitleResultEntity entity:titleResultList){
                titleResultMap.put(entity.getId(),entity);
                LogUtilsHxkj.e("zs", "TitleID=="+entity.getId());
            }
        }
        // Copies the counts in list order, so index i of each parallel list matches row i.
        for(int i = 0;i<noUserList.size();i++) {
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A row view is inflated only when no recycled one is given; the holder is kept in the
		// view's tag so reuse skips the id lookups.
		if (convertView == null) {
			convertView = View.inflate(HXKJApplication.getContext(),
					R.layout.item_my_dynamic, null);
            holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        final DynamicNoUserInfo.DynamicNoUserBean noUserBean = noUserList.get(position);
        // Looks up by the post's user_id in the map built from author ids.
        final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(noUserBean.getUser_id());
        // An empty avatar string shows the bundled default portrait instead of loading an image.
        if(titleResultEntity.getAvatar().equals("")){
            holder.healthDynamicPortrait.setImageResource(R.drawable.default_portrait);
        }else{
            ImageLoadUtil.displayImage(HXKJApplication.getContext(),titleResultEntity.getAvatar(),holder.healthDynamicPortrait,ImageLoadUtil.getDefaultOptions());
        }
        if(isClicked){
            holder.healthDynamicPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the author's id as a string together with the type "contacts_detail".
                    Intent intent = new Intent(context,ActivityDetailItem.class);
                    intent.putExtra("type", "contacts_detail");
                    intent.putExtra("id", ""+titleResultEntity.getId());
                    context.startActivity(intent);
                }
            });
        }
        holder.userName.setText(titleResultEntity.getName());
        // RStatus 1 puts a badge to the right of the name; any other value clears the drawables,
        // which matters for a recycled row that had one.
        if(titleResultEntity.getRStatus()==1){
            holder.userName.setCompoundDrawablesWithIntrinsicBounds(null,null,CommonUtils.getDrawable(R.drawable.pingtai_renzheng),null);
        }else{
            holder.userName.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        holder.companyName.setText(titleResultEntity.getCompanyName());
        holder.position.setText(titleResultEntity.getPosition());
        holder.relation.setText(titleResultEntity.getRelation());
        //根据有无职务、营养师类型和关系决定分隔线的显示
        if(titleResultEntity.getPosition().equals("")){
            holder.lineUp.setVisibility(View.GONE);
        }else{
            holder.lineUp.setVisibility(View.VISIBLE);
        }
        // The lineDown settings in this and the next branch are overwritten further down;
        // lineDown's final state comes only from the combined check below.
        if(titleResultEntity.getDType().equals("")){
            holder.dietitianLevel.setVisibility(View.GONE);
            holder.lineDown.setVisibility(View.GONE);
        }else{
            holder.dietitianLevel.setVisibility(View.VISIBLE);
            // The text is DType followed directly by DLevel.
            holder.dietitianLevel.setText(titleResultEntity.getDType()+titleResultEntity.getDLevel());
        }
        if(titleResultEntity.getDStatus()==1){
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null,null,CommonUtils.getDrawable(R.drawable.zige_renzheng),null);
        }else{
            holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        if(titleResultEntity.getRelation().equals("")){
            holder.lineDown.setVisibility(View.GONE);
            holder.relation.setVisibility(View.GONE);
        }else{
            holder.lineDown.setVisibility(View.VISIBLE);
            holder.relation.setVisibility(View.VISIBLE);
        }
        // The lower separator shows only when both relation and DType are non-empty; for example
        // relation "a" with DType "" gives GONE.
        if(!titleResultEntity.getRelation().equals("")&&!titleResultEntity.getDType().equals("")){
            holder.lineDown.setVisibility(View.VISIBLE);
        }else{
            holder.lineDown.setVisibility(View.GONE);
        }
        holder.tvContent.setText(noUserBean.getMessage());
        // 设置点赞数
        holder.tvZan.setText(""
                + String.valueOf(praiseNumListAll.get(position)));
        // 设置评论数
        holder.tvComment.setText(""
                + String.valueOf(commentNumListAll.get(position)));
        // 设置分享数
        holder.tvShare.setText(""
                + String.valueOf(shareNumListAll.get(position)));
        // The split runs after the emptiness check, so a null getUrlList() hides the grid. ""
        // would split to one empty element, which is why isEmpty gates the grid. "a,b" gives 2
        // urls.
        if(!TextUtils.isEmpty(noUserBean.getUrlList())){
            final String[] urls = noUserBean.getUrlList().split(",");
            if (urls != null && urls.length > 0) {
                holder.healthDynamicGridView.setVisibility(View.VISIBLE);
                // A new grid adapter is built on every bind, taking the post's scale and its urls.
                holder.healthDynamicGridView.setAdapter(new DynamicGridAdapter(
                        noUserBean.getScale(), urls, context));
                holder.healthDynamicGridView
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view,
                                                    int itemPosition, long id) {

                                // Passes the tapped cell's index with the whole url array so the
                                // pager can open at that image.
                                imageBrower(itemPosition, urls);
                            }
                        });
            } else {
                holder.healthDynamicGridView.setVisibility(View.GONE);
            }
        }else{
            holder.healthDynamicGridView.setVisibility(View.GONE);
        }
        // An is_praises of 0 leaves the praise view unselected; any other value selects it.
        if(noUserBean.getIs_praises()==0){
            holder.tvZan.setSelected(false);
        }else{
            holder.tvZan.setSelected(true);
        }
        // A fresh listener is made per bind, so it carries the holder and position of the row as
        // last drawn.
        holder.tvZan.setOnClickListener(new MyClickListenr(holder, noUserBean,position));
        holder.tvComment.setOnClickListener(new MyClickListenr(holder, noUserBean,position));
        holder.tvShare.setOnClickListener(new MyClickListenr(holder, noUserBean,position));
        holder.tvZan.setVisibility(View.GONE);
        holder.tvComment.setVisibility(View.GONE);
        holder.tvShare.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Routes a tap on a row's praise, comment or share view to its handler, using the holder, post
	 * and position captured when the row was bound.
	 */
	class MyClickListenr implements View.OnClickListener {
		DynamicNoUserInfo.DynamicNoUserBean noUserBean;
		ViewHolder viewHolder;
		int position;

		/**
		 * This form leaves position at its default of 0.
		 */
		public MyClickListenr(ViewHolder holder,
				DynamicNoUserInfo.DynamicNoUserBean noUserBean) {
			this.viewHolder = holder;
			this.noUserBean = noUserBean;
		}

		public MyClickListenr(ViewHolder holder,
                              DynamicNoUserInfo.DynamicNoUserBean noUserBean, int position) {
			this.viewHolder = holder;
			this.noUserBean = noUserBean;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Ids other than the three count views fall through and do nothing.
			switch (v.getId()) {
			case R.id.tv_zan:
				// 处理点赞操作
				handleZan(viewHolder, noUserBean, position);
				break;
			case R.id.tv_comment:
				// 处理评论操作
				handleComment(viewHolder, noUserBean, position);
				break;
			case R.id.tv_share:
				// 处理分享操作
				handleShare();
				break;
			}
		}

		/**
		 * Asks for confirmation; both buttons only show a toast and close the dialog, and no
		 * request is sent.
		 */
		private void handleShare() {
			DialogTools.getAlertDialog(context, "确定分享到朋友圈吗？",
					"注：分享到朋友圈或指定好友，会扩大化宣传范围。",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,
								int which) {
							ToastUtil.show(HXKJApplication.getContext(), "确认");
							dialogInterface.dismiss();
						}
					}, "取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,
								int which) {
							ToastUtil.show(HXKJApplication.getContext(), "取消");
							dialogInterface.dismiss();
						}
					}).show();
		}

		/**
		 * Picks the action from the current state in noUserList, which the request handlers
		 * update; for example state 0 gives praise, success sets it to 1, and the next tap removes
		 * the praise.
		 */
		private void handleZan(final ViewHolder viewHolder,
				DynamicNoUserInfo.DynamicNoUserBean noUserBean, final int position) {
			if (noUserList.get(position).getIs_praises() == 0) {
				givePraise(viewHolder, noUserBean, position, new GivePraiseListener() {
					@Override
					public void onGivePraiseSuccess() {
						// Runs after givePraise has already raised the stored count, so the view
						// shows the new total.
						viewHolder.tvZan.setText(praiseNumListAll.get(position).toString());
						viewHolder.tvZan.setSelected(true);
						showAnima(viewHolder);
					}
				});
			} else {
				deletePraise(viewHolder, noUserBean, position, new DeletePraiseListener() {
					@Override
					public void onDeletePraiseSuccess() {
						viewHolder.tvZan.setText(praiseNumListAll.get(position).toString());
						viewHolder.tvZan.setSelected(false);
						ToastUtil.show(HXKJApplication.getContext(), "已取消赞");

					}
				});
			}
		}
	}
	
	/**
	 * Does nothing but toast when offline; past three attempts it opens login; otherwise it posts
	 * only if the row is not already praised.
	 */
	private void givePraise(final ViewHolder holder, final DynamicNoUserInfo.DynamicNoUserBean noUserBean, final int position, final GivePraiseListener listener) {
		if(!DeviceUtil.deviceConnect(context)){
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
		}else if(givePraiseTimes > 3){
			ToastUtil.show(context, "网络有问题，请重新登陆之后再试");
			LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
			ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
			Intent intent = new Intent(context, ActivityLogin.class);
			ActivityHandover.startActivity(context, intent);
			context.finish();
		}else if(noUserList.get(position).getIs_praises()!=1){
			// Sends an empty POST to the post's praises path, authenticated with the stored social
			// token.
			AsyncHttpUtil.doTokenPost(context, UrlUtils.SOCIAL_DYNAMIC_PRAISE + noUserBean.getId() + "/praises", new RequestParams(), ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					LogUtilsHxkj.e("zs", "-------首页动态------点赞失败===" + responseString);
					// On any failure, the child token is refreshed and the whole call is repeated
					// with the same arguments, including both checks, until the counter passes
					// three and the login screen opens instead.
					UrlUtils.getChildToken(context, 0, new UrlUtils.getChildTokenListener() {
						@Override
						public void onGetChildFailure() {
							// If the token refresh itself fails, nothing is retried, the counter
							// stays as it is and the row is unchanged.
							LogUtilsHxkj.e("zs", "-------首页动态------点赞再次失败");
						}

						@Override
						public void onGetChildSuccess() {
							givePraiseTimes++;
							givePraise(holder, noUserBean, position, listener);
						}
					});
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // The new token is saved from the response headers before the state changes.
                    givePraiseTimes = 1;
                    UrlUtils.saveToken(headers, 0);
					// The post, the count and the state list are updated before the callback,
					// because the callback reads the count.
					noUserList.get(position).setIs_praises(1);
					praiseNumListAll.set(position,praiseNumListAll.get(position)+1);
					isPraiseListAll.set(position, 1);
					LogUtilsHxkj.e("zs", "-------首页动态------点赞成功");
					listener.onGivePraiseSuccess();
				}
			});
		}
	}

	/**
	 * Works like givePraise, but sends a DELETE to the same praises path and runs only while the
	 * row is praised.
	 */
	private void deletePraise(final ViewHolder holder, final DynamicNoUserInfo.DynamicNoUserBean noUserBean, final int position, final DeletePraiseListener listener) {
		if(!DeviceUtil.deviceConnect(context)){
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
		}else if(deletePraiseTimes > 3){
			ToastUtil.show(context, "网络有问题，请重新登陆之后再试");
			LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
			ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
			Intent intent = new Intent(context, ActivityLogin.class);
			ActivityHandover.startActivity(context, intent);
			context.finish();
		}else if(noUserList.get(position).getIs_praises()!=0){
			AsyncHttpUtil.doTokenDelete(context, UrlUtils.SOCIAL_DYNAMIC_PRAISE + noUserBean.getId() + "/praises", ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					// On failure the token is refreshed and the removal is repeated with
					// deletePraiseTimes one higher; if the refresh fails, it only logs.
					UrlUtils.getChildToken(context, 0, new UrlUtils.getChildTokenListener() {
						@Override
						public void onGetChildFailure() {
							LogUtilsHxkj.e("zs", "-------首页动态------取消点赞失败");
						}

						@Override
						public void onGetChildSuccess() {
							deletePraiseTimes++;
							deletePraise(holder, noUserBean, position, listener);
						}
					});
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    deletePraiseTimes = 1;
                    UrlUtils.saveToken(headers, 0);
					noUserList.get(position).setIs_praises(0);
					// The count goes down by one, for example 5 becomes 4, before the callback
					// shows it.
					praiseNumListAll.set(position,praiseNumListAll.get(position)-1);
					isPraiseListAll.set(position, 0);
					LogUtilsHxkj.e("zs", "-------首页动态------取消点赞成功");
					listener.onDeletePraiseSuccess();
				}
			});
		}
	}

	/**
	 * Uses the activity's single comment bar, opening it and the keyboard; back and send listeners
	 * are replaced on each call, so send always targets the row tapped last.
	 */
	private void handleComment(final ViewHolder holder,
			final DynamicNoUserInfo.DynamicNoUserBean noUserBean, final int position) {

		final EditText input = context.commentInput;
		final ImageView back = context.commentBack;
		final ImageView send = context.commentSend;
		context.commentRL.setVisibility(View.VISIBLE);
		Utils.openInputMethod(HXKJApplication.getContext(), input);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.commentRL.setVisibility(View.GONE);
				Utils.closeInputMethod(context);
			}
		});
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = input.getText().toString();
                // An empty message sends nothing, but the bar and keyboard still close.
                if(message!= null && !message.equals("")){
                    sendComment(noUserBean, message, 0, holder, position);
                    // The input is cleared as soon as the request starts, before any reply comes
                    // back.
                    input.setText("");
                }else{
                    LogUtilsHxkj.e("zs",message);
                }
				context.commentRL.setVisibility(View.GONE);
				Utils.closeInputMethod(context);
			}
		});
	}

	/**
	 * reply_id is sent as a request parameter; handleComment always passes 0.
	 */
	private void sendComment(final DynamicNoUserInfo.DynamicNoUserBean noUserBean,
			final String message, final int reply_id, final ViewHolder holder, final int position) {
        if(!DeviceUtil.deviceConnect(context)){
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
        }else if(sendCommentTimes > 3){
            ToastUtil.show(context, "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(context, ActivityLogin.class);
            ActivityHandover.startActivity(context, intent);
            context.finish();
        }else{
            // Shown here and hidden on success or when a token refresh fails; it stays visible
            // through retries.
            progress_bar.setVisibility(View.VISIBLE);
            final RequestParams params = new RequestParams();
            params.add("message", message);
            params.put("reply_id", reply_id);
            // Posts message and reply_id to the post's comments path with the social token.
            AsyncHttpUtil.doTokenPost(context, UrlUtils.SOCIAL_DYNAMIC_PRAISE + noUserBean.getId() + "/comments", params, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----首页动态评论---发表评论失败" + responseString);
                    UrlUtils.getChildToken(context, 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            // A failed token refresh ends the attempt: the progress bar hides and
                            // the user is asked to try again.
                            progress_bar.setVisibility(View.GONE);
                            ToastUtil.show(context, "评论发表失败，请重试");
                            LogUtilsHxkj.e("zs", "-------首页动态------发表评论再次失败" + responseString);
                        }

                        @Override
                        public void onGetChildSuccess() {
                            sendCommentTimes++;
                            sendComment(noUserBean, message, reply_id, holder, position);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        sendCommentTimes = 1;
                        UrlUtils.saveToken(headers, 0);
                        LogUtilsHxkj.e("zs", "-------首页动态------发表评论成功==" + message);
                        // Raises both the parallel list and the post's own comment count, for
                        // example 2 to 3, then shows the list value.
                        Integer integer = commentNumListAll.get(position);
                        integer += 1;
                        commentNumListAll.set(position, integer);
                        noUserList.get(position).setCommentNum(noUserList.get(position).getCommentNum() + 1);
                        holder.tvComment.setText(""
                                + String.valueOf(commentNumListAll.get(position)));
                        progress_bar.setVisibility(View.GONE);
                        ToastUtil.show(context, "评论成功");
                    }catch (Exception e){
                        e.printStackTrace();
                        progress_bar.setVisibility(View.GONE);
                    }
                }
            });
        }
	}

	/**
	 * Holds one row's views; the generated ViewBinder fills each annotated field when this holder
	 * is created.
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

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
	}

	/**
	 * Floats the praise marker up while fading it: over 1500 ms it moves to two of its own heights
	 * above its start, so a 20 px view ends 40 px higher, and its alpha goes from 1 to 0;
	 * fill-after keeps that end state.
	 */
	private void showAnima(final ViewHolder viewHolder){
		// 这里采用AnimationSet 动画集  实现视图组动画
		AnimationSet set = new AnimationSet(true);
		//创建一个平移动画
		TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -2);

		AlphaAnimation aa = new AlphaAnimation(1, 0);

		set.setDuration(1500);  //设置播放时间
		set.setFillAfter(true);  //播放完毕后，控件保持动画后的状态
		//加入平移动画
		set.addAnimation(ta);
		//加入透明动画
		set.addAnimation(aa);
		//动画不在播放中  就播放新动画
		if(!isAnimtion){
			viewHolder.tvViewZan.startAnimation(set);  //给控件播放动画
			set.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					viewHolder.tvViewZan.setVisibility(View.VISIBLE);
					isAnimtion = true;
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					isAnimtion = false;
					// Once the animation ends the marker is made invisible, so it keeps its space
					// in the layout but is not drawn.
					viewHolder.tvViewZan.setVisibility(View.INVISIBLE);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
		}
	}

	private String getUserName(){
		return "山药";
	}

	/**
	 * Opens the image pager with all of the post's urls and the index to start from.
	 */
	private void imageBrower(int position, String[] urls) {
		Intent intent = new Intent(context,
				ActivityImagePager.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		context.startActivity(intent);

	}

	/**
	 * Called only after a praise request succeeds and the stored state is updated.
	 */
	private interface GivePraiseListener {
		void onGivePraiseSuccess();
	}

	/**
	 * Called only after a praise removal succeeds and the stored state is updated.
	 */
	private interface DeletePraiseListener {
		void onDeletePraiseSuccess();
	}

    public ArrayList<UserInfo.TitleResultEntity> getTitleResultList() {
        return titleResultList;
    }

    /**
     * Adds to the map without clearing it, so authors from earlier lists stay and the same id is
     * replaced.
     */
    public void setTitleResultList(ArrayList<UserInfo.TitleResultEntity> titleResultList) {
        this.titleResultList = titleResultList;
        if(titleResultList!=null){
            for(UserInfo.TitleResultEntity entity:titleResultList){
                titleResultMap.put(entity.getId(),entity);
                LogUtilsHxkj.e("zs", "TitleID=="+entity.getId());
            }
        }
    }

    public ArrayList<DynamicNoUserInfo.DynamicNoUserBean> getNoUserList() {
        return noUserList;
    }

    /**
     * Only indices from showCount up get new counts; for example showCount 10 and a list of 15
     * appends five entries and leaves showCount at 15. The new list must start with the rows
     * already counted for each row to keep its own counts.
     */
    public void setNoUserList(ArrayList<DynamicNoUserInfo.DynamicNoUserBean> noUserList) {
        this.noUserList = noUserList;
        // 只为 showCount 之后新增的条目追加点赞、分享、评论计数
        for(int i = showCount;i<noUserList.size();i++) {
            praiseNumListAll.add(noUserList.get(i).getPraiseNum());
            shareNumListAll.add(noUserList.get(i).getShareNum());
            commentNumListAll.add(noUserList.get(i).getCommentNum());
            isPraiseListAll.add(noUserList.get(i).getIs_praises());
            showCount ++;
        }
    }
}
