/*
 * Shows the signed-in user's own profile tab, choosing one of three header blocks and a set of
 * menu entries from the user's certified and dietitian flags. onCreate requests the user's info
 * through UrlUtils.saveMyselfInfo. Its callback reads the flags and type back from ShareUtils and
 * calls initView, and a "refresh_me" broadcast repeats the same request. The type, isCertify and
 * isDietitian fields are written by those callbacks and read by the click handlers, so taps before
 * the first callback see the login-time type and both flags false.
 */
package cn.vallefen.www.huaxiakangjia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.activity.message.ActivitySpecailColumn;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.ConstantUtils;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;
import cn.vallefen.www.huaxiakangjia.widgets.MeItemRelativeLayout;

public class ActivityTabMe extends BaseActivity {
    @Bind(R.id.me_ordinary)
    LinearLayout meOrdinary;
    @Bind(R.id.me_certify)
    LinearLayout meCertify;
    @Bind(R.id.me_healtier)
    LinearLayout meHealtier;
    @Bind(R.id.item_health)
    MeItemRelativeLayout itemHealth;
    @Bind(R.id.item_share_card)
    MeItemRelativeLayout itemShareCard;
    @Bind(R.id.item_service)
    MeItemRelativeLayout itemService;
    @Bind(R.id.item_attention)
    MeItemRelativeLayout itemAttention;
    @Bind(R.id.item_collection)
    MeItemRelativeLayout itemCollection;
    @Bind(R.id.item_ask)
    MeItemRelativeLayout itemAsk;
    @Bind(R.id.item_tocertify)
    MeItemRelativeLayout itemTocertify;
    @Bind(R.id.item_commit_more)
    MeItemRelativeLayout itemCommitMore;
    @Bind(R.id.item_update)
    MeItemRelativeLayout itemUpdate;
    @Bind(R.id.item_privacy)
    MeItemRelativeLayout itemPrivacy;
    @Bind(R.id.item_settings)
    MeItemRelativeLayout itemSettings;
    @Bind(R.id.item_tohealthyer)
    MeItemRelativeLayout itemTohealthyer;
    @Bind(R.id.head_portrait_one)
    ImageView headPortraitOne;
    @Bind(R.id.telephone_num_one)
    TextView telephoneNumOne;
    @Bind(R.id.health_code_one)
    TextView healthCodeOne;
    @Bind(R.id.influence_num_one)
    TextView influenceNumOne;
    @Bind(R.id.head_portrait_two)
    ImageView headPortraitTwo;
    @Bind(R.id.me_tv_name_two)
    TextView meTvNameTwo;
    @Bind(R.id.company_name_two)
    TextView companyNameTwo;
    @Bind(R.id.line_up_two)
    View lineUpTwo;
    @Bind(R.id.position_two)
    TextView positionTwo;
    @Bind(R.id.health_code_two)
    TextView healthCodeTwo;
    @Bind(R.id.influence_num_two)
    TextView influenceNumTwo;
    @Bind(R.id.head_portrait_three)
    ImageView headPortraitThree;
    @Bind(R.id.me_tv_name_three)
    TextView meTvNameThree;
    @Bind(R.id.company_name_three)
    TextView companyNameThree;
    @Bind(R.id.line_up_three)
    View lineUpThree;
    @Bind(R.id.position_three)
    TextView positionThree;
    @Bind(R.id.influence_num_three)
    TextView influenceNumThree;
    @Bind(R.id.item_success_book)
    MeItemRelativeLayout itemSuccessBook;
    @Bind(R.id.item_special)
    MeItemRelativeLayout itemSpecial;
    @Bind(R.id.me_dynamic)
    LinearLayout meDynamic;
    @Bind(R.id.me_attention)
    LinearLayout meAttention;
    @Bind(R.id.me_fans)
    LinearLayout meFans;
    @Bind(R.id.item_order)
    MeItemRelativeLayout itemOrder;
    @Bind(R.id.item_post)
    MeItemRelativeLayout itemPost;
    @Bind(R.id.health_code_three)
    TextView healthCodeThree;
    @Bind(R.id.dietitian_level)
    TextView dietitianLevel;
    /**
     * Defaults to "normal"; itemTocertify's handler compares it at tap time, so it sees whatever
     * the latest callback stored.
     */
    private String type;
    /**
     * Profile views are filled only when the fetch callback runs, never during this method itself.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_me);
        // Must follow setContentView, since binding looks the ids up in the content just set;
        // every bound field is null before this line.
        ButterKnife.bind(this);
        // onRegistReceiver and onUnRegistReceiver both use this instance, so it must be assigned
        // before either runs.
        receiver = new UpdateReceiver();
        mSipeBackLayout.setEdgeTrackingEnabled(0);
        // The type stored at login, until the fetch below calls back.
        type = ShareUtils.getString(ShareUtils.MYSELF_USER_TYPE, "normal");
        // Uses uid 0 when none is stored. initView is called only from onGetChildSuccess, so until
        // that fires the three header blocks keep the visibility set in the layout.
        UrlUtils.saveMyselfInfo(ActivityTabMe.this, ShareUtils.getInt(ShareUtils.MYSELF_UID, 0), new UrlUtils.SaveMyselfInfoListener() {


                    @Override
                    public void onGetChildSuccess() {
                        // Flags come back from ShareUtils, not from the response, so this relies
                        // on saveMyselfInfo having stored them; missing keys count as false.
                        isCertify = ShareUtils.getBoolean(ShareUtils.MYSELF_IS_CERTIFY, false);
                        isDietitian = ShareUtils.getBoolean(ShareUtils.MYSELF_IS_DIETITIAN, false);
                        type = ShareUtils.getString(ShareUtils.MYSELF_USER_TYPE, "normal");
                        initView( isCertify, isDietitian);

                    }



                });
       setActionBarVisibility(View.VISIBLE);
        setFirstTitle("我的健康+");
        // INVISIBLE hides the button but keeps its space, unlike GONE.
        backImageView.setVisibility(View.INVISIBLE);
    }
    /**
     * Both default to false and change only in the fetch callbacks; itemTohealthyer's handler
     * reads them at tap time.
     */
    boolean isCertify;          //是否是认证用户
    boolean isDietitian;          //是否是营养师
    /**
     * The parameters shadow the fields of the same name, and both callers pass the fields. Expects
     * the stored info to parse into a UserInfo whose title list has at least one entry, and uses
     * only the first.
     */
    private void initView(boolean isCertify, boolean isDietitian) {
        UserInfo userInfo= JsonParseUtil.parseBean(ShareUtils.getString(ShareUtils.MYSELF_INFO,""),UserInfo.class);
        UserInfo.TitleResultEntity o= userInfo.getTitleResult().get(0);
        // 角色可能变了(refresh_me)，先显示各角色隐藏过的条目，再按现在的角色隐藏
        for (View item : new View[]{itemHealth, itemAsk, itemTocertify, itemTohealthyer, itemService, itemPost, itemCommitMore, itemShareCard}) {
            item.setVisibility(View.VISIBLE);
        }
        // Dietitian outranks certified: with isDietitian and isCertify both true, only this branch
        // runs and the certified block stays GONE.
        if (isDietitian) {
            //是营养师
            ImageLoadUtil.displayAvatar(ActivityTabMe.this, o.getAvatar(), headPortraitThree);
            healthCodeThree.setText(o.getUser_code());
            influenceNumThree.setText(o.getInfluenceNum());
            meTvNameThree.setText(o.getName());
            // Both outcomes set the drawable because initView reruns on refresh, and a status that
            // drops from 1 must clear the badge shown earlier.
            if(o.getRStatus()==1){
                meTvNameThree.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.pingtai_renzheng), null);
            } else {
                meTvNameThree.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
           companyNameThree.setText(o.getCompanyName());
            positionThree.setText(o.getPosition());
            // An empty position hides lineUpThree, and any other value shows it again, which
            // matters when a refresh changes the position.
            if (o.getPosition().equals("")) {
                lineUpThree.setVisibility(View.GONE);
            } else {
                lineUpThree.setVisibility(View.VISIBLE);
            }
            // The level text is DType followed directly by DLevel, so "A" and "2" give "A2"; an
            // empty DType hides the label whatever DLevel holds.
            if (o.getDType().equals("")) {
                dietitianLevel.setVisibility(View.GONE);
            } else {
                dietitianLevel.setVisibility(View.VISIBLE);
                dietitianLevel.setText(o.getDType() + o.getDLevel());
            }
            // Every branch sets all three header blocks, so exactly one is visible after initView
            // whatever the previous role was.
            meHealtier.setVisibility(View.VISIBLE);
            meOrdinary.setVisibility(View.GONE);
            meCertify.setVisibility(View.GONE);
            // Only entries in the reset array above may be hidden here; hiding any other entry
            // would leave it hidden after the role changes.
            itemHealth.setVisibility(View.GONE);
            itemAsk.setVisibility(View.GONE);
            itemTocertify.setVisibility(View.GONE);
            itemTohealthyer.setVisibility(View.GONE);
        }
        else if (isCertify) {
            //认证用户
            ImageLoadUtil.displayAvatar(ActivityTabMe.this, o.getAvatar(), headPortraitTwo);//显示头像
            healthCodeTwo.setText(o.getUser_code());//健合码
            influenceNumTwo.setText(o.getInfluenceNum());//影响力
            meTvNameTwo.setText(o.getName());
            if(o.getRStatus()==1){
                meTvNameTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.pingtai_renzheng), null);
            } else {
                meTvNameTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            companyNameTwo.setText(o.getCompanyName());
            positionTwo.setText(o.getPosition());
            if (o.getPosition().equals("")) {
                lineUpTwo.setVisibility(View.GONE);
            } else {
                lineUpTwo.setVisibility(View.VISIBLE);
            }
            meOrdinary.setVisibility(View.GONE);
            meCertify.setVisibility(View.VISIBLE);
            meHealtier.setVisibility(View.GONE);
            itemService.setVisibility(View.GONE);
            itemAsk.setVisibility(View.GONE);
            itemTocertify.setVisibility(View.GONE);
            itemCommitMore.setVisibility(View.GONE);
            itemShareCard.setVisibility(View.GONE);
        } else {
            //普通用户
            ImageLoadUtil.displayAvatar(ActivityTabMe.this, o.getAvatar(), headPortraitOne);
            // The ordinary block shows the name in telephoneNumOne and has no company or position
            // fields.
            telephoneNumOne.setText(o.getName());
            healthCodeOne.setText(o.getUser_code());
            influenceNumOne.setText(o.getInfluenceNum());
            meOrdinary.setVisibility(View.VISIBLE);
            meCertify.setVisibility(View.GONE);
            meHealtier.setVisibility(View.GONE);
            itemService.setVisibility(View.GONE);
            itemPost.setVisibility(View.GONE);
            itemCommitMore.setVisibility(View.GONE);
            itemShareCard.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty; loading starts in onCreate.
     */
    @Override
    protected void onInitData() {
    }

    /**
     * Most entries route to this activity's onClick, but itemTocertify, itemTohealthyer and
     * itemSpecial get their own listeners and never reach it.
     */
    @Override
    protected void onSetLinstener() {
        meOrdinary.setOnClickListener(this);
        meCertify.setOnClickListener(this);
        meHealtier.setOnClickListener(this);
        meDynamic.setOnClickListener(this);
        meAttention.setOnClickListener(this);
        meFans.setOnClickListener(this);
        itemHealth.setOnClickListener(this);
        itemService.setOnClickListener(this);
        itemAttention.setOnClickListener(this);
        itemCollection.setOnClickListener(this);
        itemAsk.setOnClickListener(this);
        itemOrder.setOnClickListener(this);
        itemPost.setOnClickListener(this);
        itemTocertify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tests the type string, not isCertify, so any type other than "normal" skips the
                // dialog.
                if (type.equals("normal")) {
                    DialogTools.getAlertDialog(ActivityTabMe.this, "是否现在去完善个人资料？","注：完善了个人资料后才能成为认证用户" , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ActivityTabMe.this, ActivityClickButton.class);
                            // This path passes GO_TO_EDIT_MY_INFO as resId, while the other path below
                            // passes R.id.item_tocertify.
                            intent.putExtra("resId", ConstantUtils.GO_TO_EDIT_MY_INFO);
                            ActivityHandover.startActivity(ActivityTabMe.this, intent);
                            // Dismissed after the activity starts; the cancel button below only
                            // dismisses.
                            dialog.dismiss();

                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).show();

                } else {
                    Intent intent = new Intent(ActivityTabMe.this, ActivityClickButton.class);
                    intent.putExtra("resId", R.id.item_tocertify);
                    ActivityHandover.startActivity(ActivityTabMe.this, intent);
                }

            }
        });
        itemCommitMore.setOnClickListener(this);
        itemUpdate.setOnClickListener(this);
        itemShareCard.setOnClickListener(this);
        itemPrivacy.setOnClickListener(this);
        itemSuccessBook.setOnClickListener(this);
        itemSettings.setOnClickListener(this);
        itemTohealthyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Certified or dietitian users go straight through. Others are offered the
                // certification flow, which sends the same resId as the direct itemTocertify path.
                if (isCertify || isDietitian) {
                    Intent intent = new Intent(ActivityTabMe.this, ActivityClickButton.class);
                    intent.putExtra("resId", R.id.item_tohealthyer);
                    ActivityHandover.startActivity(ActivityTabMe.this, intent);
                } else {
                    DialogTools.getAlertDialog(ActivityTabMe.this, "是否现在去认证身份？","注：成为营养师需要先成为认证用户" , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ActivityTabMe.this, ActivityClickButton.class);
                            intent.putExtra("resId", R.id.item_tocertify);
                            ActivityHandover.startActivity(ActivityTabMe.this, intent);
                            dialog.dismiss();

                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).show();

                }

            }
        });
        itemSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other entries, this one opens the screen with no resId extra.
                Intent intent=new Intent(ActivityTabMe.this, ActivitySpecailColumn.class);
                ActivityHandover.startActivity(ActivityTabMe.this,intent);

            }
        });
    }

    /**
     * The tapped view's id becomes resId, so tapping the fans row sends R.id.me_fans. Only
     * me_attention and me_fans add a type extra; every other id sends resId alone.
     */
    @Override
    public void onClick(View v) {
        Intent intent=new Intent(this,ActivityClickButton.class);
        intent.putExtra("resId",v.getId());
        switch (v.getId()){
            case R.id.me_attention:
                intent.putExtra("type","关注");
                break;
            case R.id.me_fans:
                intent.putExtra("type","粉丝");
                break;
        }
        ActivityHandover.startActivity(this,intent);
    }

    /**
     * Registers the receiver created in onCreate for the "refresh_me" action only.
     */
    @Override
    protected void onRegistReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_me");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onUnRegistReceiver() {
        unregisterReceiver(receiver);
    }

    /**
     * Runs the base pause handling first, then XUtils.unregisterFeedbackShake, on every pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        XUtils.unregisterFeedbackShake();
    }

    UpdateReceiver receiver;

    /**
     * Repeats onCreate's fetch and callback on every matching broadcast; the two callbacks must
     * stay identical, or a refresh would set the fields differently from the first load.
     */
    class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            UrlUtils.saveMyselfInfo(ActivityTabMe.this, ShareUtils.getInt(ShareUtils.MYSELF_UID, 0), new UrlUtils.SaveMyselfInfoListener() {

                @Override
                public void onGetChildSuccess() {
                    isCertify = ShareUtils.getBoolean(ShareUtils.MYSELF_IS_CERTIFY, false);
                    isDietitian = ShareUtils.getBoolean(ShareUtils.MYSELF_IS_DIETITIAN, false);
                    type = ShareUtils.getString(ShareUtils.MYSELF_USER_TYPE, "normal");
                    initView( isCertify, isDietitian);

                }
            });
        }

    }
}
