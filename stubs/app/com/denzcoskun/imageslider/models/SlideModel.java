// Stand-in for the image slider library's slide, which the registry does not serve.
package com.denzcoskun.imageslider.models;

public class SlideModel {
    public final int imageResId;

    /**
     * scaleType is discarded here, unlike the library's SlideModel, which keeps it with the slide.
     */
    public SlideModel(int imageResId, int scaleType) {
        this.imageResId = imageResId;
    }
}
