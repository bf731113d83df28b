/*
 * Runs the home screen as a TabActivity with five activity-backed tabs and a custom bottom bar
 * whose look mirrors the selected tab. Each tab's LinearLayout, ImageView and TextView sit in
 * three arrays indexed by the TAB_ constants, and onSelected is the one place that restyles them
 * and switches the TabHost. Receivers registered in onCreate and removed in onDestroy let other
 * screens switch tabs, show or hide the message count, or close this activity. The publish item
 * opens a dialog whose choice launches ActivityClickButton with that choice as resId.
 */
package cn.vallefen.www.huaxiakangjia.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityTabJkq;
import cn.vallefen.www.huaxiakangjia.activity.message.ActivityTabMessage;
import cn.vallefen.www.huaxiakangjia.contacts.ActivityTabContacts;
import cn.vallefen.www.huaxiakangjia.interfaces.OnTabActivityResultListener;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.AnimCommon;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.ExampleUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.ManagerBroadCast;

import java.util.HashMap;

/**
 * 导航首页
 */
public class ActivityMain extends TabActivity implements View.OnClickListener {
    private final String TAG = getClass().getCanonicalName();
    /**
     * Static, so it is shared by every instance. It is true from onResume until onPause and false
     * otherwise, for code elsewhere to check whether this screen is in front.
     */
    public static boolean isForeground = false;

    /**
     * Action and extra keys that MessageReceiver expects; senders must use the same strings.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "cn.vallefen.www.huaxiakangjia.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    private TabHost mHost = null;
    private TextView mMsgTip = null;
    /**
     * All three arrays hold five slots indexed by the TAB_ values 0–4, and onSelected loops over
     * exactly five. Adding a tab means growing the arrays, the constants and that loop together.
     */
    private LinearLayout[] lls = new LinearLayout[5];
    private ImageView[] imgs = new ImageView[5];
    private ImageView activity_main_publish_iv;
    private TextView[] tvs = new TextView[5];
    private View userHomeTip = null;
    private View sgqTip = null;
    private View courseTip = null;
    private HashMap<String, String> statisicsMap;

    /**
     * Each value is both an array index and the position of its tab in mHost, because tabs are
     * added in this order. Its String.valueOf also serves as the tab tag.
     */
    private static final int TAB_JKQ = 0;// 健康圈
    private static final int TAB_MSG = 1;// 消息
    private static final int TAB_PUBLISH = 2;// 导航界面选择按钮
    private static final int TAB_CONTACTS = 3;// 联系人
    private static final int TAB_ME = 4;// 我的

    @Override
    protected void onNewIntent(Intent intent) {
        // Lets a new launch of an already running instance pick a tab. Without an index extra it
        // falls back to TAB_JKQ.
        int index = intent.getIntExtra("index", TAB_JKQ);
        onSelected(index);
    }

