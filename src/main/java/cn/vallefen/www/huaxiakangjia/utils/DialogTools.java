/*
 * Builds the app's dialogs as static helpers. The getAlertDialog family and getChoiceDialog only
 * configure an AlertDialog.Builder and return it unshown, so the caller decides when to create and
 * show it; showListDialog shows its list at once. The show* methods with custom layouts show the
 * dialog themselves and fill or replace its content from a layout resource. Their buttons pass the
 * user's choice to a callback interface and then dismiss or cancel. Several of them size and
 * center their window through setDialogAttribute, and the picture, avatar and label methods that
 * take a Dialog return it so the caller can pass it back and reuse it.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.interfaces.AddLabelListener;
import cn.vallefen.www.huaxiakangjia.interfaces.PictureSelectTypeListener;
import cn.vallefen.www.huaxiakangjia.widgets.FlowLayout;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 弹窗工具类
 */
public class DialogTools {
    private static int comboIndex;
    private static String price;
    private static String type;

    /**
     * Carries the same four arguments as AdapterView.OnItemClickListener, so an implementation can
     * forward them unchanged.
     */
    public interface DialogOnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface DatePickerDialogOnClickListener {
        void onPositiveClick(DialogInterface dialog, int year, int month, int dayOfMonth, int hour);
    }

    public interface CourseTypeSelectListener {
        void courseMsg(String courseName, String price, int comboIndex);
    }

    /**
     * Returns the builder without showing it. The negative button gets a null listener, which on
     * an AlertDialog still closes the dialog when tapped, and the positive label is fixed by the
     * overload it delegates to.
     */
    public static AlertDialog.Builder showTakeTitleAlertDialog(Context context, String title, String msg,
                                                               DialogInterface.OnClickListener positiveListener
            , String negativeTip) {
        return getAlertDialog(context, title, msg, positiveListener, negativeTip, null);
    }

    /**
     * Sets all three buttons. The positive label is always the fixed confirm text, while the
     * negative and neutral labels come from the caller, and a null or empty label leaves that
     * button hidden. The builder is returned unshown.
     */
    public static AlertDialog.Builder getAlertDialog(Context context, CharSequence title, CharSequence msg,
                                                     DialogInterface.OnClickListener positiveListener
            , String negativeTip, DialogInterface.OnClickListener negativeListener,
                                                     CharSequence tip, DialogInterface.OnClickListener neutralListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", positiveListener);
        builder.setNegativeButton(negativeTip, negativeListener);
        builder.setNeutralButton(tip, neutralListener);
        return builder;
    }

    /**
     * Unlike the getters, this creates and shows the dialog right away and returns nothing.
     * Tapping an item calls the listener with its index, and the list dialog closes itself.
     */
    public static void showListDialog(Context context, CharSequence[] items,
                                      DialogInterface.OnClickListener onItemClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(items, onItemClickListener);
        builder.create().show();
    }

    /**
     * Same as the eight-argument overload without a neutral button; a null negativeListener still
     * lets the negative button close the dialog.
     */
    public static AlertDialog.Builder getAlertDialog(
            Context context, String title, String msg,
            DialogInterface.OnClickListener positiveListener
            , String negativeTip
            , DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", positiveListener);
        builder.setNegativeButton(negativeTip, negativeListener);
        return builder;
    }

    /**
     * Single-button variant: only the fixed confirm button is added, so besides that button only
     * back can close it, since the builder is cancelable by default.
     */
    public static AlertDialog.Builder getAlertDialog(Context context, String title, String msg,
                                                     DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", positiveListener);
        return builder;
    }

    /**
     * Shows msgList as a tappable list under a title, with a cancel button that only closes it.
     * The listener's which argument is the tapped item's index.
     */
    public static AlertDialog.Builder getAlertDialog(Context context, String title, String[] msgList, DialogInterface.OnClickListener onItemClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(msgList, onItemClickListener);
        builder.setNegativeButton("取消", null);

        return builder;
    }


    /**
     * Untitled list without buttons; tapping an item both calls the listener and closes the
     * dialog.
     */
    public static AlertDialog.Builder getAlertDialog(Context context, String[] msgList, DialogInterface.OnClickListener onItemClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(msgList, onItemClickListener);
        return builder;

    }



    /**
     * Radio list with the item at index pre-checked; -1 checks none. Unlike plain item lists, a
     * single-choice click does not close the dialog, so onItemClickListener must dismiss it if the
     * choice should be final.
     */
    public static AlertDialog.Builder getChoiceDialog(Context context, String title, String[] msgList, int index,
                                                      DialogInterface.OnClickListener onItemClickListener, String negation,
                                                      DialogInterface.OnClickListener negationOnClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setSingleChoiceItems(msgList, index, onItemClickListener);
        builder.setNegativeButton(negation, negationOnClickListener);

        return builder;
    }


