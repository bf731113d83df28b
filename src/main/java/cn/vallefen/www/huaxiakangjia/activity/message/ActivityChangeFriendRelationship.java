/*
 * Shows the screen titled 更改好友关系. onCreate inflates the layout, binds four text labels and four
 * option views, and turns the action bar on. The data, listener, receiver and click hooks have
 * empty bodies.
 */
package cn.vallefen.www.huaxiakangjia.activity.message;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;

public class ActivityChangeFriendRelationship extends BaseActivity {

    @Bind(R.id.tv3)
    TextView tv3;
    /**
     * Declared as TextView, unlike the other three tbtn fields, so ToggleButton methods cannot be
     * called on it.
     */
    @Bind(R.id.apply_v3_tbtn)
    TextView applyV3Tbtn;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.apply_v2_tbtn)
    ToggleButton applyV2Tbtn;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.apply_v1_tbtn)
    ToggleButton applyV1Tbtn;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.cancel_tbtn)
    ToggleButton cancelTbtn;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_change_friend_relationship);
        ButterKnife.bind(this);
        setActionBarVisibility(View.VISIBLE);
        setFirstTitle("更改好友关系");
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onSetLinstener() {

    }

    @Override
    protected void onRegistReceiver() {

    }

    @Override
    protected void onUnRegistReceiver() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