    /**
     * Maps broadcast actions to tab changes, red-dot updates or closing. Logout and the hide
     * action both hide the count, and the show action displays msg_count. Two actions select
     * TAB_JKQ, one selects TAB_PUBLISH, and exit finishes this activity.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("cn.vallefen.www.huaxiakangjia.logout".equals(action)) {
                showRedDot(false, null);
            } else if ("com.wowsai.crafter4Android.message_receive_hide_dot".equals(action)) {// 隐藏红点
                showRedDot(false, null);
            } else if ("com.wowsai.crafter4Android.message_receive_show_dot".equals(action)) {
                String count = intent.getStringExtra("msg_count");
                showRedDot(true, count);
            } else if ("com.vallefen.www.huaxiakangjia.back_to_tab_jkj".equals(action)) {
                onSelected(TAB_JKQ);
            } else if ("com.wowsai.crafter4Android.back_to_tab_class".equals(action)) {
                onSelected(TAB_PUBLISH);
            } else if ("broadcast_2_couser_activity_show_pop".equals(action)) {
                onSelected(TAB_JKQ);
            } else if ("exit_main_activity".equals(action)) {
                finish();
                LogUtilsHxkj.e("zs", "----------首界面finish-----------------");
            }
        }
    };

    /**
     * Shows value as the message count only when show is true and value is non-empty. Otherwise
     * the tip goes INVISIBLE and keeps its layout space. For example, show=true with "3" displays
     * 3, while show=true with null or "" hides it just like show=false.
     */
    private void showRedDot(boolean show, String value) {
        if (mMsgTip != null) {
            if (show) {
                if (!TextUtils.isEmpty(value)) {
                    mMsgTip.setVisibility(View.VISIBLE);
                    mMsgTip.setText(value);
                } else {
                    mMsgTip.setVisibility(View.INVISIBLE);
                }
            } else {
                mMsgTip.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hxkj_activity_main);

        userHomeTip = findViewById(R.id.view_user_home_tip);
        sgqTip = findViewById(R.id.view_hxkj_sgq_tip);
        courseTip = findViewById(R.id.view_hxkj_course_tip);

        activity_main_publish_iv = (ImageView) findViewById(R.id.activity_main_publish_iv);


        // Tabs must be added before onInitView runs, because onSelected reads and sets mHost's
        // current tab. The first addTab makes tab 0 current.
        mHost = getTabHost();
        mHost.addTab(mHost.newTabSpec(String.valueOf(TAB_JKQ)).setIndicator(getString(R.string.hxkj_tab_jkq))
                .setContent(new Intent(this, ActivityTabJkq.class)));
        mHost.addTab(mHost.newTabSpec(String.valueOf(TAB_MSG)).setIndicator(getString(R.string.hxkj_tab_msg))
                .setContent(new Intent(this, ActivityTabMessage.class)));

        // This tab's content is ActivityTabMessage. The bar's publish item opens a dialog instead
        // of selecting it, so the tab is reached only through onSelected with TAB_PUBLISH, such as
        // from the back_to_tab_class broadcast or an index extra of 2.
        mHost.addTab(mHost.newTabSpec(String.valueOf(TAB_PUBLISH)).setIndicator(getString(R.string.hxkj_tab_publish))
                .setContent(new Intent(this, ActivityTabMessage.class)));

        mHost.addTab(mHost.newTabSpec(String.valueOf(TAB_CONTACTS)).setIndicator(getString(R.string.hxkj_tab_contacts))
                .setContent(new Intent(this, ActivityTabContacts.class)));
        mHost.addTab(mHost.newTabSpec(String.valueOf(TAB_ME)).setIndicator(getString(R.string.hxkj_tab_mine))
                .setContent(new Intent(this, ActivityTabMe.class)));

        mMsgTip = (TextView) findViewById(R.id.view_tips);

        onInitView();
        onSetListener();
        onRegistReceiver();
    }

    private void onInitView() {
        lls[TAB_JKQ] = (LinearLayout) findViewById(R.id.ll_activity_main_jkq);
        // TAB_JKQ is styled as selected up front because tab 0 is already current, so
        // onSelected(0) below changes nothing. For another index, say 3, onSelected restyles all
        // five items and switches to tab 3.
        lls[TAB_JKQ].setSelected(true);
        lls[TAB_MSG] = (LinearLayout) findViewById(R.id.ll_activity_main_msg);
        lls[TAB_PUBLISH] = (LinearLayout) findViewById(R.id.ll_activity_main_publish);
        lls[TAB_CONTACTS] = (LinearLayout) findViewById(R.id.ll_activity_main_contacts);
        lls[TAB_ME] = (LinearLayout) findViewById(R.id.ll_activity_main_mine);

        imgs[TAB_JKQ] = (ImageView) findViewById(R.id.img_course);
        imgs[TAB_JKQ].setEnabled(true);
        tvs[TAB_JKQ] = (TextView) findViewById(R.id.tv_jkq);
        tvs[TAB_JKQ].setTextColor(getResources().getColor(R.color.main_tab_text_color_selected));
        imgs[TAB_MSG] = (ImageView) findViewById(R.id.img_msg);
        tvs[TAB_MSG] = (TextView) findViewById(R.id.tv_msg);
        imgs[TAB_MSG].setEnabled(false);
        imgs[TAB_PUBLISH] = (ImageView) findViewById(R.id.img_publish);
        tvs[TAB_PUBLISH] = (TextView) findViewById(R.id.tv_publish);
        imgs[TAB_PUBLISH].setEnabled(false);
        imgs[TAB_CONTACTS] = (ImageView) findViewById(R.id.img_contacts);
        tvs[TAB_CONTACTS] = (TextView) findViewById(R.id.tv_contacts);
        imgs[TAB_CONTACTS].setEnabled(false);
        imgs[TAB_ME] = (ImageView) findViewById(R.id.img_mine);
        tvs[TAB_ME] = (TextView) findViewById(R.id.tv_mine);
        imgs[TAB_ME].setEnabled(false);

        int index = getIntent().getIntExtra("index", TAB_JKQ);
        onSelected(index);
    }

    private void onSetListener() {
        findViewById(R.id.ll_activity_main_contacts).setOnClickListener(this);
        findViewById(R.id.ll_activity_main_publish).setOnClickListener(this);
        findViewById(R.id.ll_activity_main_msg).setOnClickListener(this);
        findViewById(R.id.ll_activity_main_jkq).setOnClickListener(this);
        findViewById(R.id.ll_activity_main_mine).setOnClickListener(this);

        // The three tip views and the publish image share this activity's onClick, which
        // dispatches on view id.
        userHomeTip.setOnClickListener(this);
        sgqTip.setOnClickListener(this);
        courseTip.setOnClickListener(this);
        activity_main_publish_iv.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void onRegistReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.vallefen.www.huaxiakangjia.logout");
        filter.addAction("com.wowsai.crafter4Android.message_receive_hide_dot");// 隐藏红点
        filter.addAction("com.wowsai.crafter4Android.message_receive_show_dot");// 显示红点
        filter.addAction("com.vallefen.www.huaxiakangjia.back_to_tab_jkj");
        filter.addAction("com.wowsai.crafter4Android.back_to_tab_class");
        filter.addAction("broadcast_2_couser_activity_show_pop");
        filter.addAction("exit_main_activity");
        registerReceiver(receiver, filter);

        mMessageReceiver = new MessageReceiver();
        IntentFilter jPushfilter = new IntentFilter();
        // Priority 1000 ranks this receiver ahead of lower-priority ones only for ordered
        // broadcasts; normal broadcasts ignore it.
        jPushfilter.setPriority(1000);
        jPushfilter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, jPushfilter);
    }

