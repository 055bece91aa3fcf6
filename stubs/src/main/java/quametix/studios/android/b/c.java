package quametix.studios.android.b;

// Stand-in for the maker's quametix library (not served): an image loader (OkHttp fetch, BitmapFactory decode, memory cache).

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class c {

	private static final OkHttpClient CLIENT = new OkHttpClient();
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
	private static final LruCache<String, Bitmap> CACHE = new LruCache<>(24);

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * The uri each target view waits for, so a late image does not replace a newer one.
	 */
	private final Map<ImageView, String> targets = new WeakHashMap<>();
	private final List<f> pending = new ArrayList<>();
	private boolean paused;

	/**
	 * Shows the request's placeholder at once, then the image at its uri once loaded.
	 */
	public void a(@NonNull final f request) {
		final Bitmap cached = CACHE.get(request.uri);
		if (cached != null) {
			targets.remove(request.target);
			request.target.setImageBitmap(cached);
			return;
		}
		request.target.setImageDrawable(request.placeholder);
		targets.put(request.target, request.uri);
		if (paused) pending.add(request);
		else load(request);
	}

	private void load(final f request) {
		EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {
				Bitmap bitmap = null;
				try (Response response = CLIENT.newCall(new Request.Builder().url(request.uri).build()).execute()) {
					if (response.isSuccessful() && response.body() != null) {
						final byte[] bytes = response.body().bytes();
						bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					}
				} catch (Exception e) {
					// The placeholder stays.
				}
				final Bitmap image = bitmap;
				if (image != null) mainHandler.post(new Runnable() {

					@Override
					public void run() {
						CACHE.put(request.uri, image);
						if (request.uri.equals(targets.get(request.target))) {
							targets.remove(request.target);
							request.target.setImageBitmap(image);
						}
					}
				});
			}
		});
	}

	/**
	 * Resumes loading, starting the requests made while paused.
	 */
	public void a() {
		paused = false;
		for (f request : pending) load(request);
		pending.clear();
	}

	/**
	 * Pauses loading: new requests wait until {@link #a()}.
	 */
	public void b() {
		paused = true;
	}

	public void a(int level) {
		CACHE.trimToSize(level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE ? 0 : CACHE.maxSize() / 2);
	}

	public void c() {
		CACHE.evictAll();
	}
}
