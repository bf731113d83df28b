/*
 * Stand-in for com.polites.android.GestureImageView (not served by any registry), written from the
 * app's callers (ActivityShowIm, ActivityImagePager and the hxkj_greture_image layout): an image
 * view with pinch, double-tap and drag zoom. The gestures are handed on to the served PhotoView
 * (uk.co.senab.photoview), whose attacher takes the view's touches; a click listener is therefore
 * also handed to the attacher as its tap listener, so that a single tap still reaches it.
 */
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class GestureImageView extends PhotoView {

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(listener);
        if (listener == null) {
            setOnViewTapListener(null);
            return;
        }
        setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                listener.onClick(GestureImageView.this);
            }
        });
    }
}
