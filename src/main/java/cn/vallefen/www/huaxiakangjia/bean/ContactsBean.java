/*
 * Wraps one string field, data, with a setter and a getter and nothing more.
 */
package cn.vallefen.www.huaxiakangjia.bean;

/**
 * find/memberlist的返回。data是已注册会员手机号拼成的字符串。
 */
public class ContactsBean {

    private String data;

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
