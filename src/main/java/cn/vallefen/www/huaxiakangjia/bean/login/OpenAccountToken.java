/*
 * A Serializable holder for a single public openAccountToken string, assigned directly.
 */
package cn.vallefen.www.huaxiakangjia.bean.login;

import java.io.Serializable;

public class OpenAccountToken implements Serializable {

    public String openAccountToken;


}