    /**
     * The null checks skip a receiver that was never created. Unregistering a receiver that is not
     * registered throws IllegalArgumentException, so this must run once per registration.
     */
    private void onUnRegistReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
    }

    @Override
    protected void onPause() {
        // AnimCommon.in and out at 0 mean no transition was stored, and the system default is left
        // alone. Otherwise the stored pair animates this change.
        if (AnimCommon.in != 0 && AnimCommon.out != 0) {
            super.overridePendingTransition(AnimCommon.in, AnimCommon.out);
        }
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (AnimCommon.in != 0 && AnimCommon.out != 0) {
            // When a transition was stored, it is replaced by the close enter/exit pair before
            // being applied, so returning to this screen uses the close animation.
            AnimCommon.set(R.anim.hxkj_activity_close_enter, R.anim.hxkj_activity_close_exit);
            super.overridePendingTransition(AnimCommon.in, AnimCommon.out);
        }
        onSelected(mHost.getCurrentTab());
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onUnRegistReceiver();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_activity_main_jkq:// 健康圈
                // Passing userClick as true lets a tap on the tab already shown send the
                // scroll-to-top broadcast.
                onSelected(TAB_JKQ, true);
                break;
            case R.id.ll_activity_main_msg:// 消息
                onSelected(TAB_MSG, true);
                break;
            case R.id.ll_activity_main_contacts:// 联系人
                onSelected(TAB_CONTACTS, true);
                break;
            case R.id.ll_activity_main_mine:// 我的
                onSelected(TAB_ME, true);
                break;
            case R.id.ll_activity_main_publish:// 发布菜单：点哪一项就以它的id作resId打开
                // The publish item does not switch tabs. It opens the publish dialog, and the res
                // the dialog reports becomes the resId that ActivityClickButton uses to choose its
                // fragment.
                DialogTools.showPublishDialog(this, new DialogTools.OnDialogPublishListener() {
                    @Override
                    public void publishContentClick(int res) {
                        Intent intent = new Intent(ActivityMain.this, ActivityClickButton.class);
                        intent.putExtra("resId", res);
                        ActivityHandover.startActivity(ActivityMain.this, intent);
                    }
                });
                break;
            case R.id.activity_main_publish_iv:// 发布
                Intent intent = new Intent(this, ActivityClickButton.class);
                // Passes this image's own view id as resId, so ActivityClickButton receives
                // R.id.activity_main_publish_iv for its fragment choice.
                intent.putExtra("resId", v.getId());
                ActivityHandover.startActivity(ActivityMain.this, intent);
                break;
        }
    }

    private void onSelected(int position) {
        onSelected(position, false);
    }

    /**
     * A new position restyles all five items so that only it is enabled, highlighted and selected,
     * then switches the TabHost. The current position does nothing unless userClick is true. A
     * position outside 0–4 leaves every item unselected in the loop.
     */
    private void onSelected(int position, boolean userClick) {
        int currentIndex = mHost.getCurrentTab();
        if (position != currentIndex) {
            for (int i = 0; i < 5; i++) {
                if (position == i) {
                    imgs[i].setEnabled(true);
                    tvs[i].setTextColor(getResources().getColor(R.color.main_tab_text_color_selected));
                    lls[i].setSelected(true);
                } else {
                    imgs[i].setEnabled(false);
                    tvs[i].setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
                    lls[i].setSelected(false);
                }
            }
            mHost.setCurrentTab(position);
        } else {
            // Re-tapping asks the tab's scrollable view to return to its start through a
            // broadcast. TAB_JKQ and TAB_CONTACTS send the same action. TAB_ME has no case, so
            // broadcastAction stays null and nothing is sent. For example, re-tapping TAB_MSG
            // sends the ..._sgq action.
            if (userClick) {
                // 用户点击当前TAB按钮时，让scrollableView还原到指定的index.
                String broadcastAction = null;
                switch (position) {
                    case TAB_JKQ:
                        broadcastAction = "cn.vallefen.www.huaxiakangjia.action_scrollableview_recover_tab_course";
                        break;
                    case TAB_MSG:
                        broadcastAction = "cn.vallefen.www.huaxiakangjia.action_scrollableview_recover_tab_sgq";
                        break;
                    case TAB_PUBLISH:
                        broadcastAction = "cn.vallefen.www.huaxiakangjia.action_scrollableview_recover_tab_class";
                        break;
                    case TAB_CONTACTS:
                        broadcastAction = "cn.vallefen.www.huaxiakangjia.action_scrollableview_recover_tab_course";
                        break;
                }
                if (!TextUtils.isEmpty(broadcastAction)) {
                    ManagerBroadCast.sendScrollViewScrollToTop(this, broadcastAction);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for requests started from an embedded tab activity are delivered to this parent
        // TabActivity. They are forwarded only to the tab activity currently shown, and only if it
        // implements OnTabActivityResultListener.
        Activity subActivity = getLocalActivityManager().getCurrentActivity();
        if (subActivity instanceof OnTabActivityResultListener) {
            OnTabActivityResultListener listener = (OnTabActivityResultListener) subActivity;
            listener.onTabActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private MessageReceiver mMessageReceiver;

    /**
     * Handles the push-message action by reading the message and extras and composing a text. The
     * extras line is appended only when ExampleUtil.isEmpty reports the extras as non-empty.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
            }
        }
    }

}
