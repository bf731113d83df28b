/*
 * Shows a full-screen, swipeable gallery of images whose addresses come from the launching Intent,
 * with an optional "current/total" page counter. In edit mode the images are local file paths, and
 * a bottom bar lets the user delete the current image from both the full-size list and the
 * thumbnail list. The pager adapter holds the same list object as the activity, so a deletion
 * followed by notifyDataSetChanged rebuilds the pages from the shortened list. The back icon, the
 * Back key and deleting the last image all go through goBack, which hands both lists to the caller
 * as the result. A tap on an image closes the screen without setting a result, and a long press
 * offers to save the image.
 */
package cn.vallefen.www.huaxiakangjia.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.polites.android.GestureImageView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 描述：图片全屏浏览
 */
public class ActivityShowIm extends BaseActivity {
    private TextView tv_page_num;
    private RelativeLayout rl_sgq_im_bottom;
    private ImageView img_sgq_publish_im_back;
    private ImageView img_sgq_publish_im_delete;
    /**
     * True when the caller passes "isCanEdit"; this shows the delete bar and makes the adapter
     * treat each entry as a local path.
     */
    private boolean isCanEdit;

    private ViewPager mViewPager = null;
    private MyAdapter mAdapter = null;
    /**
     * Replaced by the Intent's list in onInitData; MyAdapter keeps a reference to that same list,
     * so removals here change what it pages through.
     */
    private ArrayList<String> mImgUrls = new ArrayList<>();
    /**
     * Kept index-aligned with mImgUrls when deleting, and returned to the caller together with it.
     */
    private ArrayList<String> thumbImageUrls = new ArrayList<>();

