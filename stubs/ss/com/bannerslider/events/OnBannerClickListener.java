// Stand-in for Banner-Slider's OnBannerClickListener (com.ss.bannerslider, not on Maven Central).
package ss.com.bannerslider.events;

public interface OnBannerClickListener {
    void onClick(int position);
}
