/*
 * Holds one public array of URL strings, which is null until assigned.
 */
package cn.vallefen.www.huaxiakangjia.bean;

public class FirstDynamic {
    public String[] urls;
}
