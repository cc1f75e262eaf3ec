// Stand-in for the image slider library's view, which the registry does not serve: it shows one
// slide at a time and moves to the next on a timer.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.List;

import d2.b_2;
import e2.a_2;

public class ImageSlider extends ImageView {
    public List<a_2> slides;
    private int position;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the first of the slides.
     */
    public void a(List<a_2> slides, int scaleType) {
        this.slides = slides;
        show(0);
    }

    /**
     * Moves to the next slide every period, and from the last back to the first.
     */
    public void b(long periodMs) {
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
    public void setItemClickListener(b_2 listener) {
    }

    private void show(int position) {
        this.position = position;
        setImageResource(slides.get(position).imageResId);
    }
}
