/*
 * Shows any bitmap-backed image as a circle: setImageResource is routed through setImageDrawable,
 * which wraps a BitmapDrawable's bitmap in a circular RoundedBitmapDrawable and passes other
 * drawables through unchanged.
 */
package cn.vallefen.www.huaxiakangjia.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：设置进来的位图(setImageBitmap、setImageResource的图片、布局里的src)
 * 都交给support库的RoundedBitmapDrawable裁成圆形显示
 */
public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageResource(int resId) {
        // Resource id 0 clears the image; any other id is loaded here so that it also passes
        // through the rounding in setImageDrawable.
        setImageDrawable(resId != 0 ? ContextCompat.getDrawable(getContext(), resId) : null);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // ImageView的构造方法也会走到这里(布局里的src)，所以这里不能用本类的字段
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            rounded.setCircular(true);
            super.setImageDrawable(rounded);
        } else {
            // Colour, vector and bitmap-less drawables, and null, are shown as given, without
            // rounding.
            super.setImageDrawable(drawable);
        }
    }
}
