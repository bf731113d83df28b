/*
 * Builds the message tab: it logs into the IM service with stored credentials, shows the IM kit's
 * conversation fragment in content_msg_fl, and sets up a recycler list with pull-to-refresh. The
 * title bar's back icon opens the contact list and its operation text opens pending items, both
 * routed through onClick. A broadcast receiver, registered and unregistered through the base class
 * hooks, scrolls whichever list is shown back to the top. Shake feedback is turned on in onResume
 * and off in onPause, so it only runs while the screen is in the foreground.
 */
package cn.vallefen.www.huaxiakangjia.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.adapter.MsgAdapter.MsgRcvAdapter;
import cn.vallefen.www.huaxiakangjia.constants.Action;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.LoginSampleHelper;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.ManagerBroadCast;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.SharedPreferencesUtil;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.YWLog;

public class ActivityTabMessage extends BaseActivity {

    @Bind(R.id.msg_rcv)
    RecyclerView msgRcv;
    @Bind(R.id.msg_srl_refresh)
    SwipeRefreshLayout msgSrlRefresh;

    private MsgRcvAdapter msgRcvAdapter;
    @Bind(R.id.test)
    TextView test;
    @Bind(R.id.content_msg_fl)
    FrameLayout contentMsgFl;

    @Override
    protected void onCreate() {

        // Passes the stored IM user id and the OPEN_ACCOUNT_ID preference (empty string when
        // unset); the callback below reports the outcome, and the steps after this call run
        // without checking it.
        LoginSampleHelper.getInstance().login_Sample(SharedPreferencesUtil.getIMUserId(mContext), ShareUtils.getString(ShareUtils.OPEN_ACCOUNT_ID, ""), "YOUR_IM_APP_KEY", new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                // On success the user id is written back unchanged and the open account id is
                // saved as the IM password, matching the value passed in above.
                SharedPreferencesUtil.saveIMUserId(mContext,SharedPreferencesUtil.getIMUserId(mContext));
                SharedPreferencesUtil.saveIMPassWord(mContext,ShareUtils.getString(ShareUtils.OPEN_ACCOUNT_ID,""));

            }

            @Override
            public void onError(int errCode, String description) {
                //如果登录失败，记录错误码和错误信息。
                YWLog.w(TAG,"登录失败，错误码：" + errCode + "  错误信息：" + description);
            }

            @Override
            public void onProgress(int progress) {
            }
        });

        setContentView(R.layout.hxkj_activity_tab_msg);
        // Must follow setContentView: bind looks up msg_rcv, msg_srl_refresh, test and
        // content_msg_fl in the just-set layout and throws if any is missing.
        ButterKnife.bind(this);
        mSipeBackLayout.setEdgeTrackingEnabled(0);
        // 标题栏：返回图标打开联系人列表，操作项打开待处理事项
        setActionBarVisibility(View.VISIBLE);
        setFirstTitle("消息");
        setOperationLayoutText("待处理");

        //添加获取到会话列表页面。
        final FragmentManager fm = this.getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        // Replace removes any fragment already in content_msg_fl before adding the conversation
        // fragment; commit schedules the change rather than running it at once.
        ft.replace(R.id.content_msg_fl, LoginSampleHelper.getInstance().getIMKit().getConversationFragment(), null);
        ft.commit();


    }

    @Override
    protected void onInitData() {

        msgRcv.setLayoutManager(new LinearLayoutManager(this));
        msgRcvAdapter = new MsgRcvAdapter(mContext);
        msgRcv.setAdapter(msgRcvAdapter);

        msgSrlRefresh.setEnabled(true);
        // The spinner cycles through these four colour resources while refreshing.
        msgSrlRefresh.setColorScheme(R.color.hxkj_green_text_color,
                R.color.hxkj_red_text_color,
                R.color.hxkj_black,
                R.color.hxkj_orange_text);
        msgSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // Re-setting the same adapter makes the list rebind its rows; no data is fetched, so the
        // spinner is stopped straight away.
        msgRcv.setAdapter(msgRcvAdapter);
        msgSrlRefresh.setRefreshing(false);
    }

    @Override
    protected void onSetLinstener() {
        // Both views send clicks to onClick below, which tells them apart by id.
        backImageView.setOnClickListener(this);
        operationImageView.setOnClickListener(this);
    }

    /**
     * 再次点击消息时ActivityMain发出的广播：当前显示的列表回到顶部
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Starts from the window's decor view so the helper can reach whichever list is
            // currently visible.
            ManagerBroadCast.scrollShownListToTop(getWindow().getDecorView());
        }
    };

    @Override
    protected void onRegistReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Action.BroadCast.ScrollViewRecover.TAB_SGQ);
        // Only the TAB_SGQ scroll-recover action reaches the receiver.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onUnRegistReceiver() {
        // Android throws if this receiver was not registered first, so this relies on
        // onRegistReceiver having run.
        unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_custom_actionbar_img:

                Intent intent = new Intent(mContext, ActivityContactList.class);
                ActivityHandover.startActivity(this, intent);

                break;
            case R.id.operation_custom_actionbar_tv:
                ActivityHandover.startActivityToClickButton(this, Constants.PENDING);
                break;
        }
    }

    /**
     * 处理扫二维码的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only resultCode is checked, so any result returned with RESULT_OK and extras is treated
        // as a scan; the decoded text is shown in the test view.
        switch (resultCode){
            case RESULT_OK:
                if(data != null && data.getExtras() != null){
                    Bundle bundle = data.getExtras();
                    int width = bundle.getInt("width");
                    int height = bundle.getInt("height");
                    String result = bundle.getString("result");
                    test.setText(result);

                    byte[] bitmapByte = bundle.getByteArray("barcode_bitmap");

                    if(bitmapByte != null){
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, null);

                        Bitmap bmp = bitmap.copy(Bitmap.Config.RGB_565, true);
                    }
                }
                break;

        }
    }

    //跳转到群聊天界面
    private void openGroupChat() {
        Intent intent = LoginSampleHelper.getInstance().getIMKit().getTribeChattingActivityIntent(123456);
        startActivity(intent);
    }

    //跳转到单一聊天界面
    private void openSingleChat() {
        String userId = "test2";
        Intent intent = LoginSampleHelper.getInstance().getIMKit().getChattingActivityIntent(userId);

        startActivity(intent);
    }

    //跳转到会话列表
    private void openConverSationChat() {
        Intent intent = LoginSampleHelper.getInstance().getIMKit().getConversationActivityIntent();
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //初始化摇一摇组件
        XUtils.registerFeedbackShake(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //关闭摇一摇组件
        XUtils.unregisterFeedbackShake();
    }
}
