// Stand-in for Banner-Slider's RemoteBanner (com.ss.bannerslider, not on Maven Central): a slide from an image URL.
package ss.com.bannerslider.banners;

public class RemoteBanner extends Banner {
    private final String url;

    public RemoteBanner(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
