/*
 * Lets the Glide image loader fetch http and https URIs by turning each URI into a URL model and
 * passing it to a loader that produces input streams. The Factory builds that inner loader from
 * the multi-model factory. handles decides which URIs qualify, and buildLoadData hands the actual
 * load to the inner loader.
 */
package app.image;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;

public class UriLoader implements ModelLoader {
    /**
     * Matching compares the scheme string exactly, so a null scheme or an upper-case one such as
     * HTTP is not handled.
     */
    public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final ModelLoader loader;

    public static class Factory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }

    public UriLoader(ModelLoader loader) {
        this.loader = loader;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildUriLoadData((Uri) model, width, height, options);
    }

    // Wraps the URI as a URL model and delegates to the wrapped loader.
    public ModelLoader.LoadData buildUriLoadData(Uri model, int width, int height, Options options) {
        return this.loader.buildLoadData(new GlideUrl(model.toString()), width, height, options);
    }

    public boolean isSupportedUri(Uri model) {
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }

    @Override
    public boolean handles(Object model) {
        return isSupportedUri((Uri) model);
    }
}
