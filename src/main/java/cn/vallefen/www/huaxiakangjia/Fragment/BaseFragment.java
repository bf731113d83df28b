/*
 * Gives every page fragment a three-state content view: a spinner while loading, a tap-to-retry
 * message on failure, and a success view supplied by the subclass. onCreateView builds a fresh
 * ContentPage and at once runs requestData through it on the calling thread, and the return value
 * picks the state. A subclass that loads asynchronously returns the loading marker and later hands
 * its result to the fragment's refreshPage. That method checks the shared contentPage field and
 * isAdded before forwarding, so late results for a detached fragment are dropped.
 */
package cn.vallefen.www.huaxiakangjia.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.utils.ConstantUtils;

/**
 * 页面Fragment的基类。
 * 每次创建视图时新建一个ContentPage并调用requestData：
 * 返回ConstantUtils.STATE_FAILED(null)显示失败页(点击重试)，
 * 返回ConstantUtils.STATE_LOADING("hxkj")显示加载中，数据由回调里的refreshPage再给出，
 * 返回其它任何值就是成功，用getSuccessView重新创建成功页显示出来。
 * 所有调用都在主线程。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 当前视图的页面，onCreateView之前为null
     */
    protected ContentPage contentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new page on each call, so a recreated view starts from loading and the old page, with
        // its success view, is simply dropped.
        contentPage = new ContentPage(getActivity());
        // Runs before the view is returned, so requestData is called synchronously inside
        // onCreateView and a subclass must have everything it needs by then.
        contentPage.loadDataAndRefreshPage();
        return contentPage;
    }

    /**
     * 成功页的视图，每次进入成功状态都会重新调用
     */
    protected abstract View getSuccessView();

    /**
     * 请求数据，返回值决定页面状态(见类注释)
     */
    protected abstract Object requestData();

    /**
     * 按data刷新页面状态；Fragment已经不在界面上时不处理
     */
    protected void refreshPage(Object data) {
        // isAdded is false once the fragment has left its activity, so results arriving from a
        // network callback after that never touch a detached page.
        if (contentPage == null || !isAdded()) {
            return;
        }
        contentPage.refreshPage(data);
    }

    /**
     * 加载中、失败、成功三种状态的页面
     */
    public class ContentPage extends FrameLayout {
        private View loadingView;
        private View failedView;
        /**
         * Null until the first success; it is replaced, not reused, on each later success.
         */
        private View successView;

        public ContentPage(Context context) {
            super(context);
            loadingView = new ProgressBar(context);
            // The spinner is added first and starts visible, so a page opens in the loading state;
            // the failed text is added GONE, and a success view added later sits above both.
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            TextView failedText = new TextView(context);
            failedText.setText("加载失败，点击重试");
            failedText.setGravity(Gravity.CENTER);
            failedText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry runs the whole cycle again through the subclass's requestData.
                    loadDataAndRefreshPage();
                }
            });
            failedView = failedText;
            addView(failedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            failedView.setVisibility(GONE);
        }

        /**
         * 先显示加载中，再请求数据并按返回值刷新页面
         */
        public void loadDataAndRefreshPage() {
            showLoading();
            // Inside ContentPage this name resolves to the page's own private refreshPage, not the
            // fragment's, so the isAdded check is not applied on this synchronous path.
            refreshPage(requestData());
        }

        private void refreshPage(Object data) {
            // Failure is matched by identity and loading by equals; any other value, including an
            // arbitrary string, counts as success.
            if (data == ConstantUtils.STATE_FAILED) {
                loadingView.setVisibility(GONE);
                failedView.setVisibility(VISIBLE);
                if (successView != null) {
                    successView.setVisibility(GONE);
                }
            } else if (ConstantUtils.STATE_LOADING.equals(data)) {
                // Loading is already showing after loadDataAndRefreshPage, so this branch matters
                // when the fragment's refreshPage passes the marker in later.
                showLoading();
            } else {
                loadingView.setVisibility(GONE);
                failedView.setVisibility(GONE);
                // 成功页每次都重新创建，新数据由getSuccessView重新绑定
                if (successView != null) {
                    // Removing first matters because addView rejects a view that still has a
                    // parent, so a subclass may hand back the very same instance each time.
                    removeView(successView);
                }
                successView = getSuccessView();
                addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }

        private void showLoading() {
            loadingView.setVisibility(VISIBLE);
            failedView.setVisibility(GONE);
            if (successView != null) {
                successView.setVisibility(GONE);
            }
        }
    }
}
