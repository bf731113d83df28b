/*
 * Wraps one activity's support FragmentManager and one container id; changeFragment replaces the
 * container's content and backPressed pops or finishes. The hasFragment flag is the only state,
 * and it decides whether a replace is recorded on the back stack.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 管理一个容器里显示的Fragment(ActivityClickButton 的 R.id.button_fl)
 * 第一个Fragment直接放进容器，不进回退栈；之后每次切换都进回退栈，返回时回到上一个。
 * 回退栈为空时返回就关闭界面。
 */
public class FragmentController {
    private FragmentActivity activity;
    private FragmentManager fm;
    private int containerId;
    private String tag;
    /**
     * 容器里是否已经放过Fragment
     */
    private boolean hasFragment = false;

    /**
     * @param activity    容器所在的界面
     * @param containerId 容器的id
     * @param tag         放入的Fragment所用的tag，可为null
     */
    public FragmentController(FragmentActivity activity, int containerId, String tag) {
        this.activity = activity;
        this.fm = activity.getSupportFragmentManager();
        this.containerId = containerId;
        this.tag = tag;
    }

    /**
     * 在容器里显示fragment，替换当前的；除第一个外，被替换的可以用返回键回到
     */
    public void changeFragment(Fragment fragment) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerId, fragment, tag);
        // Leaving the first replace off the back stack means popping never empties the container.
        if (hasFragment) {
            ft.addToBackStack(null);
        }
        // commit runs asynchronously and throws IllegalStateException if called after the activity
        // has saved its state.
        ft.commit();
        // Set after the first commit and never reset, so later calls always add to the back stack.
        hasFragment = true;
    }

    /**
     * 返回：回退栈里有就回到上一个Fragment，否则关闭界面
     */
    public void backPressed() {
        // After two changeFragment calls the count is 1: one back press returns to the first
        // fragment, and the next finishes the activity.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            activity.finish();
        }
    }
}
