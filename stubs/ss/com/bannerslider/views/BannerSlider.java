// Stand-in for Banner-Slider's BannerSlider (com.ss.bannerslider, not on Maven Central): a row of
// slider-wide banner images to swipe through; remote ones are loaded by Universal Image Loader.
package ss.com.bannerslider.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.DrawableBanner;
import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.events.OnBannerClickListener;

/**
 * This is a plain horizontal scroll row with no page snapping, slide indicators or automatic
 * sliding, unlike the library's ViewPager-based slider.
 */
public class BannerSlider extends HorizontalScrollView {
    private final LinearLayout slides;
    private OnBannerClickListener listener;

    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        slides = new LinearLayout(context);
        addView(slides, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setBanners(List<Banner> banners) {
        removeAllBanners();
        for (int i = 0; i < banners.size(); i++) {
            ImageView slide = new ImageView(getContext());
            slide.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (banners.get(i) instanceof DrawableBanner) {
                slide.setImageResource(((DrawableBanner) banners.get(i)).getDrawable());
            } else {
                ImageLoader.getInstance().displayImage(((RemoteBanner) banners.get(i)).getUrl(), slide);
            }
            final int position = i;
            slide.setOnClickListener(v -> {
                if (listener != null) listener.onClick(position);
            });
            slides.addView(slide, new LinearLayout.LayoutParams(getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public void removeAllBanners() {
        slides.removeAllViews();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (int i = 0; i < slides.getChildCount(); i++) {
            slides.getChildAt(i).getLayoutParams().width = w;
        }
        slides.requestLayout();
    }
}
