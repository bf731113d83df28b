/*
 * Moves load results from any thread onto the thread where the callback object was created. The
 * LoadDataHandler methods, usually called from a worker thread, wrap each result string in a
 * Message tagged with a status code and post it to a Handler. That Handler is bound to the
 * creating thread's Looper and calls handlerMsg, which dispatches to one of four abstract hooks.
 * Subclasses implement only those hooks, and may touch the UI from them when the object was built
 * on the main thread.
 */
package cn.vallefen.www.huaxiakangjia.logic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.vallefen.www.huaxiakangjia.interfaces.LoadDataHandler;

public abstract class LoadDataCallBack implements LoadDataHandler {

    private static final int DATA_FROM_NET_SUCCESS = 0;
    private static final int DATA_FROM_NET_FAILED = 1;
    private static final int DATA_FROM_DB_NEED_REFRESH = 2;
    private static final int DATA_FROM_DB_NOT_REFRESH = 3;
    private static final int DATA_LOAD_ERROR = 4;

    /**
     * Static nested Handler that forwards every delivered message to the owning callback's
     * handlerMsg.
     */
    private static class DataHandler extends Handler {
        private LoadDataCallBack callBack;

        DataHandler(LoadDataCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            callBack.handlerMsg(msg);
        }
    }

    public LoadDataCallBack() {
        Looper.myLooper();
    }

    /**
     * Created during field initialization with Handler's no-argument constructor, so it binds to
     * the constructing thread's Looper; constructing on a thread without a Looper throws.
     */
    private Handler handler = new DataHandler(this);

    protected void handlerMsg(Message msg) {
        // Both failure codes end in onLoadDataFailed, and unknown codes are ignored. Example:
        // loadDataFailed("timeout") posts code 4, and this switch then calls
        // onLoadDataFailed("timeout") on the Looper thread.
        switch (msg.what) {
            case DATA_FROM_NET_SUCCESS:
                onDataFromNetSuccess((String) msg.obj);
                break;
            case DATA_FROM_NET_FAILED:
            case DATA_LOAD_ERROR:
                onLoadDataFailed((String) msg.obj);
                break;
            case DATA_FROM_DB_NEED_REFRESH:
                onDataFromDBNeedRefresh((String) msg.obj);
                break;
            case DATA_FROM_DB_NOT_REFRESH:
                onDataFromDBNotRefresh((String) msg.obj);
                break;
            default:
                break;
        }
    }

    protected void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    protected Message obtainMessage(int what, final String json) {
        Message msg;
        if (handler == null) {
            msg = Message.obtain();
            if (msg != null) {
                msg.what = what;
                msg.obj = json;
            }
        } else {
            // Takes a pooled Message whose target is the handler, with what as the status code and
            // obj as the string.
            msg = Message.obtain(handler, what, json);
        }
        return msg;
    }

    public final void sendNetSuccessMsg(final String json) {
        sendMessage(obtainMessage(DATA_FROM_NET_SUCCESS, json));
    }

    public final void sendNetFailedSmg(final String json) {
        sendMessage(obtainMessage(DATA_FROM_NET_FAILED, json));
    }

    public final void sendDBNeedRefresh(final String json) {
        sendMessage(obtainMessage(DATA_FROM_DB_NEED_REFRESH, json));
    }

    public final void sendDBNotRefresh(final String json) {
        sendMessage(obtainMessage(DATA_FROM_DB_NOT_REFRESH, json));
    }

    public final void sendError(final String json) {
        sendMessage(obtainMessage(DATA_LOAD_ERROR, json));
    }

    @Override
    public void loadDataFromNetSuccess(String json) {
        sendNetSuccessMsg(json);
    }

    @Override
    public void loadDataFromDBNotRefresh(String json) {
        sendDBNotRefresh(json);
    }

    @Override
    public void loadDataFromDBNeedRefresh(String json) {
        sendDBNeedRefresh(json);
    }

    @Override
    public void loadDataFailed(String error) {
        sendError(error);
    }

    protected abstract void onLoadDataFailed(String result);

    protected abstract void onDataFromDBNotRefresh(String result);

    protected abstract void onDataFromDBNeedRefresh(String result);

    protected abstract void onDataFromNetSuccess(String result);

}
