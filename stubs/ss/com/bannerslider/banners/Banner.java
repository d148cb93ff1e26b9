// Stand-in for Banner-Slider's Banner (com.ss.bannerslider, not on Maven Central): one slide of a BannerSlider.
package ss.com.bannerslider.banners;

public abstract class Banner {
}
