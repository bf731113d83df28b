/*
 * Shows three friend-level rows and an invite row, and opens ActivityClickButton for whichever row
 * is tapped. getSuccessView inflates and binds the layout, sets the host's title bar and makes
 * this fragment the click listener of all four rows. onClick passes the tapped row's id as "resId"
 * and a matching "level" string.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;

public class MyFriendListFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.friend_v3_fragment_my_friend_list)
    LinearLayout friendV3FragmentMyFriendList;
    @Bind(R.id.friend_v2_fragment_my_friend_list)
    LinearLayout friendV2FragmentMyFriendList;
    @Bind(R.id.friend_v1_fragment_my_friend_list)
    LinearLayout friendV1FragmentMyFriendList;
    @Bind(R.id.invite_fragment_my_friend_list)
    LinearLayout inviteFragmentMyFriendList;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.fragment_my_friend_list, null);
        ButterKnife.bind(this, view);
        // The host must be ActivityClickButton; the cast fails otherwise.
        ActivityClickButton activityClickButton=(ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("我的好友");
        setOnClickListener();
        return view;
    }

    @Override
    protected Object requestData() {
        return "nihao";
    }

    /**
     * Only these four rows get this listener, so the switch in onClick covers every id it can
     * receive.
     */
    private void setOnClickListener() {
        friendV1FragmentMyFriendList.setOnClickListener(this);
        friendV2FragmentMyFriendList.setOnClickListener(this);
        friendV3FragmentMyFriendList.setOnClickListener(this);
        inviteFragmentMyFriendList.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // "resId" is put before the switch, so every row sends it. "level" is "1" to "3" for the
        // friend rows and "yaoqing" for the invite row.
        Intent intent = new Intent(getActivity(), ActivityClickButton.class);
        intent.putExtra("resId", v.getId());
        switch (v.getId()) {
            case R.id.friend_v3_fragment_my_friend_list:
                intent.putExtra("level", "3");
                break;
            case R.id.friend_v2_fragment_my_friend_list:
                intent.putExtra("level", "2");
                break;
            case R.id.friend_v1_fragment_my_friend_list:
                intent.putExtra("level", "1");
                break;
            case R.id.invite_fragment_my_friend_list:
                intent.putExtra("level", "yaoqing");
                break;
        }
        ActivityHandover.startActivity(getActivity(),intent);
    }
}
