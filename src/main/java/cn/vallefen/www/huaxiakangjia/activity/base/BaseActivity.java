/*
 * Base for the app's screens. It wraps every screen in a vertical root layout with a custom title
 * bar above the subclass content, then runs the subclass hooks in a fixed order. It also listens
 * for an app-wide exit broadcast and routes Handler messages with fixed codes to parse and network
 * hooks. Page analytics are recorded on resume and pause. On destroy it cancels HTTP requests,
 * unregisters receivers, clears the handler and dismisses the loading dialog.
 */
package cn.vallefen.www.huaxiakangjia.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.Bean;
import cn.vallefen.www.huaxiakangjia.logic.LoadDataCallBack;
import cn.vallefen.www.huaxiakangjia.logic.LoadDataRequest;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.network.HttpType;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.Utils;
import cn.vallefen.www.huaxiakangjia.widgets.LoadingDialog;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity implements View.OnClickListener {
    protected LoadingDialog loadingDialog;
    public SwipeBackLayout mSipeBackLayout;
    //返回按钮
    public ImageView backImageView;
    //第一行标题
    public TextView titleTextView;
    //操作项文字
    public TextView operationTextView;
    //操作项图片
    public ImageView operationImageView;
    //第二行标题
    public TextView mainTitleTextView;
    public TextView assistantTextView;
    //第一行或第二行标题布局
    public LinearLayout otherTitleLayout;
    //自定义操作项父布局
    private FrameLayout custom_operation_layout;
    public LinearLayout contentLayout;
    protected Context mContext;
    protected final String TAG = getClass().getCanonicalName();
    // 强制退出
    protected BroadcastReceiver mExitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            realFinish();
        }
    };


    /**
     * The subclass's own setup step, called after the base layout and title bar exist; it is
     * expected to supply the content layout through setContentView.
     */
    protected abstract void onCreate();

    // 初始化试图
    protected abstract void onInitData();

    // 设置事件
    protected abstract void onSetLinstener();

    // 注册接收广播
    protected abstract void onRegistReceiver();

    // 注销接收广播
    protected abstract void onUnRegistReceiver();

    /**
     * Receives any message whose code the handler below does not list.
     */
    protected void onReceiveHandlerMsg(Message msg) {

    }

    /**
     * For codes 9000, 9001, 9005 and 9006, msg.obj is cast to Bean, so senders must put a Bean or
     * null there; messages that arrive while finishing are dropped.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 9000: // 缓存数据
                    onParseJsonDataFromCache((Bean) msg.obj);
                    break;
                case 9001: // 服务器数据
                case 9005: // 其他数据
                    onParseJsonDataFromServer((Bean) msg.obj);
                    break;
                case 9006: // 更多数据
                    onParseMoreDataFromServer((Bean) msg.obj);
                    break;
                case 9111: // 解析出错
                    onParseJsonError();
                    break;
                case 9002: // 网络任务开始
                    onNetTaskStart();
                    break;
                case 9003: // 网络任务结束
                    onNetTaskFinish();
                    break;
                default:
                    onReceiveHandlerMsg(msg);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is attached, so it comes
        // before everything else.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Every screen starts in portrait; a subclass can change this in onInitData.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        loadingDialog = LoadingDialog.getInstance(BaseActivity.this);
        mSipeBackLayout = getSwipeBackLayout();
        mSipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        // initContentView must run first because initTitleBar looks up views in the title layout
        // it inflates; the bar is hidden by default before the subclass hooks run, so a subclass
        // can show it again.
        initContentView();
        initTitleBar();
        setFirstTitle(getTitle());
        setActionBarVisibility(View.GONE);
        onCreate();
        onInitData();
        onSetLinstener();
        onRegistReceiver();
        registerReceiver(mExitReceiver, new IntentFilter("cn.vallefen.www.huaxiakangjia.action_exit_app"));
    }

    /**
     * 初始化自定义标题
     */
    private void initTitleBar() {
        backImageView = (ImageView) findViewById(R.id.back_custom_actionbar_img);
        titleTextView = (TextView) findViewById(R.id.title_custom_actionbar_tv);
        operationTextView = (TextView) findViewById(R.id.operation_custom_actionbar_tv);
        operationImageView = (ImageView) findViewById(R.id.operation_custom_actionbar_img);
        mainTitleTextView = (TextView) findViewById(R.id.main_title_custom_actionbar_tv);
        assistantTextView = (TextView) findViewById(R.id.assistant_title_custom_actionbar_tv);
        otherTitleLayout = (LinearLayout) findViewById(R.id.title_custom_actionbar_rl);
        custom_operation_layout = (FrameLayout) findViewById(R.id.custom_operation_layout);
        backImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        operationImageView.setOnClickListener(this);
        operationTextView.setOnClickListener(this);
    }

    private void initContentView() {
        // Replaces the system content container's children with contentLayout, whose child 0 is
        // the title bar; setActionBarVisibility relies on that index.
        ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
        group.removeAllViews();
        contentLayout = new LinearLayout(BaseActivity.this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        group.addView(contentLayout);
        LayoutInflater.from(this).inflate(R.layout.hxkj_custom_actionbar, contentLayout, true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Content is appended below the title bar instead of replacing it, so a second call stacks
        // another layout.
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        contentLayout.addView(view);
    }

    public void showLoadingDialog() {
        // Any exception from show or dismiss is printed and swallowed.
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoadingDialog() {
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取实体类
    public LoadDataRequest getAsyncRequest(Context context, String url,
                                           HttpType type, RequestParams params, LoadDataCallBack callback) {
        // Only builds the request object; starting it is left to the caller.
        LoadDataRequest loader = new LoadDataRequest(context, url, type, params,
                callback);
        return loader;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pages are reported under the concrete subclass's canonical name.
        MobclickAgent.onPageStart(this.getClass().getCanonicalName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getCanonicalName());
        MobclickAgent.onPause(this);
    }

    /**
     * Calls the parent finish directly, skipping this class's finish override and its input-method
     * step.
     */
    protected void realFinish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Requests tied to this context are cancelled before the receivers go away; the handler is
        // cleared and nulled so queued messages no longer reach the hooks.
        AsyncHttpUtil.cancelRequests(mContext);
        onUnRegistReceiver();
        if (mExitReceiver != null) {
            unregisterReceiver(mExitReceiver);
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before the screen closes.
        Utils.closeInputMethod(this);
        super.finish();
    }

    /**
     * 刷新
     */
    protected void onRefreshData() {
    }

    /**
     * 加载更多
     */
    protected void onLoadMoreData() {
    }

    /**
     * 加载数据
     */
    protected void onLoadData() {
    }

    /**
     * 刷新或加载更多
     * @param result
     */
    protected void onParseJsonDataFromServer(Bean result) {
        // The default only shows a parse-failure toast for a null result; subclasses override this
        // to use the data.
        if (result == null) {
            ToastUtil.showDataParseFailed(BaseActivity.this);
        }
    }

    /**
     * 读取缓存
     * @param bean
     */
    protected void onParseJsonDataFromCache(Bean bean) {
        if (bean == null) {

            ToastUtil.showDataParseFailed(BaseActivity.this);
        }
    }

    /**
     * 加载更多
     * @param bean
     */
    protected void onParseMoreDataFromServer(Bean bean) {
        if (bean == null) {

            ToastUtil.showDataParseFailed(BaseActivity.this);
        }
    }

    protected void onParseJsonError() {
    }

    protected void onNetTaskFinish() {
    }

    protected void onNetTaskStart() {
    }

    /**
     * Passes the bean to the application's cache manager.
     */
    protected void onSaveJson(Bean bean) {
        ((HXKJApplication) getApplicationContext()).getManagerCache().onUpdate(
                bean);
    }

    /**
     * 标题栏是否可见 View.VISIBLE/View.GONE/View.INVISIBLE
     */
    public void setActionBarVisibility(int visibility) {
        // Child 0 of contentLayout is the title bar; values other than the three listed are
        // ignored.
        if (View.VISIBLE == visibility) {
            contentLayout.getChildAt(0).setVisibility(View.VISIBLE);
        } else if (View.GONE == visibility) {
            contentLayout.getChildAt(0).setVisibility(View.GONE);
        } else if (View.INVISIBLE == visibility) {
            contentLayout.getChildAt(0).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 单行标题（ 默认居中 ）
     */
    public void setFirstTitle(CharSequence title) {
        titleTextView.setText(title);
        // The single-line title is always white.
        titleTextView.setTextColor(Color.parseColor("#ffffff"));
        setFirstTitleVisible();
    }

    public String getFirstTitle() {
        // Returns the title text with surrounding whitespace trimmed.
        return titleTextView.getText().toString().trim();
    }

    /**
     * 两行标题（ 默认居左 ）
     */
    public void setSecondTitle(CharSequence mainTitle,
                               CharSequence assistantTitle) {
        mainTitleTextView.setText(mainTitle);
        assistantTextView.setText(assistantTitle);
        setSecondTitleVisible();
    }

    /**
     * The single-line and two-line title modes are exclusive, so showing one hides the other.
     */
    protected void setFirstTitleVisible() {
        titleTextView.setVisibility(View.VISIBLE);
        otherTitleLayout.setVisibility(View.GONE);
    }

    protected void setSecondTitleVisible() {
        titleTextView.setVisibility(View.GONE);
        otherTitleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置操作项文字
     */
    public void setOperationLayoutText(CharSequence title) {
        // The text view is shown even for empty text, but the image and custom views are hidden
        // only when the text is non-empty; for example, "" leaves an image action visible next to
        // it.
        operationTextView.setText(title);
        operationTextView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            operationImageView.setVisibility(View.GONE);
            custom_operation_layout.setVisibility(View.GONE);
        }


    }

    /**
     * 设置操作项图片
     */
    public void setOperationResource(int id) {
        // The image mode hides both the text action and the custom operation area.
        operationImageView.setImageResource(id);
        operationImageView.setVisibility(View.VISIBLE);
        operationTextView.setVisibility(View.GONE);
        custom_operation_layout.setVisibility(View.GONE);
    }

    /**
     * 设置返回键
     */
    public void setBackOperationResource(int id) {
        backImageView.setImageResource(id);
        backImageView.setVisibility(View.VISIBLE);
    }

    /**
     * 返回是否可见 View.VISIBLE/View.GONE/View.INVISIBLE
     */
    public void setBackOperationVisibility(int visibility) {
        // Values other than the three listed leave the back icon unchanged.
        if (View.VISIBLE == visibility) {
            backImageView.setVisibility(View.VISIBLE);
        } else if (View.GONE == visibility) {
            backImageView.setVisibility(View.GONE);
        } else if (View.INVISIBLE == visibility) {
            backImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 添加自定义操作项
     *
     * @param customAddLayout
     */
    protected void addCustomOperationView(View customAddLayout) {
        // A null view is ignored; each call adds another child instead of replacing the previous
        // one.
        if (customAddLayout != null) {
            custom_operation_layout.addView(customAddLayout);
            custom_operation_layout.setVisibility(View.VISIBLE);
            operationImageView.setVisibility(View.GONE);
            operationTextView.setVisibility(View.GONE);
        }
    }
}
