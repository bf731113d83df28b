/*
 * Shows the contact details screen. onCreate inflates the layout, binds its views into the
 * annotated fields and sets the action bar title. onSetLinstener attaches a click listener to the
 * change-relation button, and onClick opens ActivityChangeFriendRelationship when that button is
 * tapped. Shake feedback is registered in onResume and unregistered in onPause, so the two calls
 * bracket each foreground period.
 */
package cn.vallefen.www.huaxiakangjia.contacts;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.activity.message.ActivityChangeFriendRelationship;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;

/**
 * * 人脉详情页面
 */

public class ActivityContactsDetails extends BaseActivity {


    /**
     * Fields are package-visible because the binder in this package assigns them directly; each
     * stays null until ButterKnife.bind runs.
     */
    @Bind(R.id.avatar_activity_contacts_details)
    ImageView avatarActivityContactsDetails;
    @Bind(R.id.name_activity_contacts_details)
    TextView nameActivityContactsDetails;
    @Bind(R.id.position_activity_contacts_details)
    TextView positionActivityContactsDetails;
    @Bind(R.id.relation_activity_contacts_details)
    TextView relationActivityContactsDetails;
    @Bind(R.id.health_post_activity_contacts_details)
    TextView healthPostActivityContactsDetails;
    @Bind(R.id.influence_text_activity_contacts_details)
    TextView influenceTextActivityContactsDetails;
    @Bind(R.id.influence_activity_contacts_details)
    TextView influenceActivityContactsDetails;
    @Bind(R.id.account_text_activity_contacts_details)
    TextView accountTextActivityContactsDetails;
    @Bind(R.id.account_activity_contacts_details)
    TextView accountActivityContactsDetails;
    @Bind(R.id.mobile_text_text_activity_contacts_details)
    TextView mobileTextTextActivityContactsDetails;
    @Bind(R.id.mobile_activity_contacts_details)
    TextView mobileActivityContactsDetails;
    @Bind(R.id.mailbox_text_text_activity_contacts_details)
    TextView mailboxTextTextActivityContactsDetails;
    @Bind(R.id.mailbox_activity_contacts_details)
    TextView mailboxActivityContactsDetails;
    @Bind(R.id.address_text_text_activity_contacts_details)
    TextView addressTextTextActivityContactsDetails;
    @Bind(R.id.address_activity_contacts_details)
    TextView addressActivityContactsDetails;
    @Bind(R.id.img_arrow_reply)
    ImageView imgArrowReply;
    @Bind(R.id.text_activity_contacts_details_tv)
    TextView textActivityContactsDetailsTv;
    @Bind(R.id.friend_activity_contacts_details_rl)
    RelativeLayout friendActivityContactsDetailsRl;
    @Bind(R.id.dietitian_activity_contacts_details_rl)
    RelativeLayout dietitianActivityContactsDetailsRl;
    @Bind(R.id.dynamic_activity_contacts_details_rl)
    RelativeLayout dynamicActivityContactsDetailsRl;
    @Bind(R.id.column_activity_contacts_details_rl)
    RelativeLayout columnActivityContactsDetailsRl;
    @Bind(R.id.hometown_activity_contacts_details_rl)
    RelativeLayout hometownActivityContactsDetailsRl;
    @Bind(R.id.birthday_activity_contacts_details_rl)
    RelativeLayout birthdayActivityContactsDetailsRl;
    @Bind(R.id.send_msg_activity_contacts_details_tv)
    TextView sendMsgActivityContactsDetailsTv;
    @Bind(R.id.change_relation_activity_contacts_details_tv)
    TextView changeRelationActivityContactsDetailsTv;


    @Override
    protected void onCreate() {
        setContentView(R.layout.hxkj_activity_contacts_details);
        // Must follow setContentView, because the binder searches this activity's view hierarchy
        // and every required lookup fails before the layout is set.
        ButterKnife.bind(this);
        setActionBarVisibility(View.VISIBLE);
        setFirstTitle("人脉详情");
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onSetLinstener() {
        // The activity itself is the listener, so taps arrive in onClick; the field is non-null
        // only after ButterKnife.bind in onCreate has run.
        changeRelationActivityContactsDetailsTv.setOnClickListener(this);
    }

    @Override
    protected void onRegistReceiver() {

    }

    @Override
    protected void onUnRegistReceiver() {

    }

    @Override
    public void onClick(View v) {
        // Only the change-relation id has a case; clicks from any other view fall through the
        // switch and do nothing.
        switch (v.getId()) {
            case R.id.change_relation_activity_contacts_details_tv:
                // The Intent carries no extras, so it passes nothing about which contact was shown
                // here to the started screen.
                ActivityHandover.startActivity(this, new Intent(this, ActivityChangeFriendRelationship.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and paired with the unregister in onPause, so a paused screen
        // is not left registered.
        XUtils.registerFeedbackShake(ActivityContactsDetails.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XUtils.unregisterFeedbackShake();
    }
}
