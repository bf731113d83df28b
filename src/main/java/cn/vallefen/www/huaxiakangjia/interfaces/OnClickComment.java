/*
 * Single callback that receives an int position for a comment action.
 */
package cn.vallefen.www.huaxiakangjia.interfaces;

public interface OnClickComment {
    void onComment(int position);
}
