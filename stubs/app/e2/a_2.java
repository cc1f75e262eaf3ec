// Stand-in for the image slider library's slide, which the registry does not serve.
package e2;

public class a_2 {
    public final int imageResId;
    public final int scaleType;

    public a_2(int imageResId, int scaleType) {
        this.imageResId = imageResId;
        this.scaleType = scaleType;
    }
}
