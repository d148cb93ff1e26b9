package registry;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.PicassoProvider;

/**
 * App-wide services set up once when the app starts: the image loader.
 */
public class ServiceRegistry {
    public static final ServiceRegistry registry = new ServiceRegistry();

    /**
     * Guarded so a second init leaves the existing loader configuration as it is, while Picasso's
     * provider is still attached each time.
     */
    public void init(Application application) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(application));
        }
        // Picasso.get() takes the context from its provider, which a Gradle build declares from Picasso's manifest.
        new PicassoProvider().attachInfo(application, null);
    }
}
