/*
 * Shows one answer as a list: the answer layout and a three-tab bar (likes, comments, shares) are
 * headers of a ListView whose adapter changes with the chosen tab. getSuccessView must run
 * setActionbar, initView and setListener in that order. initView binds the header views and builds
 * the adapters and popup that the listeners use, and setListener reaches the host activity that
 * setActionbar stores. The chosen tab id is saved under CURRENT_RESID_ANSWER and restored on the
 * next build. Liking toggles a counter and plays a float-and-fade animation, while comment, share
 * and the action-bar menu open an input row, a dialog or a popup.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.ask;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic.DynamicDetailCommentAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic.DynamicDetailShareAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic.DynamicDetailZanAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.social.DynamicDetail;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.PopUtils;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AnswerDetailFragment extends BaseFragment {

    @Bind(R.id.iv_portrait)
    ImageView ivPortrait;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.tv_relation)
    TextView tvRelation;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.tv_zan)
    TextView tvZan;
    @Bind(R.id.tv_view_zan)
    TextView tvViewZan;

    /**
     * True after the user likes the answer; handleZan flips it on each tap to choose between
     * adding and removing the like.
     */
    private boolean isZan = false;
    private DynamicDetailZanAdapter zanAdapter;
    /**
     * Set by the animation's start callback and cleared at its end and by every tab switch.
     */
    private boolean isAnimtion = false;       // 标志性变量,防止在显示动画的时候继续点击
    private DynamicDetailCommentAdapter commentAdapter;
    private DynamicDetailShareAdapter shareAdapter;
    /**
     * The three tab labels inside the second header; initView and listener1 each leave exactly one
     * of them selected.
     */
    TextView dynamicDetailZan, dynamicDetailComment, dynamicDetailShare;
    ListView listView;
    /**
     * Host activity, cast in setActionbar; all action-bar and comment-row access goes through it,
     * so the host must be an ActivityDetailItem or the cast throws.
     */
    ActivityDetailItem activity;
    private PopupWindow popupWindow = null;

    /**
     * Entries for the action-bar popup menu, filled by requestData; only position 0 has an action.
     */
    private ArrayList<String> groups = new ArrayList<>();

    /**
     * Placeholder data for the three tabs; handleZan inserts and removes at index 0 of zanList.
     * The adapters are built on separate empty lists.
     */
    private ArrayList<String> zanList = new ArrayList<>();
    private ArrayList<String> commentList = new ArrayList<>();
    private ArrayList<String> shareList = new ArrayList<>();


    /**
     * Returns the ListView itself as the page; the answer layout and the tab bar exist only as its
     * headers.
     */
    @Override
    protected View getSuccessView() {
        setActionbar();
        initView();
        setListener();
        return listView;
    }

    /**
     * Appends without clearing: a second call adds another menu entry and ten more items ("0" to
     * "9") to each tab list. The returned string is a fixed non-null value unrelated to the data.
     */
    @Override
    protected Object requestData() {
        groups.add("收藏");

        for (int i = 0; i < 10; i++) {
            zanList.add("" + i);
            commentList.add("" + i);
            shareList.add("" + i);
        }
        return "nihao";
    }

    /**
     * Header order fixes the list positions: the answer layout is position 0 and the tab bar is
     * position 1, which listener1 relies on when it scrolls to 1.
     */
    private void initView() {
        listView = new ListView(getActivity());
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        // Blocking descendant focus keeps focusable views inside rows and headers from taking
        // focus from the list.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_answer_detail, null);
        // Fills the @Bind fields from this header, so they are usable only from here until
        // onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        listView.addHeaderView(view);
        // 头部切换标签
        View header = View.inflate(HXKJApplication.getContext(), R.layout.dynamic_detail_header2, null);
        dynamicDetailZan = (TextView) header.findViewById(R.id.dynamic_detail_zan);
        dynamicDetailComment = (TextView) header.findViewById(R.id.dynamic_detail_comment);
        dynamicDetailShare = (TextView) header.findViewById(R.id.dynamic_detail_share);
        listView.addHeaderView(header);
        // 三个标签页的列表，回答还没有赞、评论和分享的数据
        zanAdapter = new DynamicDetailZanAdapter(getActivity(), new ArrayList<DynamicDetail.DynamicDetailBean.PraisesEntity>(), new HashMap<Integer, UserInfo.TitleResultEntity>());
        commentAdapter = new DynamicDetailCommentAdapter(getActivity(), new ArrayList<DynamicDetail.DynamicDetailBean.CommentsEntity>(), new HashMap<Integer, UserInfo.TitleResultEntity>(), new HashMap<Integer, UserInfo.NameResultEntity>(), "", null);
        shareAdapter = new DynamicDetailShareAdapter(getActivity(), new ArrayList<DynamicDetail.DynamicDetailBean.SharesEntity>(), new HashMap<Integer, UserInfo.TitleResultEntity>());

        // Restores the last chosen tab and falls back to the likes tab when nothing is stored. Any
        // stored id other than likes or comments selects shares.
        int resId = ShareUtils.getInt(ShareUtils.CURRENT_RESID_ANSWER, R.id.dynamic_detail_zan);
        if (resId == R.id.dynamic_detail_zan) {
            dynamicDetailZan.setSelected(true);
            listView.setAdapter(zanAdapter);
        } else if (resId == R.id.dynamic_detail_comment) {
            dynamicDetailComment.setSelected(true);
            listView.setAdapter(commentAdapter);
        } else {
            dynamicDetailShare.setSelected(true);
            listView.setAdapter(shareAdapter);
        }
        //初始化popWindow
        popupWindow = PopUtils.initPopupWindow(groups, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        ToastUtil.show(HXKJApplication.getContext(), "收藏");
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * listener handles the counters under the answer and the action-bar menu button; listener1
     * handles the tab bar.
     */
    private void setListener() {
        tvZan.setOnClickListener(listener);
        tvComment.setOnClickListener(listener);
        tvShare.setOnClickListener(listener);
        activity.operationImageView.setOnClickListener(listener);

        dynamicDetailZan.setOnClickListener(listener1);
        dynamicDetailComment.setOnClickListener(listener1);
        dynamicDetailShare.setOnClickListener(listener1);
    }


    /**
     * Clears all three tab selections so the handler can select exactly one. Then it scrolls so
     * the tab bar (header position 1) sits at the top.
     */
    View.OnClickListener listener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dynamicDetailZan.setSelected(false);
            dynamicDetailComment.setSelected(false);
            dynamicDetailShare.setSelected(false);

            switch (v.getId()) {
                case R.id.dynamic_detail_zan:
                    handleToZan(v);
                    break;
                case R.id.dynamic_detail_comment:
                    handleToComment(v);
                    break;
                case R.id.dynamic_detail_share:
                    handleToShare(v);
                    break;
            }
            listView.setSelection(1);

        }
    };

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_share:
                    handleShare();
                    break;
                case R.id.tv_comment:
                    handleComment();
                    break;
                case R.id.tv_zan:
                    handleZan();
                    break;
                case R.id.operation_custom_actionbar_img:
                    // Opens the menu just below the action-bar button, shifted down by 5 dp
                    // converted to pixels.
                    popupWindow.showAsDropDown(activity.operationImageView, 0, CommonUtils.dip2px(HXKJApplication.getContext(), 5));
                    break;
            }
        }
    };

    /**
     * Toggles the like by reading the current count from tvZan's text, so that text must be a
     * plain integer or parseInt throws. Example: text "5" becomes "6" and the tab shows "赞 6". A
     * second tap returns both to 5, drops the entry at index 0 and shows a toast. Only liking
     * plays the animation.
     */
    private void handleZan() {
        if (!isZan) {
            String s = (String) tvZan.getText();
            int i = Integer.parseInt(s) + 1;
            tvZan.setSelected(true);
            tvZan.setText("" + i);
            dynamicDetailZan.setText("赞 " + i);
            zanList.add(0, "山药");
            zanAdapter.notifyDataSetChanged();
            showAnima();        // 点赞的动画
            isZan = true;
        } else {
            String s = (String) tvZan.getText();
            int i = Integer.parseInt(s) - 1;
            tvZan.setText("" + i);
            dynamicDetailZan.setText("赞 " + i);
            tvZan.setSelected(false);
            zanList.remove(0);
            zanAdapter.notifyDataSetChanged();
            ToastUtil.show(HXKJApplication.getContext(), "已取消赞");
            isZan = false;
        }
    }

    /**
     * Opens the keyboard on the activity's comment input and shows the comment row. Each call
     * installs fresh listeners on the back and send buttons. Back hides the row as INVISIBLE, so
     * it keeps its space, and closes the keyboard. Send only shows a toast and leaves the row
     * open.
     */
    private void handleComment() {
        Utils.openInputMethod(HXKJApplication.getContext(), activity.commentInput);
        activity.commentRL.setVisibility(View.VISIBLE);
        activity.commentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.commentRL.setVisibility(View.INVISIBLE);
                Utils.closeInputMethod(activity);
            }
        });
        activity.commentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(HXKJApplication.getContext(), "发送成功");
            }
        });
    }

    /**
     * Asks for confirmation in a dialog; each button only shows a toast and dismisses the dialog.
     */
    private void handleShare() {
        DialogTools.getAlertDialog(getActivity(), "确定分享到朋友圈吗？", "注：分享到朋友圈或指定好友，会扩大化宣传范围。", new DialogInterface.OnClickListener() {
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

    /**
     * 分享
     *
     * @param v
     */
    private void handleToShare(View v) {
        // Each tab handler swaps the adapter, selects its own label, hides the floating like
        // marker and saves its tab id for the next build.
        listView.setAdapter(shareAdapter);
        dynamicDetailShare.setSelected(true);
        tvViewZan.setVisibility(View.INVISIBLE);
        // 保存要显示的是哪个哪个view
        ShareUtils.putInt(ShareUtils.CURRENT_RESID_ANSWER, v.getId());
        // Reset so that the next like can start its animation even if an earlier one has not
        // reported its end.
        isAnimtion = false;
    }

    /**
     * 评论
     *
     * @param v
     */
    private void handleToComment(View v) {
        listView.setAdapter(commentAdapter);
        dynamicDetailComment.setSelected(true);

        tvViewZan.setVisibility(View.INVISIBLE);
        ShareUtils.putInt(ShareUtils.CURRENT_RESID_ANSWER, v.getId());
        isAnimtion = false;
    }

    /**
     * 赞
     *
     * @param v
     */
    private void handleToZan(View v) {
        listView.setAdapter(zanAdapter);
        dynamicDetailZan.setSelected(true);

        tvViewZan.setVisibility(View.INVISIBLE);
        ShareUtils.putInt(ShareUtils.CURRENT_RESID_ANSWER, v.getId());
        isAnimtion = false;
    }

    /**
     * Builds a 1.5 s set that moves tvViewZan up by twice its own height while fading it from
     * opaque to clear, and fillAfter keeps the end state. For a 20 px tall view that is a 40 px
     * rise. The set starts only when isAnimtion is false. Its listener shows the view and sets the
     * flag at start, then clears the flag and hides the view at the end.
     */
    private void showAnima() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -2f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        // 动画集合
        AnimationSet set = new AnimationSet(true);
        set.setDuration(1500);
        set.setFillAfter(true);
        set.addAnimation(translateAnimation);           // 添加位移动画
        set.addAnimation(alphaAnimation);           // 添加透明度动画

        if (!isAnimtion) {
            tvViewZan.startAnimation(set);

            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tvViewZan.setVisibility(View.VISIBLE);      // 状态控制
                    isAnimtion = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimtion = false;
                    tvViewZan.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Stores the host activity and sets its title and menu icon; this must run before setListener,
     * which uses activity.
     */
    private void setActionbar() {
        activity = (ActivityDetailItem) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("藜麦的回答");

        activity.operationImageView.setImageResource(R.drawable.gengduo);
        activity.operationImageView.setOnClickListener(listener);

    }


    /**
     * Unbinding sets the nine bound view fields to null after the base class has torn down the
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
