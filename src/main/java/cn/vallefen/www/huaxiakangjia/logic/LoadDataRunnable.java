/*
 * Performs one LoadDataRequest on its own thread and relays the outcome to the request's callback.
 * run checks the request's loadFromNet flag, then network connectivity, then dispatches by HTTP
 * method to the AsyncHttpUtil helpers, passing itself as the response handler. The async-http
 * library then calls onSuccess or onFailure, which log the URL and forward the response text.
 */
package cn.vallefen.www.huaxiakangjia.logic;

import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class LoadDataRunnable extends TextHttpResponseHandler implements Runnable {

    private final String TAG = getClass().getCanonicalName();

    private LoadDataRequest mRequest;

    public LoadDataRunnable(LoadDataRequest request) {
        this.mRequest = request;
    }

    @Override
    public void run() {
        // Any exception thrown while preparing or sending, such as one from a null connect type,
        // becomes a loadDataFailed call with a fixed message.
        try {
            if (mRequest.isLoadFromNet()) {
                sendHttpRequest(mRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mRequest.callBack.loadDataFailed("网络请求失败，请稍后重试");
        }
    }

    private void sendHttpRequest(final LoadDataRequest request) {
        boolean deviceConnect = DeviceUtil.deviceConnect(request.getContext());
        // Without a connection no request is sent, and the failure is reported immediately.
        if (!deviceConnect) {
            request.callBack.loadDataFailed("当前无网络连接，请先设置网络!");
        } else {
            switch (request.getConnectType()) {
                case POST:
                    doPost(request);
                    break;
                case GET:
                    doGet(request);
                    break;
                default:
                    break;
            }
        }
    }

    private void doGet(final LoadDataRequest r) {
        // A GET has no body, so the request's params go into the URL's query string. The empty
        // string is the token.
        String url = AsyncHttpClient.getUrlWithQueryString(true, r.getDataUrl(), r.getParams());
        AsyncHttpUtil.doGet(r.getContext(), url, "", LoadDataRunnable.this);
    }

    private void doPost(final LoadDataRequest r) {
        // Unlike doGet, the URL is passed unchanged along with the params object.
        AsyncHttpUtil.doPost(r.getContext(), r.getDataUrl(), r.getParams(), LoadDataRunnable.this);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        LogUtil.e(TAG, "URL------     " + mRequest.getDataUrl() + "  type-- " + mRequest.connectType);
        LogUtil.i(TAG, "onFailed --  " + responseString);
        // The status code and throwable are not passed on; only the response text reaches the
        // callback.
        mRequest.callBack.loadDataFailed(responseString);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtil.e(TAG, "URL------     " + mRequest.getDataUrl() + "  type-- " + mRequest.connectType);
        LogUtil.i(TAG, "onSuccess --   " + responseString);
        // Hands the raw response body to the callback, which reposts it to its own Looper thread
        // when it is a LoadDataCallBack.
        mRequest.callBack.loadDataFromNetSuccess(responseString);
    }


    /**
     * 打印http 请求返回的头
     *
     * @param header
     */
    private void printHeader(Header[] header) {
        // A null header array logs nothing.
        if (header != null) {
            int size = header.length;
            for (int i = 0; i < size; i++) {
                LogUtil.e(TAG, "Header : ---     " + header[i].getName() + " =   " + header[i].getValue()
                        + "\n");
            }
        }
    }

}
