/*
 * Lets the user write a question with a live character count, attach one picture and publish
 * through the host's action bar. onCreateView sets up the host ActivityClickButton, binds the
 * views and wires the listeners. Tapping the image opens either a camera/gallery chooser or a
 * full-size preview, depending on isAdded. The chosen picture comes back through onActivityResult,
 * which replaces pics, shows the picture and flips isAdded. For camera shots, getUniqueFile
 * creates the target path first and keeps it in file, so the result handler can read it back.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityOnePager;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.interfaces.PictureSelectTypeListener;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.PicUtil;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.wowsai.photoaibum.PhotoAlbumActivity;
import com.wowsai.photoaibum.entities.PhotoItem;

import java.io.File;
import java.util.ArrayList;

public class PlusAskFragment  extends Fragment {
    @Bind(R.id.et_describe)
    EditText etDescribe;
    @Bind(R.id.add_picture)
    ImageView addPicture;
    ArrayList<PhotoItem> pics=new ArrayList<>();
    @Bind(R.id.current_count)
    TextView currentCount;
   /**
    * True while no picture is shown, so a tap opens the picker; false once a picture is displayed,
    * so a tap opens the preview.
    */
   boolean isAdded=true;
    /**
     * Request code for the preview screen; its result only reaches the result-code checks at the
     * end of onActivityResult.
     */
    int REQUEST_CODE_ADD=1992;
    String imageUrl;

    private Dialog mDialog;
    /**
     * Path handed to the camera, kept so the camera result can be checked and displayed.
     */
    protected File file;
    private String tempFileName="tempFile";
    private final int REQUEST_CODE_CAMERA=1000;
    private final int REQUEST_CODE_GALLERY=1001;
    ActivityClickButton activity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflating and assumes the host is an ActivityClickButton; any other host
        // throws ClassCastException.
        setActionbar();
        View view= View.inflate(HXKJApplication.getContext(), R.layout.fragment_plus_ask,null);
        // Binding must come before setListener, which dereferences the bound views.
        ButterKnife.bind(this,view);
        setListener();
        return view;
    }





    private void setListener() {
        addPicture.setOnClickListener(listener);
        etDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length; typing "abc" displays 3.
                currentCount.setText(""+s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isAdded) {
                addPicture();
            }else{
                seeBigPicture();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (Activity.RESULT_OK == resultCode ) {
            if ( REQUEST_CODE_GALLERY== requestCode) {
                if (checkDataNull(data)) {
                    // The whole returned list replaces pics, but only the first item's thumbnail
                    // is displayed.
                    ArrayList<PhotoItem> selected = (ArrayList<PhotoItem>) data.getSerializableExtra("coursemake_imagePathes");
                    if (selected != null && !selected.isEmpty()) {
                        pics.clear();
                        pics.addAll(selected);
                        ImageLoadUtil.displayImage(HXKJApplication.getContext(), "file:///" + pics.get(0).getThumbPath(), addPicture, ImageLoadUtil.getDefaultOptions());
                        isAdded=false;
                    } else {
                        ToastUtil.show(getContext(), "图片获取失败了");
                    }
                }
            } else if (REQUEST_CODE_CAMERA == requestCode) {
                // The camera writes to the file created by getUniqueFile; a missing file means
                // nothing was saved.
                if (file != null && file.exists()) {
                    PhotoItem photoItem=new PhotoItem(file.getAbsolutePath());
                    pics.clear();
                    pics.add(photoItem);
                    ImageLoadUtil.displayImage(HXKJApplication.getContext(), "file:///" + file.getAbsolutePath(), addPicture, ImageLoadUtil.getDefaultOptions());
                    isAdded=false;
                } else {
                    ToastUtil.show(getContext(), "图片获取失败了");
                }
            }
        }
        // 0 is Activity.RESULT_CANCELED, so cancelling any of the three requests, the preview
        // included, restores the placeholder and add mode; a result code of 1 keeps preview mode.
        if (resultCode==0){
            isAdded=true;
            addPicture.setImageResource(R.drawable.tupiantianjia_lv);
        }else if (1==resultCode){
            isAdded=false;
        }
    }

    private void seeBigPicture() {
        // Reads pics.get(0), so pics must not be empty whenever isAdded is false.
        String[] urls = {pics.get(0).getThumbPath()};
        Intent intent = new Intent(getActivity(), ActivityOnePager.class);
        intent.putExtra("image_urls", urls);
        startActivityForResult(intent, REQUEST_CODE_ADD);
    }

    private void addPicture() {
        // The previous dialog is passed in, and the returned one is stored for the next tap.
        mDialog = DialogTools.showPicSelectDialog(getContext(), mDialog, new PictureSelectTypeListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onDissmiss() {

            }

            @Override
            public void onClickPhoto() {
                // getUniqueFile both creates the path and stores it in file before the camera
                // starts.
                PicUtil.getPicFromCamera(PlusAskFragment.this, REQUEST_CODE_CAMERA, getUniqueFile());

            }

            @Override
            public void onClickGallery() {
                Intent intent = new Intent(getContext(), PhotoAlbumActivity.class);
                intent.putExtra("isSingle", true);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);

            }
        });
    }

    private File getUniqueFile() {
        // A millisecond timestamp gives each shot its own name inside the app's "circle" cache
        // directory.
        tempFileName = "sgq_" + System.currentTimeMillis();
        file = new File(StorageUtils.getIndividualCacheDirectory(getContext(),
                "circle"), tempFileName);
        return file;
    }
    /**
     * Returns false and shows a toast when the result Intent is null.
     */
    private boolean checkDataNull(Intent data) {
        boolean hasData = true;
        if (null == data) {
            hasData = false;
            ToastUtil.show(getContext(), "返回信息为null");
        }
        return hasData;
    }
    private void setActionbar() {
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("提问");
        activity.setOperationLayoutText("发布");
        // The publish button shows a success toast and closes the host activity.
        activity.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(getActivity(),"发布成功");
                PlusAskFragment.this.activity.finish();
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they do not outlive the view.
        ButterKnife.unbind(this);
    }


}