    private int mCurrentIndex = 0;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_show_img);
    }

    @Override
    protected void onInitData() {
        rl_sgq_im_bottom = (RelativeLayout) findViewById(R.id.rl_sgq_im_bottom);
        img_sgq_publish_im_back = (ImageView) findViewById(R.id.img_sgq_publish_im_back);
        img_sgq_publish_im_delete = (ImageView) findViewById(R.id.img_sgq_publish_im_delete);

        tv_page_num = (TextView) findViewById(R.id.tv_page_num);
        // BaseActivity.onCreate locks portrait before calling onInitData, so this line switches
        // this screen back to sensor-driven rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);


        Intent intent = getIntent();
        mCurrentIndex = intent.getIntExtra("index", 0);
        mImgUrls = intent.getStringArrayListExtra("imageUrl");

        // The counter is shown unless the caller explicitly passes false.
        if (intent.getBooleanExtra("subscriptVisible", true)) {
            tv_page_num.setVisibility(View.VISIBLE);
        } else {
            tv_page_num.setVisibility(View.GONE);
        }

        thumbImageUrls = intent.getStringArrayListExtra("thumbImageUrl");

        isCanEdit = intent.getBooleanExtra("isCanEdit", false);
        // Removing the "ADD_PIC" entries lets the thumbnail count match the image count, which the
        // delete branch in onClick requires; for example, thumbs [a, b, ADD_PIC] and images [A, B]
        // become 2 and 2.
        if (thumbImageUrls != null) {
            // 去掉“添加图片”占位项
            Iterator<String> iterator = thumbImageUrls.iterator();
            while (iterator.hasNext()) {
                if ("ADD_PIC".equals(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        if (isCanEdit) {
            rl_sgq_im_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_sgq_im_bottom.setVisibility(View.GONE);
        }
        mViewPager = (ViewPager) findViewById(R.id.pager_activity_show_im);
        mAdapter = new MyAdapter(this, mImgUrls);

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentIndex);

        // The counter is 1-based and uses the full list size rather than the adapter's capped
        // count; for example, index 0 of 5 images shows "1/5".
        tv_page_num.setText((mCurrentIndex + 1) + "/" + mImgUrls.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_page_num.setText((position + 1) + "/" + mImgUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * This method is called by the system when the device configuration changes
     * while your activity is running.
     *
     * @param newConfig The new device configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page for the new
        // configuration.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetLinstener() {
        img_sgq_publish_im_back.setOnClickListener(this);
        img_sgq_publish_im_delete.setOnClickListener(this);
    }

    @Override
    protected void onRegistReceiver() {

    }

    @Override
    protected void onUnRegistReceiver() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_sgq_publish_im_back:
                goBack();
                break;
            case R.id.img_sgq_publish_im_delete:
                // Entries are removed only when both lists have the same length; otherwise nothing
                // is removed and the code below just refreshes.
                if (thumbImageUrls != null && thumbImageUrls.size() == mImgUrls.size()) {
                    // Removal is by index, so the page currently shown is the one dropped.
                    mImgUrls.remove(mViewPager.getCurrentItem());
                    // 防止出现当预览大图较多时，删除缩略图出现数组越界异常
                    if (mViewPager.getCurrentItem() < thumbImageUrls.size()) {
                        thumbImageUrls.remove(mViewPager.getCurrentItem());
                    }
                }
                // Deleting the last image returns the now-empty lists to the caller and closes the
                // screen.
                if (mImgUrls == null || mImgUrls.size() <= 0) {
                    goBack();
                    return;
                }
                // The pager re-reads getCount and recreates all pages, so the counter below is
                // read only after the refresh.
                mAdapter.notifyDataSetChanged();
                tv_page_num.setText((mViewPager.getCurrentItem() + 1) + "/" + mImgUrls.size());
                break;
        }
    }

    /**
     * 按返回按钮
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to goBack so the possibly edited lists reach the caller; returning true
        // consumes the key.
        boolean bool = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                bool = true;
                break;

            default:
                bool = super.onKeyDown(keyCode, event);
                break;
        }
        return bool;
    }

    /**
     * 返回
     */
    private void goBack() {
        // Always reports RESULT_OK with both lists, even when nothing was deleted.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("imageUrl", mImgUrls);
        intent.putStringArrayListExtra("thumbImageUrl", thumbImageUrls);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds each page fresh from urls, so edits to the shared list appear after
     * notifyDataSetChanged.
     */
    class MyAdapter extends PagerAdapter {
        private ArrayList<String> urls = null;
        private Context context = null;

        public MyAdapter(Context cxt, ArrayList<String> url) {
            context = cxt;
            urls = url;
        }

        @Override
        public int getCount() {
            // Caps the pager at 9 pages: 12 addresses give 9 pages, and a null list gives 0.
            return urls == null ? 0 : urls.size() > 9 ? 9 : urls.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page View itself as the key, so an identity check is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every existing page as stale, so each data change destroys and re-creates all
            // pages from the current list.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.hxkj_greture_image, null);
            GestureImageView img = ((GestureImageView) view.findViewById(R.id.image));
            final ProgressBar spinner = (ProgressBar) view.findViewById(R.id.loading);
            String url;
            if(isCanEdit){
                url = "file:///" + urls.get(position);
            }else{
                url = urls.get(position);
            }
            // The spinner is visible while the image loads and is hidden on completion, failure or
            // cancellation.
            ImageLoadUtil.displayImage(context, url, img,
                    ImageLoadUtil.getDefaultOptions(), new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            spinner.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            spinner.setVisibility(View.GONE);
                        }
                    });

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // realFinish skips goBack's result and BaseActivity.finish's input-method
                    // step.
                    ActivityShowIm.this.realFinish();
                }
            });

            // This copy carries the same address used for display, including the file prefix in
            // edit mode.
            final String downloadUrl = url;
            img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DialogTools.getAlertDialog(mContext, "确定下载当前图片吗?", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The image is requested again by address and saved under the URL's
                            // hashCode plus ".jpg", so the same address always maps to the same
                            // file name; a negative hash gives a name with a leading minus.
                            ImageLoadUtil.imageLoader.loadImage(downloadUrl, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                    // A null bitmap ends silently, without the failure toast.
                                    if (bitmap == null) {
                                        return;
                                    }
                                    XUtils.saveBitmap(bitmap, downloadUrl.hashCode() + ".jpg", mContext);
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    ToastUtil.show(mContext, "图片保存失败");
                                }
                            });
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                    // Returning true consumes the long press.
                    return true;
                }
            });
            // The page must be added to the container here; destroyItem removes the same view.
            container.addView(view);
            return view;
        }
    }
}
