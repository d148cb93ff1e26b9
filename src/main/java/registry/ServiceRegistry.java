package registry;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.PicassoProvider;

/**
 * App-wide services set up once when the app starts: the image loaders.
 */
public class ServiceRegistry {
    public static final ServiceRegistry registry = new ServiceRegistry();

    public void init(Application application) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(application));
        }
        // Picasso's context, which its manifest provider gives it where library manifests are merged.
        new PicassoProvider().attachInfo(application, null);
    }
}
