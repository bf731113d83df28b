/*
 * Shows the people signed up for one study item as a pull-to-refresh list, drawing each row from
 * account details fetched for that person. Loading is a two-step chain. getData fetches the sign
 * list with the learn token, and getTitleList joins its user ids. getUserInfo posts those ids to
 * the account service and fills titleResultMap, and only after that does the GetUserInfoListener
 * callback refresh the page. setView pairs each sign in list with its map entry; a failed request
 * in either step recovers a token and restarts getData, until a retry counter passes 3 and the
 * user is sent to the login screen.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study;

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

public class ApplyPeopleFragment extends BaseListViewFragment<StudyApply.signsEntity>{
	/**
	 * URL that loadMoreData requests.
	 */
	private String moreUrl;
	/**
	 * Retry counter for the account lookup, checked at the top of getUserInfo. It shares its name
	 * with the method.
	 */
	private int getUserInfo=1;
	private UserInfo userInfo;
	/**
	 * Created only in requestData, so a pull-to-refresh adds to it rather than replacing it.
	 */
	private ArrayList<UserInfo.TitleResultEntity> titleResultList;
	/**
	 * Lookup that setView reads; an entry with an existing id is overwritten rather than
	 * duplicated.
	 */
	private HashMap<Integer,UserInfo.TitleResultEntity> titleResultMap=new HashMap<>();
	private String TAG="ApplyPeopleFragment";
	/**
	 * Counts sign-list retries. It only ever grows, so failures on different refreshes add up
	 * toward the limit of 3.
	 */
	private int getDataTimes=1;
	private int loadMoreData=1;
	ActivityClickButton activity;
	/**
	 * Comma-joined user ids built by getTitleList and sent as the titleList parameter.
	 */
	private String titleList;

	@Override
	protected Object requestData() {
		// A fresh list for the first load; the map is not cleared here.
		titleResultList=new ArrayList<UserInfo.TitleResultEntity>();
		// The request is asynchronous, so the list is still empty when this method returns; the
		// rows appear once the callback calls refreshPage.
		getData(new GetUserInfoListener() {
			@Override
			public void onSuccess() {
				LogUtilsHxkj.e(TAG,"========首次");
				refreshPage("shanyao");
			}
		});
		return "hxkj";
	}

	@Override
	protected View setView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Reuses a recycled row and its holder when one is passed in, and inflates a new one
		// otherwise.
		if (convertView == null) {
			convertView = View.inflate(HXKJApplication.getContext(), R.layout.item_dynamic_detail_share, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        StudyApply.signsEntity praiseBean = list.get(position);
		// The row stays hidden until getUserInfo has put an entry for this user id into
		// titleResultMap. The map is keyed by TitleResultEntity id, so that id must equal the
		// sign entry's user_id.
		final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(praiseBean.getUser_id());
		if(titleResultEntity==null){
			convertView.setVisibility(View.INVISIBLE);
			return convertView;
		}
		convertView.setVisibility(View.VISIBLE);
		// An empty avatar string shows the bundled default portrait instead of asking the image
		// loader.
		if(titleResultEntity.getAvatar().equals("")){
			holder.ivPortrait.setImageResource(R.drawable.default_portrait);
		}else{
			ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(), holder.ivPortrait , ImageLoadUtil.getDefaultOptions());
		}

		holder.ivPortrait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens the person's contact detail, passing their id as a String extra.
				Intent intent =new Intent(getActivity(), ActivityDetailItem.class);
				intent.putExtra("type", "contacts_detail");
				intent.putExtra("id", ""+titleResultEntity.getId());
				getActivity().startActivity(intent);
			}
		});
		holder.tvName.setText(titleResultEntity.getName());

		// An RStatus of 1 puts the platform badge to the right of the name. Any other value clears
		// it, because a recycled row may still carry the badge.
		if(titleResultEntity.getRStatus()==1){
			holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null,CommonUtils.getDrawable(R.drawable.pingtai_renzheng),null);
		}else{
			holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null,null,null);
		}
		holder.tvCompany.setText(titleResultEntity.getCompanyName());
		holder.tvPosition.setText(titleResultEntity.getPosition());
		holder.tvRelation.setText(titleResultEntity.getRelation());
		// The first divider is hidden when there is no position to separate from the company.
		if(titleResultEntity.getPosition().equals("")){
			holder.viewLine.setVisibility(View.GONE);
		}else{
			holder.viewLine.setVisibility(View.VISIBLE);
		}
		// An empty DType hides both the level label and the second divider. Otherwise the label
		// shows DType followed directly by DLevel.
		if(titleResultEntity.getDType().equals("")){
			holder.dietitianLevel.setVisibility(View.GONE);
			holder.viewLine2.setVisibility(View.GONE);
		}else{
			holder.dietitianLevel.setVisibility(View.VISIBLE);
			holder.dietitianLevel.setText(titleResultEntity.getDType()+titleResultEntity.getDLevel());
		}
		if(titleResultEntity.getDStatus()==1){
			holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,CommonUtils.getDrawable(R.drawable.zige_renzheng),null);
		}else{
			holder.dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,null,null);
		}

		// This block and the next both set viewLine2, and the later block wins. For example, with
		// relation "x" and an empty DType, this block shows the divider and the next hides it
		// again.
		if(titleResultEntity.getRelation().equals("")){
			holder.viewLine2.setVisibility(View.GONE);
			holder.tvRelation.setVisibility(View.GONE);
		}else{
			holder.viewLine2.setVisibility(View.VISIBLE);
			holder.tvRelation.setVisibility(View.VISIBLE);
		}
		// The second divider shows only when both relation and DType are non-empty.
		if(titleResultEntity.getRelation().equals("")||titleResultEntity.getDType().equals("")){
			holder.viewLine2.setVisibility(View.GONE);
		}else{
			holder.viewLine2.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	protected void setRefresh() {
		// Unlike requestData, this keeps titleResultList, so entries from earlier loads stay in
		// it.
		getData(new GetUserInfoListener() {
			@Override
			public void onSuccess() {
				// On success the pull indicator is ended here.
				refreshListView.onRefreshComplete();
				refreshPage("shanyao");
				ToastUtil.show(getActivity(),"刷新成功");
			}
		});
	}

	@Override
	protected void loadMore() {
	}

	private void getData(final GetUserInfoListener listener){
		// When offline, the failed state is posted after a 500 ms delay instead of being shown at
		// once.
		if (!DeviceUtil.deviceConnect(getActivity())) {
			ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
			HXKJApplication.getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshPage(ConstantUtils.STATE_FAILED);
				}
			}, 500);
			return;
		}
		// Trace: the counter starts at 1 and is raised after each retry call. Failures 1, 2 and 3
		// each retry, and the fourth call sees 4, clears the open-account token and finishes this
		// activity for the login screen.
		if(getDataTimes>3){
			ToastUtil.show(getActivity(),"网络有问题，请重新登陆之后再试");
			LogUtilsHxkj.e(TAG,"=======进入login死循环，进入登录界面=========");
			ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
			Intent intent= new Intent(getActivity(), ActivityLogin.class);
			ActivityHandover.startActivity(getActivity(), intent);
			getActivity().finish();
			return;
		}
		// The URL reads activity.urlType and activity.detailId, so setActionBar must have assigned
		// activity before this runs.
		AsyncHttpUtil.doGet(getActivity(), UrlUtils.STUDY_DETAIL+activity.urlType+"/study/" + activity.detailId + "/signs", ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
			ArrayList<StudyApply.signsEntity> tempList=new ArrayList<StudyApply.signsEntity>();
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				LogUtilsHxkj.e(TAG, "----课程详情已报名---" + "子模块的业务逻辑请求失败" + responseString);
				// The retry runs only after the child token is recovered. getDataTimes is
				// increased after getData returns, which is safe because the new request is
				// asynchronous.
				UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
					@Override
					public void onGetChildFailure() {
						LogUtilsHxkj.e(TAG,"=======课程详情已报名---找回token失败=========");
						refreshPage(ConstantUtils.STATE_FAILED);
						ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
					}

					@Override
					public void onGetChildSuccess() {
						LogUtilsHxkj.e(TAG,"=======课程详情已报名---找回token成功再次请求数据=========");
						getData(listener);
						getDataTimes++;
					}
				});
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					UrlUtils.saveToken(headers, 3);
					LogUtilsHxkj.e(TAG,"--------课程详情已报名---" + "子模块的业务逻辑请求成功" + responseString);
					StudyApply studyInfo= JsonParseUtil.parseBean(responseString, StudyApply.class);
					if (studyInfo != null) {
						// The list is replaced only when parsing produced a result. If studyInfo
						// is null, the earlier list and titleList stay and getUserInfo still runs.
						list.clear();
						tempList=(ArrayList) studyInfo.getData();
						list.addAll(tempList);
					}

					if(studyInfo!=null){
						titleList=getTitleList();
					}
					getUserInfo(listener);
				} catch (Exception e) {
					e.printStackTrace();
					refreshPage(ConstantUtils.STATE_FAILED);
				}
			}
		});
	}


	private void getUserInfo(final GetUserInfoListener listener){
		if (!DeviceUtil.deviceConnect(getActivity())) {
			ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
			HXKJApplication.getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshPage(ConstantUtils.STATE_FAILED);
				}
			}, 500);
			return;
		}
		if(getUserInfo >3){
			ToastUtil.show(getActivity(),"网络有问题，请重新登陆之后再试");
			LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
			ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
			Intent intent= new Intent(getActivity(), ActivityLogin.class);
			ActivityHandover.startActivity(getActivity(), intent);
			getActivity().finish();
			return;
		}
		// Only titleList carries data. The other parameters are sent as an empty name list and
		// zero flags.
		RequestParams params =new RequestParams();
		params.add("titleList",titleList);
		params.add("nameList","");
		params.add("hasFollowNum","0");
		params.add("hasDegree","0");
		params.add("hasSameFriendNum","0");
		AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""),new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				LogUtilsHxkj.e(TAG, "----课程详情已报名---"+"Account的业务逻辑请求失败"+responseString);
				// A recovered account token restarts the whole chain from getData, so the sign
				// list is fetched again before the account lookup.
				UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
					@Override
					public void getAccountTokenFailure() {
						LogUtilsHxkj.e(TAG,"=======课程详情已报名---找回Accounttoken失败=========");
						ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
						refreshPage(ConstantUtils.STATE_FAILED);
					}

					@Override
					public void getAccountTokenSuccess() {
						LogUtilsHxkj.e(TAG,"=======课程详情已报名---找回Accounttoken成功再次请求数据=========");
						getData(listener);
						getUserInfo++;
					}
				});
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					UrlUtils.saveToken(headers, 5);
					LogUtilsHxkj.e(TAG,"--------课程详情已报名---Account的业务逻辑请求成功" + responseString);
					userInfo=JsonParseUtil.parseBean(responseString,UserInfo.class);
					// The parsed entries are added to the accumulated list, and the loop then
					// indexes the whole list by id.
					titleResultList.addAll(userInfo.getTitleResult());
					if(titleResultList!=null){
						for(UserInfo.TitleResultEntity entity: titleResultList){
							titleResultMap.put(entity.getId(),entity);
							LogUtilsHxkj.e("zs","TitleID=="+entity.getId());
						}
					}
					// The listener fires only here. A parse exception shows the failed state and
					// ends the pull indicator.
					listener.onSuccess();
				} catch (Exception e) {
					e.printStackTrace();
					refreshPage(ConstantUtils.STATE_FAILED);
					refreshListView.onRefreshComplete();
				}
			}
		});
	}

	/**
	 * Joins the user ids of the whole list with commas and no trailing comma; for example, ids 12,
	 * 7 and 30 give "12,7,30".
	 */
	private String getTitleList(){
		StringBuffer sb = new StringBuffer();
		for (int i=0;i<list.size();i++) {
			if (i == list.size()-1) {
				sb.append(list.get(i).getUser_id());
			} else {
				sb.append(list.get(i).getUser_id() + ",");
			}
		}
		String title = sb.toString();
		LogUtilsHxkj.e("zs","titleList=="+title);
		return title;
	}

	/**
	 * Unlike getData, this appends the new page to list. titleList is then rebuilt from every
	 * loaded row, so the account lookup covers all of them.
	 */
	private void loadMoreData(final GetUserInfoListener listener){
		if (!DeviceUtil.deviceConnect(getActivity())) {
			ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
			HXKJApplication.getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshPage(ConstantUtils.STATE_FAILED);
				}
			}, 500);
			return;
		}
		if(loadMoreData>3){
			ToastUtil.show(getActivity(),"网络有问题，请重新登陆之后再试");
			LogUtilsHxkj.e(TAG,"=======进入login死循环，进入登录界面=========");
			ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
			Intent intent= new Intent(getActivity(), ActivityLogin.class);
			ActivityHandover.startActivity(getActivity(), intent);
			getActivity().finish();
		}
		AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
			ArrayList<StudyApply.signsEntity> tempList = new ArrayList<StudyApply.signsEntity>();

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				LogUtilsHxkj.e("zs", "----发布的课程-加载更多---" + "子模块的业务逻辑请求失败" + responseString);
				// Retries itself rather than getData, and counts with its own loadMoreData field.
				UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
					@Override
					public void onGetChildFailure() {
						LogUtilsHxkj.e("zs","=======发布的课程-加载更多---找回token失败=========");
						refreshPage(ConstantUtils.STATE_FAILED);
						ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
					}

					@Override
					public void onGetChildSuccess() {
						LogUtilsHxkj.e("zs","======发布的课程-加载更多---找回token成功再次请求数据=========");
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
					LogUtilsHxkj.e("zs", "--------发布的课程-加载更多---" + "子模块的业务逻辑请求成功" + responseString);
					StudyApply studyInfo = JsonParseUtil.parseBean(responseString, StudyApply.class);
					if (studyInfo != null) {
						tempList.clear();
						tempList = (ArrayList) studyInfo.getData();
						list.addAll(tempList);
					}
					if(studyInfo!=null){
						titleList=getTitleList();
					}
					getUserInfo(listener);
				} catch (Exception e) {
					e.printStackTrace();
					// A parse failure shows a toast and ends the pull indicator, but leaves the
					// page state as it was.
					ToastUtil.show(getActivity(), "加载更多失败");
					refreshListView.onRefreshComplete();
				}
			}
		});
	}

	@Override
	protected void setActionBar() {
		// Only pulling down from the top is enabled, which triggers setRefresh.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Cached here because getData builds its URL from this activity's urlType and detailId.
		activity = (ActivityClickButton)getActivity();
		activity.setActionBarVisibility(View.VISIBLE);
		activity.setFirstTitle("已报名");
	}
	/**
	 * Holds the eight widgets of one item_dynamic_detail_share row. ButterKnife.bind fills them in
	 * the constructor, through the binder in the ViewBinder class.
	 */
	class ViewHolder{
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
		ViewHolder(View view){ButterKnife.bind(this, view);}

	}
	/**
	 * Callback that getUserInfo runs once both the sign list and the account details have loaded.
	 */
	private interface GetUserInfoListener {
		void onSuccess();
	}
}
