/*
 * Shows images from URLs full screen in a swipeable pager that opens at a given index. onCreate
 * reads the start index and the URL array from the intent. When there is more than one URL, it
 * builds a row of up to nine grey dots, and a red dot slides over them as the user swipes.
 * MyAdapter, the adapter that onCreate installs, shows at most nine pages. Each page loads its
 * image with a spinner, closes the viewer on tap and toasts its 1-based number on long press.
 */
package cn.vallefen.www.huaxiakangjia.activity.jkq;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.widgets.photoview.PhotoViewAttacher;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.polites.android.GestureImageView;

/**
 * @类 ActivityImagePager.java
 */
public class ActivityImagePager extends FragmentActivity {


    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    @Bind(R.id.hacky_viewpager)
    ViewPager viewPager;
    /**
     * Start index from EXTRA_IMAGE_INDEX, defaulting to 0. An index past the last page is clamped
     * by ViewPager to the last page.
     */
    private int pagerPosition;
    private TextView indicator;
    String[] urls;
    @Bind(R.id.ll_pager_points)
    LinearLayout llPagerPoints;
    @Bind(R.id.iv_guide_red)
    ImageView ivGuideRed;
    /**
     * Overwritten by each hackyPagerAdapter page, so it refers only to the most recently created
     * page.
     */
    private PhotoViewAttacher attacher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_pager);

        LayoutInflater inflater = LayoutInflater.from(ActivityImagePager.this);
        LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_baidumap_reconnaissance, null);
        View view1 = View.inflate(ActivityImagePager.this, R.layout.hxkj_save_button, null);
        // Binding comes after setContentView, since the bound views live in activity_image_pager.
        ButterKnife.bind(this);

        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        // The URL array extra is required here, because its length decides between the dot row and
        // the hidden indicator.
        if (urls.length > 1) {
            ivGuideRed.setVisibility(View.VISIBLE);
            // Dots are capped at nine to match MyAdapter's page cap. Each dot is 5dp square, and
            // every dot after the first has a 5dp left margin, so dot starts are 10dp apart.
            for (int i = 0; i < Math.min(urls.length, 9); i++) {
                View point = new View(ActivityImagePager.this);
                point.setBackgroundResource(R.drawable.shape_point_nomal);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dip2px(HXKJApplication.getContext(), 5.0F), CommonUtils.dip2px(HXKJApplication.getContext(), 5.0F));
                if (i != 0) {
                    params.leftMargin = CommonUtils.dip2px(HXKJApplication.getContext(), 5.0F);
                }
                point.setLayoutParams(params);
                llPagerPoints.addView(point);
            }
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space in the layout when there is a
            // single image.
            ivGuideRed.setVisibility(View.INVISIBLE);
        }

        MyAdapter mAdapter = new MyAdapter();
        viewPager.setAdapter(mAdapter);
        // The start index is applied after the adapter is set, because ViewPager clamps the item
        // against the adapter's count.
        viewPager.setCurrentItem(pagerPosition);
        //设置圆点的滑动
        viewPager.setOnPageChangeListener(listener);
    }

    //左右滑动的监听事件
    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
//            positionOffsetPixels 偏移像素
//            positionOffset 0-1
            //获取当前红点的布局参数
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivGuideRed.getLayoutParams();
            /*
                    * 两点间移动距离 = 圆点移动的距离 = 间距 + 圆点的宽高
                    * 间距 = 第2个圆点距离左边距离 - 第1个圆点距离左边距离
                    */
            int redPoint = (int) (CommonUtils.dip2px(HXKJApplication.getContext(), 10.0F) * (position + positionOffset));
            params.leftMargin = redPoint;
            ivGuideRed.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    class MyAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // A null array gives zero pages, and more than nine URLs are cut to the first nine;
            // for example, 12 URLs give 9 pages.
            int length = 0;
            if (urls == null) {
                length = 0;
            } else if (urls.length <= 9) {
                length = urls.length;
            } else {
                length = 9;
            }
            return length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page after a data-set change instead of
            // reusing existing ones.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as its key, which is why
            // isViewFromObject can compare by identity.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets a fresh layout with its own image view and spinner, so the load
            // callbacks below touch only this page's spinner.
            View imageLayout = LayoutInflater.from(ActivityImagePager.this).inflate(R.layout.hxkj_greture_image, null);
            final GestureImageView imageview = (GestureImageView) imageLayout.findViewById(R.id.image);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
            final String url = urls[position];
            ImageLoadUtil.displayImage(ActivityImagePager.this, url, imageview, ImageLoadUtil.getDefaultOptions(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // The spinner shows while loading and is hidden on success, failure or cancel
                    // alike, so it never stays visible after a load ends.
                    spinner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    spinner.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    spinner.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    spinner.setVisibility(View.GONE);
                }

            });
            imageview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // position is zero-based, so the toast shows position plus one; the first page
                    // reads as image 1.
                    ToastUtil.show(HXKJApplication.getContext(), "这是第" + (position + 1) + "张图片");
                    return true;
                }
            });
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageLayout);
            return imageLayout;
        }

    }

    //手势识别
    class hackyPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View view = View.inflate(HXKJApplication.getContext(), R.layout.view_big_pager, null);
            ImageView mItemImg = (ImageView) view.findViewById(R.id.image);//图片显示
            ProgressBar mPb = (ProgressBar) view.findViewById(R.id.loading);//图片加载进度
            //设置大图需要的配置
            ImageLoadUtil.displayImage(HXKJApplication.getContext(), urls[position], mItemImg, ImageLoadUtil.getDefaultOptions());
            attacher = new PhotoViewAttacher(mItemImg);
            // update is called right after attaching, so the attacher works from the image view's
            // state at that moment.
            attacher.update();

            attacher.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ToastUtil.show(HXKJApplication.getContext(), "这是第" + (position + 1) + "张图片");

                    return true;
                }
            });

            container.addView(view);
            return view;
        }
    }
}
