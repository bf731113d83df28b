/*
 * Builds the settings screen and handles its five tappable rows. getSuccessView sets the action
 * bar, inflates the layout, binds views, fills in the cache size and registers this fragment as
 * the click listener, in that order. onClick dispatches on the view id to clear the cache after a
 * confirm dialog, open feedback, open the app-store page, force an update check, or log out.
 * Clearing the cache relies on the host activity saved by setActionbar.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.ClearCacheTask;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;

import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

public class MeSettingsFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Set in setActionbar; onClickClearCache reads its progressBar, so it must be assigned before
     * any clear-cache tap.
     */
    ActivityClickButton activity;

    @Bind(R.id.clear_cache)
    LinearLayout clearCache;
    @Bind(R.id.suggestion)
    LinearLayout suggestion;
    @Bind(R.id.to_zan_me)
    LinearLayout toZanMe;
    @Bind(R.id.update_version)
    LinearLayout updateVersion;
    @Bind(R.id.exit)
    LinearLayout exit;
    @Bind(R.id.cache_size)
    TextView cache_size;

    @Override
    protected View getSuccessView() {
        setActionbar();
        View view=View.inflate(HXKJApplication.getContext(), R.layout.item_fragment_setting, null);
        // Binding must come before setDate and setListener, which both read the bound fields.
        ButterKnife.bind(this,view);

        setDate();//设置缓存数据
        setListener();
        return view;
    }

    private void setDate() {
        cache_size.setText(ImageLoadUtil.getCacheSize(getContext()));
    }

    private void setListener() {
        // The cache_size label gets no listener; only these five rows reach onClick.
        clearCache.setOnClickListener(this);
        suggestion.setOnClickListener(this);
        toZanMe.setOnClickListener(this);
        updateVersion.setOnClickListener(this);
        exit.setOnClickListener(this);
    }

    @Override
    protected Object requestData() {
        return "nihao";
    }

    /**
     * 设置导航栏
     */
    private void setActionbar() {
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("设置");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and nulls every bound field, so no code may touch them after this
        // point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //点击清除缓存
            case R.id.clear_cache:

                // The first listener shows a toast and starts clearing; the second shows a toast
                // and just dismisses the dialog.
                DialogTools.getAlertDialog(getActivity(), "清空所有的缓存", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.show(HXKJApplication.getContext(), "确认");
                        onClickClearCache();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.show(HXKJApplication.getContext(), "取消");
                        dialog.dismiss();
                    }
                }).show();
                break;
            //点击意见建议
            case R.id.suggestion:
                FeedbackAgent agent = new FeedbackAgent(getActivity());
                agent.startFeedbackActivity();
                break;
            //点击给我赞
            case R.id.to_zan_me:
                onClickGrade();
                break;
            //点击检查更新版本
            case R.id.update_version:
                UmengUpdateAgent.forceUpdate(getContext());
                break;
            //点击退出
            case R.id.exit:
                // Logout order: clear stored values, log out, open the login screen, finish this
                // activity, then broadcast so a receiver registered for "exit_main_activity" can
                // close the main screen too.
                ShareUtils.clear();
                XUtils.loginOut(getActivity());
                //跳转到登录页面
                Intent intent=new Intent(getActivity(),ActivityLogin.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing login activity in the task and
                // removes the activities above it, instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ActivityHandover.startActivity(getActivity(),intent);
                getActivity().finish();
                /**
                 * 广播通知主界面退出
                 */
                Intent action=new Intent();
                action.setAction("exit_main_activity");
                getActivity().sendBroadcast(action);
                break;
        }

    }



    /**
     * 点击清除缓存
     * 异步执行，显示进度条
     */
    private void onClickClearCache() {
        // A visible progress bar means a clear is already running, so repeated taps start no
        // second task.
        if (activity.progressBar.isShown()) {
            return;
        }

        // 显示进度条
        activity.progressBar.setVisibility(View.VISIBLE);

        // 隐藏显示的缓存大小
        cache_size.setVisibility(View.INVISIBLE);

        // The task receives the progress bar and size label just changed above; this method does
        // not restore them itself.
        ClearCacheTask mClearCacheTask = new ClearCacheTask(getContext(), activity.progressBar, cache_size);
        mClearCacheTask.execute();
    }

    /**
     * 在应用市场上评价
     */
    private void onClickGrade() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Exceptions here, such as no app that handles market links, are caught and ignored,
            // so the tap does nothing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityHandover.startActivity(getActivity(),intent);
        } catch (Exception e) {
        }
    }


}
