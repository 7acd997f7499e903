/*
 * Keeps one process-wide Volley request queue and an image loader that share it. The first
 * getInstance call builds both from the application context. The loader keeps decoded bitmaps in a
 * small in-memory cache keyed by URL.
 */
package app.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import androidx.collection.LruCache;

public class RequestManager {
    private static RequestManager instance;
    private static Context appContext;
    private com.android.volley.RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private RequestManager(Context context) {
        // The static context is replaced on each construction; it holds the application context,
        // from which the queue is built, so no activity is kept.
        appContext = context.getApplicationContext();
        requestQueue = getRequestQueue();

        imageLoader = new ImageLoader(
                requestQueue,
                new ImageLoader.ImageCache() {
                    // The default entry size counts each bitmap as one, so this cache keeps at
                    // most 20 images, whatever their pixel size, and drops the least recently used
                    // one first.
                    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

                    @Override
                    public Bitmap getBitmap(String url) {
                        return cache.get(url);
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }
                }
        );
    }

    /**
     * Synchronized, so only one instance is built; later callers get it whatever context they
     * pass.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    /**
     * Creates the queue lazily, once, from the application context; the constructor calls this to
     * obtain the queue for the image loader.
     */
    public com.android.volley.RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }
}
