/*
 * Mutable description of one load: target URL, HTTP method, parameters, Context, result callback
 * and caching flags, all read by the runnable that performs it. Fields are public and are also
 * exposed through getters and setters, so both routes touch the same state.
 */
package cn.vallefen.www.huaxiakangjia.logic;

import android.content.Context;

import cn.vallefen.www.huaxiakangjia.interfaces.LoadDataHandler;
import cn.vallefen.www.huaxiakangjia.network.HttpType;

import com.loopj.android.http.RequestParams;

public class LoadDataRequest {

    public long cacheTime;// 数据缓存的时间

    public boolean needSave2DB;// 是否需要保存到数据库中

    /**
     * Defaults to false, and the runnable sends nothing unless this is true, so no callback fires
     * until setLoadFromNet(true) is called.
     */
    public boolean loadFromNet = false;// 是否从网络中加载数据的标志

    public String dataUrl;// 发起网络请求的url地址

    public LoadDataHandler callBack;//加载接口回调

    /**
     * Only POST and GET trigger a request, and any other value sends nothing. A null value throws
     * inside the runnable's try block and is reported as a load failure.
     */
    public HttpType connectType;

    public RequestParams params;// 参数

    public Context context;

    /**
     * Requires a LoadDataCallBack, so results are delivered on the thread that created it;
     * setCallBack, by contrast, accepts any LoadDataHandler.
     */
    public LoadDataRequest(Context context, String url, HttpType type, RequestParams params,
                           LoadDataCallBack load) {
        this.context = context;
        this.dataUrl = url;
        this.connectType = type;
        this.params = params;
        this.callBack = load;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public boolean isNeedSave2DB() {
        return needSave2DB;
    }

    public void setNeedSave2DB(boolean needSave2DB) {
        this.needSave2DB = needSave2DB;
    }

    public boolean isLoadFromNet() {
        return loadFromNet;
    }

    public void setLoadFromNet(boolean loadFromNet) {
        this.loadFromNet = loadFromNet;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public HttpType getConnectType() {
        return connectType;
    }

    public void setConnectType(HttpType connectType) {
        this.connectType = connectType;
    }

    public RequestParams getParams() {
        return params;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public LoadDataHandler getCallBack() {
        return callBack;
    }

    public void setCallBack(LoadDataHandler callBack) {
        this.callBack = callBack;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
