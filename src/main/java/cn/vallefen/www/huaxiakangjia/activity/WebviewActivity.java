/*
 * Shows a title bar and a full-screen WebView, both driven by the two extras that newIntent packs:
 * the title is applied in onCreate, and the URL is loaded in onInitData, which relies on onCreate
 * having created the WebView.
 */
package cn.vallefen.www.huaxiakangjia.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

/**
 * 网页页面：标题栏显示title，下面的WebView打开url(网址或file:///android_asset/...)
 */
public class WebviewActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    private WebView webView;

    /**
     * @return 打开本页面的Intent，由调用者startActivity
     */
    public static Intent newIntent(String url, String title) {
        // Built on the application context, so a caller needs no context of its own; the caller
        // still starts the activity.
        Intent intent = new Intent(HXKJApplication.getContext(), WebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate() {
        webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(webView);
        setActionBarVisibility(View.VISIBLE);
        setFirstTitle(getIntent().getStringExtra(EXTRA_TITLE));
    }

    @Override
    protected void onInitData() {
        // The URL extra is loaded as given, with no check or rewriting.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onSetLinstener() {

    }

    @Override
    protected void onRegistReceiver() {

    }

    @Override
    protected void onUnRegistReceiver() {

    }

    @Override
    public void onClick(View v) {

    }
}
