/*
 * Single callback that hands over requested data as an untyped Object.
 */
package cn.vallefen.www.huaxiakangjia.interfaces;

public interface OnRequestDataSuccess {
    void onRequested(Object data);
}
