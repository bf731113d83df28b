package cn.vallefen.www.huaxiakangjia.network;

/**
 * Http 请求方式
 */
public enum HttpType {
    /**
     * Only these two request methods are listed.
     */
    GET, // get请求
    POST;// post请求

}
