/*
 * Routes image display through one shared ImageLoader held in a static field, with option sets
 * built fresh on every call. Of the two option builders, only getViewOption sets a loading
 * placeholder, and displayAvatar applies it with the default portrait. Cache size comes from
 * FileUtils, while clearing goes straight to the loader's memory and disk caches.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.vallefen.www.huaxiakangjia.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载，交给 Universal-Image-Loader
 * ImageLoader 在 HXKJApplication.initImageLoader 里初始化，之后才能加载。
 * url 可以是网络地址，也可以是 "file:///..."、"drawable://..." 这类UIL认识的地址。
 */
public class ImageLoadUtil {
    /**
     * Captured when the class loads; since getInstance returns a singleton, it is the same loader
     * the application configures.
     */
    public static ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 默认的显示选项：内存和磁盘都缓存，地址为空或加载失败时显示默认图片
     */
    public static DisplayImageOptions getDefaultOptions() {
        // No loading placeholder is set, so the view keeps its previous image while the new one
        // loads.
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.morentupian)
                .showImageOnFail(R.drawable.morentupian)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * 加载中、地址为空和加载失败时都显示 resId 的显示选项
     */
    public static DisplayImageOptions getViewOption(int resId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public static void displayImage(Context context, String url, ImageView imageView, DisplayImageOptions options) {
        // A null or empty url shows the options' empty-uri image instead of loading anything.
        imageLoader.displayImage(url, imageView, options);
    }

    public static void displayImage(Context context, String url, ImageView imageView, DisplayImageOptions options,
                                    ImageLoadingListener listener) {
        imageLoader.displayImage(url, imageView, options, listener);
    }

    /**
     * 显示头像，没有头像或加载失败时显示默认头像
     */
    public static void displayAvatar(Context context, String url, ImageView imageView) {
        // Builds a new options object on every call.
        imageLoader.displayImage(url, imageView, getViewOption(R.drawable.default_portrait));
    }

    /**
     * 缓存的大小，如 "3MB"、"512KB"
     */
    public static String getCacheSize(Context context) {
        // Delegates to FileUtils.getCacheSize; the figure is computed there, not by the loader.
        return FileUtils.getCacheSize(context);
    }

    /**
     * 清除图片的内存缓存和磁盘缓存(会读写存储，在子线程调用)
     */
    public static void clearAllCache(Context context) {
        // Both calls act on the shared loader, so every screen loses its cached images at once.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
    }
}
