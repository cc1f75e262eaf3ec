// Stand-in for the image slider library's view, which the registry does not serve: it shows one
// slide at a time and moves to the next on a timer.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.List;

import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

public class ImageSlider extends ImageView {
    public List<SlideModel> slides;
    private int position;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the first of the slides.
     */
    public void setImageList(List<SlideModel> slides, int scaleType) {
        // The scaleType argument is ignored here, while the library's slider applies it to the
        // slide images.
        this.slides = slides;
        show(0);
    }

    /**
     * Moves to the next slide every period, and from the last back to the first.
     */
    public void startSliding(long periodMs) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                show((position + 1) % slides.size());
                postDelayed(this, periodMs);
            }
        }, periodMs);
    }

    /**
     * Slides here take no clicks, so the listener is not kept.
     */
    public void setItemClickListener(ItemClickListener listener) {
    }

    private void show(int position) {
        this.position = position;
        setImageResource(slides.get(position).imageResId);
    }
}