    /**
     * Opens a holo-light date picker preset to the date parsed from the start of date. The
     * positive button is relabelled with the confirm text and given onClickListener.
     */
    public static DatePickerDialog getDateChioceDialog(String date,
                                                       Context context, String title
            , DatePickerDialog.OnDateSetListener onDateSetListener
            , DialogInterface.OnClickListener onClickListener) {
        Time time = new Time("GMT+8");
        time.setToNow();
        // Each of these stays 0 if its own parse fails, because the catch below keeps whatever was
        // assigned before the failure.
        int year = 0, month = 0, monthDay = 0;
        try {
            // Expects text shaped like yyyy-MM-dd, then a space, then more text. The year is the
            // first four characters. The month lies between the first and last dash and is lowered
            // by one because DatePicker months count from zero. The day lies between the last dash
            // and the first space. For "yyyy-05-09 hh:mm", month "05" becomes 4 and day "09"
            // becomes 9.
            year = Integer.parseInt(date.substring(0, 4));
            month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-"))) - 1;
            // With no space in date, indexOf returns -1 and substring throws, so the year and
            // month are kept but the day stays 0. A null date fails at the first parse and leaves
            // all three at 0.
            monthDay = Integer.parseInt(date.substring(date.lastIndexOf("-") + 1, date.indexOf(" ")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        DatePickerDialog dialog = new DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT, onDateSetListener, year, month, monthDay);
        dialog.setTitle(title);

        // Setting the positive button again replaces the handler the dialog had installed for it,
        // so a confirm tap is delivered to onClickListener.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", onClickListener);
        return dialog;
    }


    /**
     * Gives a toggle button its natural width, a 32dp height and an 8dp margin on every side
     * inside a FlowLayout. Each dp value is turned into pixels for the given context by
     * DensityUtil.dip2px.
     */
    private static void setToggleMargin(ToggleButton toggleButton, Context context) {
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                DensityUtil.dip2px(context, 32));
        layoutParams.setMargins(DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8));
        toggleButton.setLayoutParams(layoutParams);
    }

    /**
     * Centers the dialog window and lets its height wrap the content. Its width is set 10 pixels
     * below the value from DeviceUtil.getScrrenWidth, so 1080 becomes 1070. Back presses and taps
     * outside the window cancel it.
     */
    public static void setDialogAttribute(Dialog dialog, Context mContext) {
        android.view.Window dialogWindow = dialog.getWindow();
        android.view.WindowManager.LayoutParams lp = dialogWindow
                .getAttributes();
        dialogWindow
                .setGravity(android.view.Gravity.CENTER);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = DeviceUtil.getScrrenWidth(mContext) - 10;
        dialogWindow.setAttributes(lp);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // requestWindowFeature only works before the dialog has content, so this helper must run
        // before show() or setContentView, as the callers here do; calling it later throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Confirm and cancel callbacks for showPublishApproveDialog; both buttons close the dialog
     * after calling back.
     */
    public interface OnDialogClickListener {
        void onClickOk();//确定

        void onClickCancel();//取消
    }


    /**
     * Receives the view id of the entry tapped in showPublishDialog, to be compared with the R.id
     * values of its layout.
     */
    public interface OnDialogPublishListener {
        void publishContentClick(int res);
    }

    /**
     * 带取消和确定按钮的提示对话框
     */
    public static void showPublishApproveDialog(Context context, String title, final OnDialogClickListener okListener) {
        // Sizing is applied before show(), but the window content is replaced only after show().
        // AlertDialog installs its own layout on first show and would overwrite an earlier
        // setContentView.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        setDialogAttribute(dialog, context);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.hxkj_layout_dialog_default);
        // The title text goes into the layout's message view, since setDialogAttribute removed the
        // window title.
        TextView dialog_msg = (TextView) window.findViewById(R.id.text_dialog_msg);
        dialog_msg.setText(title);
        View cancel = window.findViewById(R.id.text_dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed; the dialog still closes.
                if (okListener != null) {
                    okListener.onClickCancel();
                }
                dialog.dismiss();
            }
        });

