/*
 * Shows a contact taken from the host ActivityClickButton's intent extras (avatar, name and
 * number) next to the user's own code, and invites that contact by text message. getSuccessView
 * inflates and binds the layout, fills the views, sets the host's title bar and wires the single
 * button. onClick builds an SMS intent addressed to the same number and then calls
 * ActivityHandover with the button. onDestroyView unbinds what getSuccessView bound.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;

public class InviteFriendFragment extends BaseFragment implements View.OnClickListener{
    @Bind(R.id.avatar_fragment_invite_friend_iv)
    ImageView avatarFragmentInviteFriendIv;
    @Bind(R.id.name_fragment_invite_friend_tv)
    TextView nameFragmentInviteFriendTv;
    @Bind(R.id.mobile_fragment_invite_friend_tv)
    TextView mobileFragmentInviteFriendTv;
    @Bind(R.id.sure_fragment_invite_friend_btn)
    Button sureFragmentInviteFriendBtn;
    ActivityClickButton activityClickButton;
    @Bind(R.id.code_fragment_invite_friend)
    TextView code_fragment_invite_friend;
    @Override
    protected View getSuccessView() {
        View view= View.inflate(getContext(), R.layout.fragment_invite_friend,null);
        ButterKnife.bind(this,view);
        // The cast fails unless the host is ActivityClickButton, and its intent must carry extras:
        // "avatar" as a Bitmap parcelable, and "name" and "number" as strings.
        activityClickButton=(ActivityClickButton) getActivity();
        avatarFragmentInviteFriendIv.setImageBitmap((Bitmap) activityClickButton.intent.getExtras().getParcelable("avatar"));
        nameFragmentInviteFriendTv.setText(activityClickButton.intent.getExtras().getString("name"));
        mobileFragmentInviteFriendTv.setText(activityClickButton.intent.getExtras().getString("number"));
        // The stored dietitian flag picks the code shown: true shows the dietitian code, false or
        // unset shows the user code.
        if(ShareUtils.getBoolean(ShareUtils.MYSELF_IS_DIETITIAN,false)){
            code_fragment_invite_friend.setText("您的营养师编号为:"+ShareUtils.getString(ShareUtils.MYSELF_DIETITIAN_CODE,""));
        }else{
            code_fragment_invite_friend.setText("您的华夏健康家编号为:"+ShareUtils.getString(ShareUtils.MYSELF_USER_CODE,""));
        }
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("邀请八角");
        setonClickListener();
        return view;
    }

    @Override
    protected Object requestData() {
        return "s";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void setonClickListener() {
        sureFragmentInviteFriendBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in getSuccessView; a new view binds them afresh.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sure_fragment_invite_friend_btn:
                Uri smsToUri = Uri.parse("smsto://"+activityClickButton.intent.getExtras().getString("number"));
                Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
                // Pre-fills the message with the inviter's stored name and user code and the
                // invitee's number. It uses the user code even when the screen shows the dietitian
                // code.
                mIntent.putExtra("sms_body","您好我正在使用一个帮助你健康的应用'华夏健康家'http://www.healthapp.example/"+",跟我一起健康走起来吧!"
                +"邀请人:"+ShareUtils.getString(ShareUtils.MYSELF_NAME,"")+",邀请人编号:"+ShareUtils.getString(ShareUtils.MYSELF_USER_CODE,"")+",被邀请人手机号:"+activityClickButton.intent.getExtras().getString("number"));
                startActivity(mIntent);
                // 完善好友资料 (FragmentFactory: sure_fragment_invite_friend_btn)
                ActivityHandover.startActivityToClickButton(getActivity(), v);
                break;
        }
    }
}
