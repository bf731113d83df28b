/*
 * Holds one cached record as three strings (an address, the returned JSON and a time), set and
 * read through plain accessors with no checks.
 */
package cn.vallefen.www.huaxiakangjia.bean;

/**
 * 缓存的一条数据：请求地址、返回的json和缓存时间，ManagerCache按url存取。
 */
public class Bean {

    private String url;
    private String json;
    /**
     * The time is kept as a string, so any comparison of times is left to the caller.
     */
    private String time;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public String getJson() {
        return json;
    }

    public String getTime() {
        return time;
    }
}