        View confrim = window.findViewById(R.id.text_dialog_confirm);
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (okListener != null) {
                    okListener.onClickOk();
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * 发布功能
     */
    public static void showPublishDialog(Context context, final OnDialogPublishListener onDialogPublishListener) {

        // Uses the same show-then-setContentView order as above. All entries share one listener,
        // which reports the tapped view's id and then dismisses.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        setDialogAttribute(dialog, context);
        dialog.show();


        // A local class, so its single instance can capture both the callback and the dialog it
        // must dismiss.
        class publishOnClickListener implements View.OnClickListener{

            @Override
            public void onClick(View v) {
                if (onDialogPublishListener != null){
                    onDialogPublishListener.publishContentClick(v.getId());
                }
                dialog.dismiss();
            }
        }

        publishOnClickListener onClickListener = new publishOnClickListener();
        Window window = dialog.getWindow();
        // Eight entries from this layout are wired below; an entry added to the layout reaches the
        // callback only if it is also given this listener.
        window.setContentView(R.layout.hxkj_activity_tab_publish);
        RelativeLayout healthDynamicActivityTabPublishImg = (RelativeLayout)window.findViewById(R.id.health_dynamic_activity_tab_publish_img);
        healthDynamicActivityTabPublishImg.setOnClickListener(onClickListener);

        RelativeLayout quziActivityTabPublishImg = (RelativeLayout)window.findViewById(R.id.quzi_activity_tab_publish_img);
        quziActivityTabPublishImg.setOnClickListener(onClickListener);

        RelativeLayout publishMettingRl = (RelativeLayout)window.findViewById(R.id.publish_metting_rl);
        publishMettingRl.setOnClickListener(onClickListener);
        RelativeLayout publish_cate_rl = (RelativeLayout)window.findViewById(R.id.publish_cate_rl);
        publish_cate_rl.setOnClickListener(onClickListener);
        RelativeLayout publishCourseRl = (RelativeLayout)window.findViewById(R.id.publish_course_rl);
        publishCourseRl.setOnClickListener(onClickListener);

        RelativeLayout publishPositionRl = (RelativeLayout)window.findViewById(R.id.publish_position_rl);
        publishPositionRl.setOnClickListener(onClickListener);

        RelativeLayout excellent_breakfast_rl = (RelativeLayout)window.findViewById(R.id.excellent_breakfast_rl);
        excellent_breakfast_rl.setOnClickListener(onClickListener);

        RelativeLayout excellent_figure_rl = (RelativeLayout)window.findViewById(R.id.excellent_figure_rl);
        excellent_figure_rl.setOnClickListener(onClickListener);

        LinearLayout layout = (LinearLayout) window.findViewById(R.id.ll_dialog_activity);
    }

    /**
     * 选择图片对话框
     */
    public static Dialog showPicSelectDialog(Context mContext, Dialog mDialog, final PictureSelectTypeListener onPictureSelectTypeListener) {
        // Any exception while building or showing is printed and swallowed. The method then
        // returns whatever mDialog holds, which may be a dialog that was never shown.
        try {

            TextView tv_camera;
            TextView tv_gallery;
            TextView tv_cancle;

            final Dialog dialog;
            // A first call builds the bottom dialog from scratch. Later calls that pass in the
            // returned dialog skip the layout and sizing, look up the three views again and rebind
            // their listeners, which replace the old ones.
            if (mDialog == null) {
                mDialog = new Dialog(mContext,
                        R.style.dialog_photograph_picselect);
                View contentView = LayoutInflater.from(mContext).inflate(
                        R.layout.hxkj_layout_pic_select, null);

                mDialog.setContentView(contentView, new RelativeLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                android.view.Window dialogWindow = mDialog.getWindow();
                android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(android.view.Gravity.BOTTOM);
                // getDimension returns pixels as a float, and the cast truncates it.
                int dialogHeight = (int) mContext.getResources().getDimension(
                        R.dimen.hxkj_picselect_dialog_height);
                // 40 pixels narrower than the screen width, so 1080 becomes 1040.
                lp.width = DeviceUtil.getScrrenWidth(mContext) - 40;
                lp.height = dialogHeight;
                dialogWindow.setAttributes(lp);

                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);
                //相机
                tv_camera = (TextView) contentView
                        .findViewById(R.id.tv_camera);
                //相册
                tv_gallery = (TextView) contentView
                        .findViewById(R.id.tv_gallery);
                //取消
                tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
                LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.ll_select_pic_title);

            } else {

                tv_camera = (TextView) mDialog.findViewById(R.id.tv_camera);
                tv_gallery = (TextView) mDialog.findViewById(R.id.tv_gallery);
                tv_cancle = (TextView) mDialog.findViewById(R.id.tv_cancle);
            }
            // A final copy so the listeners can close this exact dialog; mDialog is reassigned
            // above and cannot be captured.
            dialog = mDialog;
            tv_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Photo and gallery both call back first and then cancel, so an
                    // OnCancelListener on the dialog runs after the choice has been reported.
                    if (onPictureSelectTypeListener != null) {
                        onPictureSelectTypeListener.onClickPhoto();
                    }
                    try {
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tv_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPictureSelectTypeListener != null) {
                        onPictureSelectTypeListener.onClickGallery();
                    }
                    try {
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Shown on every call, whether the dialog was just built or reused.
            mDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned dialog is meant to be passed back as mDialog on the next call.
        return mDialog;
    }

    /**
     * 添加标签对话框
     */
    public static Dialog showAddLabelDialog(Context mContext, Dialog mDialog, AddLabelListener addLabelListener) {
        // Same reuse pattern as showPicSelectDialog, but with the default dialog theme and with
        // setDialogAttribute doing the sizing.
        try {

            TextView tv_sure;
            EditText labelEdit;
            ImageView isAnonymity;
            TextView tv_cancle;

            final Dialog dialog;
            if (mDialog == null) {
                mDialog = new Dialog(mContext);
                View contentView = LayoutInflater.from(mContext).inflate(
                        R.layout.dialog_add_label, null);

                // Called before setContentView because it removes the title feature.
                setDialogAttribute(mDialog, mContext);

                mDialog.setContentView(contentView, new RelativeLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT));

                tv_sure = (TextView) contentView.findViewById(R.id.add_label_sure_tv);
                labelEdit = (EditText) contentView.findViewById(R.id.add_label_edit);
                isAnonymity = (ImageView) contentView
                        .findViewById(R.id.add_label_anonymity_img);
                tv_cancle = (TextView) contentView.findViewById(R.id.add_label_cancel_tv);

            } else {
                // On reuse the edit text keeps whatever was typed before, since nothing clears it.
                tv_sure = (TextView) mDialog.findViewById(R.id.add_label_sure_tv);
                labelEdit = (EditText) mDialog.findViewById(R.id.add_label_edit);
                isAnonymity = (ImageView) mDialog.findViewById(R.id.add_label_anonymity_img);
                tv_cancle = (TextView) mDialog.findViewById(R.id.add_label_cancel_tv);
            }
            dialog = mDialog;
            // Flips the image's selected state; that state is the anonymity flag handed to sure().
            isAnonymity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAnonymity.isSelected()) {
                        isAnonymity.setSelected(false);
                    } else {
                        isAnonymity.setSelected(true);
                    }
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addLabelListener != null) {
                        // Passes the raw text, possibly empty, and the flag; nothing here trims or
                        // validates the text.
                        addLabelListener.sure(labelEdit.getText().toString(), isAnonymity.isSelected());
                    }
                    try {
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    /**
     * 添加标签对话框，显示时弹出软键盘，关闭时收起软键盘
     */
    public static void showAddLabelDialog(final Context context, final AddLabelListener addLabelListener) {
        // Opens the soft keyboard when shown and closes it on dismiss. The context must be an
        // Activity, because the dismiss listener casts it.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        setDialogAttribute(dialog, context);
        // Registered before show(). The show callback arrives through a posted message, so it runs
        // after the content is replaced below and the edit text can be found.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                XUtils.openInputMethod(context, (EditText) ((Dialog) dialog).findViewById(R.id.add_label_edit));
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        // Replaces the AlertDialog's own layout; this must follow show() or it would be
        // overwritten.
        window.setContentView(R.layout.dialog_add_label);

        TextView tv_sure;
        EditText labelEdit;
        ImageView isAnonymity;
        TextView tv_cancle;

        tv_sure = (TextView) window.findViewById(R.id.add_label_sure_tv);
        labelEdit = (EditText) window.findViewById(R.id.add_label_edit);
        isAnonymity = (ImageView) window.findViewById(R.id.add_label_anonymity_img);
        tv_cancle = (TextView) window.findViewById(R.id.add_label_cancel_tv);
        final EditText finalLabelEdit = labelEdit;
        final ImageView finalIsAnonymity = isAnonymity;
        // Fires for both buttons, since cancel also dismisses, and for back presses and outside
        // taps.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                XUtils.closeInputMethod((Activity) context);
            }
        });

