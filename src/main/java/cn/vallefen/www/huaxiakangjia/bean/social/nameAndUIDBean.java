/*
 * Declares only an empty public class, which carries no fields or methods.
 */
package cn.vallefen.www.huaxiakangjia.bean.social;

public class nameAndUIDBean {
}
