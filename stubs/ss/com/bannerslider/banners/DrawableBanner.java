// Stand-in for Banner-Slider's DrawableBanner (com.ss.bannerslider, not on Maven Central): a slide from a drawable.
package ss.com.bannerslider.banners;

public class DrawableBanner extends Banner {
    private final int drawable;

    public DrawableBanner(int drawable) {
        this.drawable = drawable;
    }

    public int getDrawable() {
        return drawable;
    }
}
