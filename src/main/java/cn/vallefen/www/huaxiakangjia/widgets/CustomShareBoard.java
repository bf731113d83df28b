/*
 * Builds a full-width popup that lists seven share targets in a four-column grid. Tapping an icon
 * at positions 0 through 4 shares the constructor's url through the Umeng ShareAction builder,
 * then closes the popup. The constructor turns the matched label and drawable arrays into
 * ContactsIcon entries before initView inflates the layout and attaches the adapter. Share results
 * arrive later in umShareListener, which shows a toast using the stored activity.
 */
package cn.vallefen.www.huaxiakangjia.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.AutoRVAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.ViewHolderToRv;
import cn.vallefen.www.huaxiakangjia.bean.ContactsIcon;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class CustomShareBoard extends PopupWindow implements View.OnClickListener {
    private RecyclerView shareRv;
    private Button      cancelBtn;
    private LinearLayout shareCancelLl;

    private String url;

    private ShareRcvAdapter  shareRcvAdapter;
    private List<ContactsIcon> iconList;
    private ContactsIcon       contactsIcon;
    /**
     * Labels, index-matched with mDraId: entry i of both arrays becomes the ContactsIcon at list
     * position i, and that position also picks the platform in the adapter's click switch.
     */
    String[] mDescription = {
            "新浪微博", "微信好友", "朋友圈", "QQ好友", "QQ空间", "发送朋友", "平台动态"
    };
    /**
     * Needs at least as many entries as mDescription, because the constructor's loop indexes it by
     * the label count.
     */
    int[] mDraId = {
            R.drawable.xinlangweibo, R.drawable.weixinhaoyou, R.drawable.pengyouqun,
            R.drawable.haoyouqq, R.drawable.kongjianqq, R.drawable.fasonghaoyou,
            R.drawable.pingtaidongtai
    };

    private FragmentActivity fragmentActivity;


    public CustomShareBoard(final FragmentActivity fragmentActivity, String url) {
        super(fragmentActivity);
        this.url = url;
        iconList = new ArrayList<>();
        for (int i = 0; i < mDescription.length; i++) {
            contactsIcon = new ContactsIcon(mDescription[i], mDraId[i]);
            iconList.add(i, contactsIcon);
        }
        this.fragmentActivity = fragmentActivity;

        // Runs last so the adapter built inside initView receives the filled iconList.
        initView(fragmentActivity);
    }

    private void initView(final Context context) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View        view              = layoutInflater.inflate(R.layout.custom_share_board, null);//引入布局文件
        shareRv = (RecyclerView) view.findViewById(R.id.share_rcv);//找控件
        cancelBtn = (Button) view.findViewById(R.id.cancel_share_btn);
        shareCancelLl = (LinearLayout) view.findViewById(R.id.share_cancel_ll);

        shareCancelLl.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        // Four columns, so the seven entries lay out as one row of four and one row of three.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(context, 4);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        shareRv.setLayoutManager(layoutManager);
        shareRcvAdapter = new ShareRcvAdapter(context, iconList);
        shareRv.setAdapter(shareRcvAdapter);

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A non-null background together with setFocusable(true) lets a touch outside the window
        // or the back key dismiss the popup.
        this.setBackgroundDrawable(new BitmapDrawable());//空白可点击
        this.setTouchable(true);
    }



    @Override
    public void onClick(View v) {
        // Only the share_cancel_ll container and the cancel button register this listener, and
        // both just close the popup.
        switch (v.getId()) {
            case R.id.share_cancel_ll:
                dismiss();
                break;
            case R.id.cancel_share_btn:
                dismiss();
                break;
        }
    }


    /**
     * Binds each ContactsIcon to an hxkj_share_item row and handles the tap that picks a platform;
     * as an inner class it reads the outer url, fragmentActivity and umShareListener.
     */
    public class ShareRcvAdapter extends AutoRVAdapter {
        UMImage image = new UMImage(context, "http://www.umeng.com/images/pic/social/integrated_3.png");

        public ShareRcvAdapter(Context context, List<ContactsIcon> list) {
            super(context, list);
        }

        @Override
        public int onCreateViewLayoutID(int viewType) {
            return R.layout.hxkj_share_item;
        }

        @Override
        public void onBindViewHolder(ViewHolderToRv holder, final int position) {
            holder.getTextView(R.id.share_item_tv).setText(((ContactsIcon) list.get(position))
                    .getmDescription());
            holder.getImageView(R.id.share_item_img).setImageResource(((ContactsIcon) list.get(position))
                    .getDraId());

            // Only the icon image gets a listener here, and it uses the position captured at bind
            // time.
            holder.getImageView(R.id.share_item_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position) {
                        case 0://新浪微博
                            // Sina is built inline rather than through performShare: it attaches
                            // the UMImage and sets no title, while performShare sets a title and
                            // no image.
                            new ShareAction(fragmentActivity).setPlatform(SHARE_MEDIA.SINA)//传入平台
                                    .setCallback(umShareListener)//设置监听器
                                    .withText("华夏健康家")
                                    .withTargetUrl(url)
                                    .withMedia(image)
                                    .share();
                            dismiss();
                            break;
                        case 1:
                            performShare(SHARE_MEDIA.WEIXIN);
                            dismiss();
                            break;
                        case 2:
                            performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                            dismiss();
                            break;
                        case 3:
                            performShare(SHARE_MEDIA.QQ);
                            dismiss();
                            break;
                        case 4:
                            performShare(SHARE_MEDIA.QZONE);
                            dismiss();
                            break;
                    }
                }
            });
        }

    }

    /**
     * Used by positions 1 to 4: text and title are the same fixed app name, the link is the
     * constructor's url, and the outcome comes back through umShareListener.
     */
    private void performShare(SHARE_MEDIA platform) {
        new ShareAction(fragmentActivity)
                .setPlatform(platform)//传入平台
                .setCallback(umShareListener)
                .withText("华夏健康家")//分享内容
                .withTitle("华夏健康家")//分享标题
                .withTargetUrl(url)
                .share();
    }

    /**
     * Each callback toasts the platform name with a status message, using the fragmentActivity
     * that the constructor sets before any share can start.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(fragmentActivity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(fragmentActivity, platform + " 分享失败啦" + platform.toString(),
                    Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(fragmentActivity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
