/*
 * Adds nothing: the single constructor hands the ImageView to the PhotoView library's attacher,
 * which does all the work.
 */
package cn.vallefen.www.huaxiakangjia.widgets.photoview;

import android.widget.ImageView;

/**
 * 给普通ImageView加上双指缩放、拖动和长按，交给PhotoView库的PhotoViewAttacher处理
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }
}
