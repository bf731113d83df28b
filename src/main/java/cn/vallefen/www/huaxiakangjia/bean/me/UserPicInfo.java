/*
 * Wraps a list of entries in data, each holding one url string, and both levels expose getters
 * only.
 */
package cn.vallefen.www.huaxiakangjia.bean.me;

import java.util.List;

/**
 * 用户上传过的证明材料图片，每张一个url。
 */
public class UserPicInfo {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
