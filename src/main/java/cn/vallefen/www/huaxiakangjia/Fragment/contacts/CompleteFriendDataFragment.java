/*
 * Shows a form for a friend's name, sex, position, company and location, each edited by tapping
 * its row. Sex is chosen in place from a two-item dialog. The other four rows go through
 * ActivityHandover, and onActivityResult writes the text returned in the result Intent's data
 * extra into the matching label, chosen by result code. getSuccessView binds the views and
 * registers this fragment as the single click listener, which onClick dispatches by view id;
 * onDestroyView unbinds them.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;

public class CompleteFriendDataFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.name_fragment_complete_friend_data_tv)
    TextView nameFragmentCompleteFriendDataTv;
    @Bind(R.id.name_fragment_complete_friend_data_ll)
    LinearLayout nameFragmentCompleteFriendDataLl;
    @Bind(R.id.sex_fragment_complete_friend_data_tv)
    TextView sexFragmentCompleteFriendDataTv;
    @Bind(R.id.sex_fragment_complete_friend_data_ll)
    LinearLayout sexFragmentCompleteFriendDataLl;
    @Bind(R.id.position_fragment_complete_friend_data_tv)
    TextView positionFragmentCompleteFriendDataTv;
    @Bind(R.id.position_fragment_complete_friend_data_ll)
    LinearLayout positionFragmentCompleteFriendDataLl;
    @Bind(R.id.comany_fragment_complete_friend_data_tv)
    TextView comanyFragmentCompleteFriendDataTv;
    @Bind(R.id.comany_fragment_complete_friend_data_ll)
    LinearLayout comanyFragmentCompleteFriendDataLl;
    @Bind(R.id.location_fragment_complete_friend_data_tv)
    TextView locationFragmentCompleteFriendDataTv;
    @Bind(R.id.location_fragment_complete_friend_data_ll)
    LinearLayout locationFragmentCompleteFriendDataLl;
    @Bind(R.id.save_fragment_complete_friend_data_btn)
    Button saveFragmentCompleteFriendDataBtn;
    /**
     * Kept after getSuccessView so onClick can finish the host activity when save is pressed.
     */
    private ActivityClickButton activityClickButton;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.fragment_complete_friend_data, null);
        ButterKnife.bind(this, view);
        // The host must be an ActivityClickButton; otherwise this cast throws.
        activityClickButton = (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("完善好友资料");
        // Runs after ButterKnife.bind, because before that the row fields are null.
        setOnClickListener();
        return view;
    }

    @Override
    protected Object requestData() {
        // Returns a fixed string; this form loads nothing up front.
        return "ss";
    }

    /**
     * Six views share this fragment as their listener. The name row has no case of its own, so it
     * reaches the default branch together with company, position and location.
     */
    private void setOnClickListener() {
        nameFragmentCompleteFriendDataLl.setOnClickListener(this);
        sexFragmentCompleteFriendDataLl.setOnClickListener(this);
        comanyFragmentCompleteFriendDataLl.setOnClickListener(this);
        positionFragmentCompleteFriendDataLl.setOnClickListener(this);
        locationFragmentCompleteFriendDataLl.setOnClickListener(this);
        saveFragmentCompleteFriendDataBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the super call, the bound fields are nulled so the fragment stops holding the
        // destroyed views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sex_fragment_complete_friend_data_ll:
                // The which index follows the array order: 0 writes the first choice into the sex
                // label and 1 writes the second. Any other value changes nothing.
                DialogTools.getAlertDialog(getContext(), new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                sexFragmentCompleteFriendDataTv.setText("男");
                                break;

                            case 1:
                                sexFragmentCompleteFriendDataTv.setText("女");
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.save_fragment_complete_friend_data_btn:
                // no factory case and no server call for the friend's data: saving closes the form
                activityClickButton.finish();
                break;

            // Every other id goes to ActivityHandover. It starts a screen for a result based on
            // the clicked view.
            default:
                ActivityHandover.startActivityForResultToClickButton(getContext(), this, v);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the Intent and its data extra must be non-null. A result that carries no Intent
        // leaves all labels unchanged.
        if (data != null && data.getStringExtra("data") != null) {
            String resultString = data.getStringExtra("data");
            // The label is chosen by resultCode, not requestCode, so each screen must finish with
            // one of these four Constants values. Any other code is ignored.
            switch (resultCode) {
                case Constants.COMPLETE_FRIEND_DATA_NAME:
                    nameFragmentCompleteFriendDataTv.setText(resultString);
                    break;
                case Constants.COMPLETE_FRIEND_DATA_POSITION:
                    positionFragmentCompleteFriendDataTv.setText(resultString);
                    break;
                case Constants.COMPLETE_FRIEND_DATA_COMPANY:
                    comanyFragmentCompleteFriendDataTv.setText(resultString);
                    break;
                case Constants.COMPLETE_FRIEND_DATA_LOCATION:
                    locationFragmentCompleteFriendDataTv.setText(resultString);
                    break;
            }
        }
    }
}
