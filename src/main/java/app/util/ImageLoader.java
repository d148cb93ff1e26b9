package app.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shows remote images through the app-wide Universal Image Loader.
 */
public class ImageLoader {

    public static void display(ImageView view, String url, DisplayImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options);
    }

    /**
     * Drops the cached copy first, so a picture replaced on the server under the same URL is
     * fetched again.
     */
    public static void clearAndDisplay(ImageView view, String url, DisplayImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // The old copy is dropped from both caches, because either one left in place would still
        // serve the old picture.
        loader.getMemoryCache().remove(url);
        loader.getDiskCache().remove(url);
        loader.displayImage(url, view, options);
    }
}
