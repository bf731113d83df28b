package cn.vallefen.www.huaxiakangjia.utils;

/**
 * 界面切换动画
 * 记下下一次切换要用的一对动画(R.anim.hxkj_activity_*)，由 ActivityMain 在 onPause/onResume 中取用。
 * 两个值都为0时不做切换动画。
 */
public class AnimCommon {
    /**
     * 进入的界面所用的动画
     */
    public static int in = 0;
    /**
     * 退出的界面所用的动画
     */
    public static int out = 0;

    /**
     * 设置下一次切换的动画
     *
     * @param inAnim  进入动画，如 R.anim.hxkj_activity_open_enter
     * @param outAnim 退出动画，如 R.anim.hxkj_activity_open_exit
     */
    public static void set(int inAnim, int outAnim) {
        in = inAnim;
        out = outAnim;
    }
}
