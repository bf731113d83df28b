/*
 * Holds the login result as five public fields that callers assign directly.
 */
package cn.vallefen.www.huaxiakangjia.bean.login;

public class LoginUserInfo {
    public String firstFlag;
    public int id;
    public String openAccountID;
    public String openAccountToken;
    public String token;
}
