/*
 * Wraps a response whose data object holds one string, the shared link, which can only be read
 * through getters.
 */
package cn.vallefen.www.huaxiakangjia.bean.job;

/**
 * 分享职位的返回，data里是分享出去的链接url。
 */
public class ShareJobBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
