package cn.vallefen.www.huaxiakangjia.interfaces;

/**
 * Callbacks for adding a label: sure passes the entered label and the isAnonymous flag; cancel passes
 * nothing.
 */
public interface AddLabelListener {
    void sure(String label,boolean isAnonymous);

    void cancel();
}
