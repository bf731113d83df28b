/*
 * Hosts one fragment inside the button_fl container, chosen by an int resId passed in the launch
 * intent, and offers helpers that finish with a result string. onCreate binds widgets and copies
 * the intent extras into public fields that the hosted fragments can read. It then hands resId to
 * FragmentFactory and shows the result through FragmentController. Shake feedback is registered in
 * onResume and removed in onPause, so it is active only while the screen is in front.
 */
package cn.vallefen.www.huaxiakangjia.activity;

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
import cn.vallefen.www.huaxiakangjia.bean.login.InputCode;
import cn.vallefen.www.huaxiakangjia.utils.FragmentController;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;

@SuppressWarnings({"deprecation", "WeakerAccess"})
public class ActivityClickButton extends BaseActivity {
    // widget
    @Bind(R.id.iv_sgq_comment_back)
    public ImageView commentBack;
    @Bind(R.id.et_sgq_comment_input)
    public EditText commentInput;
    @Bind(R.id.bottom_input)
    public LinearLayout commentRL;
    @Bind(R.id.iv_sgq_comment_send)
    public ImageView commentSend;
    @Bind(R.id.button_fl)
    FrameLayout buttonFl;
    @Bind(R.id.progress_bar)
    public RelativeLayout progressBar;
    // intent
    public Intent intent;
    public int resId;
    public String id;
    public String detailId;
    public String urlType;
    public InputCode bean;
    // Fragment
    FragmentManager fm;
    public FragmentController controller;
    public FragmentTransaction ft;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_click_button);
        ButterKnife.bind(this);
        intent = getIntent();
        // Both reads fall back to 0 when the key is missing. When extras are present the second
        // read wins, and it reads the same value from the same Bundle.
        resId = intent.getIntExtra("resId", 0);
        if (intent.getExtras() != null) {
            resId = intent.getExtras().getInt("resId");
        }
        id = intent.getStringExtra("id");
        urlType = intent.getStringExtra("urlType");
        detailId = intent.getStringExtra("detailId");
        // Null when the extra is absent. A Serializable of another type raises a
        // ClassCastException on this cast.
        bean = (InputCode) intent.getSerializableExtra("bean");
        controller = new FragmentController(this, R.id.button_fl, null);
        controller.changeFragment(FragmentFactory.createById(resId));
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

    public void cancelExist() {
        // disable swipe-back on all edges
        super.mSipeBackLayout.setEdgeTrackingEnabled(0);
    }

    @Override
    public void setActionBarVisibility(int visibility) {
        super.setActionBarVisibility(visibility);
    }

    // Returns data under the key "data" with RESULT_CANCELED and closes the screen. Callers that
    // need another result code use setResultAndCode.
    public void setResult(String data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    public void setResultAndCode(int resultCode, String data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The activity's default back handling runs first, then the fragment controller's.
        // Afterwards the action bar is shown again if the first child of contentLayout is GONE.
        super.onBackPressed();
        controller.backPressed();
        if (contentLayout.getChildAt(0).getVisibility() == View.GONE) {
            setActionBarVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        XUtils.registerFeedbackShake(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XUtils.unregisterFeedbackShake();
    }
}
