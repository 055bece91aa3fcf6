package quametix.studios.android.officium.b;

// Stand-in for the maker's quametix library (not served): configuration of a Retrofit service.

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;

public abstract class f {

	private final HttpUrl baseUrl;
	final Map<Class<?>, a_2> apis = new HashMap<>();

	protected f(@NonNull HttpUrl baseUrl) {
		this.baseUrl = baseUrl;
	}

	/** Registers the api and returns its builder, preset with the base url. */
	@NonNull
	protected a_2 b(@NonNull Class<?> api) {
		final a_2 builder = new a_2();
		builder.a = new Retrofit.Builder().baseUrl(baseUrl);
		apis.put(api, builder);
		return builder;
	}

	/** Builder of one api. */
	public static final class a_2 {

		public Retrofit.Builder a;

		/** Set once the builder is configured. */
		public boolean e;
	}
}