        isAnonymity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalIsAnonymity.isSelected()) {
                    finalIsAnonymity.setSelected(false);
                } else {
                    finalIsAnonymity.setSelected(true);
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addLabelListener != null) {
                    addLabelListener.sure(finalLabelEdit.getText().toString(), finalIsAnonymity.isSelected());
                }
                try {
                    // Cancelling also dismisses, so the dismiss listener above closes the
                    // keyboard.
                    dialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Like the previous variant, but it returns the dialog, sizes the window itself instead of
     * through setDialogAttribute, and opens the keyboard with a timer rather than a show listener.
     * No dismiss hook closes the keyboard.
     */
    public static Dialog showAddLabelDialog2(final Context context, final AddLabelListener addLabelListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.dialog_add_label, null);
        // This inflated view is shown first and then replaced by a fresh copy of the same layout
        // below, so every lookup refers to the second copy.
        alertDialog.setView(view);
        alertDialog.show();

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(android.view.Gravity.CENTER);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = DeviceUtil.getScrrenWidth(context) - 10;
        window.setAttributes(layoutParams);
        alertDialog.getWindow().setContentView(R.layout.dialog_add_label);
        final EditText labelEdit = (EditText) alertDialog.findViewById(R.id.add_label_edit);
        TextView sureDialog = (TextView) alertDialog.findViewById(R.id.add_label_sure_tv);
        TextView cancelDialog = (TextView) alertDialog.findViewById(R.id.add_label_cancel_tv);
        final ImageView isAnonymity = (ImageView) alertDialog.findViewById(R.id.add_label_anonymity_img);

        // The task runs once, 200 ms later, on the Timer's own thread rather than the main thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (labelEdit != null) {
                    XUtils.openInputMethod(context, labelEdit);
                }
            }
        }, 200);  //延迟弹出软键盘
        isAnonymity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAnonymity.isSelected()) {
                    isAnonymity.setSelected(false);
                } else {
                    isAnonymity.setSelected(true);
                }
            }
        });
        sureDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addLabelListener != null) {
                    addLabelListener.sure(labelEdit.getText().toString(), isAnonymity.isSelected());
                }
                try {
                    alertDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    alertDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Returned already shown, so the caller can keep it and dismiss it.
        return alertDialog;
    }

    /**
     * 选择头像对话框
     */
    public static Dialog showAvatarSelectDialog(Context mContext, Dialog mDialog, final PictureSelectTypeListener onPictureSelectTypeListener, String title) {
        // Same reuse pattern as showPicSelectDialog, but with the dialog_picselect style, full
        // screen width and its own height resource. Unlike that method, it sets the title text on
        // every call.
        try {

            TextView tv_camera;
            TextView tv_gallery;
            TextView tv_cancle;
            TextView tv_title;

            final Dialog dialog;
            if (mDialog == null) {
                mDialog = new Dialog(mContext,
                        R.style.dialog_picselect);
                View contentView = LayoutInflater.from(mContext).inflate(
                        R.layout.hxkj_layout_change_avatar_dialog, null);

                mDialog.setContentView(contentView, new RelativeLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT));

                android.view.Window dialogWindow = mDialog.getWindow();
                android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(android.view.Gravity.BOTTOM);
                int dialogHeight = (int) mContext.getResources().getDimension(
                        R.dimen.hxkj_avatar_change_dialog_height);
                // Full width, so 1080 stays 1080, unlike the picture picker's 40-pixel inset.
                lp.width = DeviceUtil.getScrrenWidth(mContext);
                lp.height = dialogHeight;
                dialogWindow.setAttributes(lp);
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);

                tv_camera = (TextView) contentView.findViewById(R.id.tv_camera);
                tv_gallery = (TextView) contentView.findViewById(R.id.tv_gallery);
                tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
                tv_title = (TextView) contentView.findViewById(R.id.tv_title);

                LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.ll_select_pic_title);
            } else {
                tv_camera = (TextView) mDialog.findViewById(R.id.tv_camera);
                tv_gallery = (TextView) mDialog.findViewById(R.id.tv_gallery);
                tv_cancle = (TextView) mDialog.findViewById(R.id.tv_cancle);
                tv_title = (TextView) mDialog.findViewById(R.id.tv_title);
                LinearLayout layout = (LinearLayout) mDialog.findViewById(R.id.ll_select_pic_title);
                mDialog.show();
            }
            dialog = mDialog;

            // Applied on both paths, so a reused dialog can show a different title.
            tv_title.setText(title);
            tv_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPictureSelectTypeListener != null) {
                        onPictureSelectTypeListener.onClickPhoto();
                    }
                    try {
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tv_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPictureSelectTypeListener != null) {
                        onPictureSelectTypeListener.onClickGallery();
                    }
                    try {
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same contract as the picture picker: pass it back as mDialog to reuse it.
        return mDialog;
    }
}
