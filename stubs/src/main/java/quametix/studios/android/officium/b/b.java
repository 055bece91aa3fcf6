package quametix.studios.android.officium.b;

// Stand-in for the maker's quametix library (not served): Retrofit service over its configuration.

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public abstract class b<C extends f> {

	private final C config;
	private final Map<Class<?>, Object> apis = new HashMap<>();

	protected b(@NonNull C config) {
		this.config = config;
	}

	/** Returns the api registered in the configuration, created once. */
	@NonNull
	protected final synchronized <T> T a(@NonNull Class<T> api) {
		Object service = apis.get(api);
		if (service == null) {
			service = config.apis.get(api).a.build().create(api);
			apis.put(api, service);
		}
		return api.cast(service);
	}
}
