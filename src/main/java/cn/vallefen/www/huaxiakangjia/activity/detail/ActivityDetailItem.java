/*
 * Shows one detail screen whose content is a fragment chosen by the type extra from the starting
 * intent. onCreate sets the layout, binds the views, reads the id, type, isDelete and urlType
 * extras, and installs a tap handler that hides the comment bar. It then maps the type to an index
 * and puts FragmentFactory.createForDetail(index) into the container. A few types also set the bar
 * title or a share icon. A shake listener is registered only while the activity is resumed.
 */
package cn.vallefen.www.huaxiakangjia.activity.detail;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.FragmentFactory;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;

/**
 * 详情界面
 *
 */
public class ActivityDetailItem extends BaseActivity {
    public Intent intent;
    public String id;//id
    public String type;//是哪一种详情数据
    public String isDelete;//区分 我的菜单里面的删除
    public String urlType;
    //对应显示不同的fragment
    public int position;
    /**
     * fragment容器
     */
    @Bind(R.id.detail_item_fl)
    FrameLayout detailItemFl;
    @Bind(R.id.iv_sgq_comment_back)
    public ImageView commentBack;
    @Bind(R.id.iv_sgq_comment_send)
    public ImageView commentSend;
    @Bind(R.id.et_sgq_comment_input)
    public EditText commentInput;
    @Bind(R.id.bottom_input)
    public LinearLayout commentRL;
    @Bind(R.id.progress_bar)
    public RelativeLayout progressBar;
    @Bind(R.id.fl_up_bg)
    public FrameLayout fl_up_bg;

    @Override
    protected void onCreate() {
        // The layout must be set and ButterKnife.bind must run before setListener, because the
        // bound fields such as fl_up_bg are null until then.
        setContentView(R.layout.activity_detail_item);
        ButterKnife.bind(this);
        setActionBarVisibility(View.VISIBLE);
        intent = getIntent();
        id = intent.getStringExtra("id");
        // The type extra is required: initFragment calls equals on it, so a missing extra throws a
        // NullPointerException.
        type = intent.getStringExtra("type");
        isDelete = intent.getStringExtra("isDelete");
        urlType = intent.getStringExtra("urlType");
        setListener();

        initFragment();
    }

    private void setListener() {
        //评论显示和隐藏控制的点击事件
        fl_up_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay hides the comment input bar and closes the soft keyboard
                // together.
                commentRL.setVisibility(View.GONE);
                XUtils.closeInputMethod(ActivityDetailItem.this);
            }
        });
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

    }

    /**
     * Maps each type string to a fragment index from 0 to 8. An unmatched type leaves position at
     * its default 0, so it shows the same fragment as dynamic_detail.
     */
    private void initFragment() {
        //将对应的fragment 加载到容器里面去
        if (type.equals("dynamic_detail")) {
            position = 0;
        } else if (type.equals("activity_detail")) {
            position = 1;
        } else if (type.equals("class_detail")) {
            position = 2;
        } else if (type.equals("ask_detail")) {
            position = 3;
        } else if (type.equals("answer_detail")) {
            position = 4;
        } else if (type.equals("position_detail")) {
            position = 5;
            // Only the position, resume and contacts types set a bar title, and only
            // position_detail adds the share icon.
            setFirstTitle("职位详情");
            setOperationResource(R.drawable.fenxiang);
        } else if (type.equals("resume_detail")) {
            position = 6;
            setFirstTitle("简历详情");
        } else if (type.equals("contacts_detail")) {
            position = 7;
            setFirstTitle("人脉详情");
        } else if (type.equals("my_dynamic_detail")) {
            position = 8;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment already in the container before the new one is added.
        ft.replace(R.id.detail_item_fl, FragmentFactory.createForDetail(position));
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so shake feedback is active only while the
        // screen is in the foreground.
        XUtils.registerFeedbackShake(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XUtils.unregisterFeedbackShake();
    }
}
