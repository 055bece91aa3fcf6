package quametix.studios.android.officium.b;

// Stand-in for the maker's quametix library (not served): retrying asynchronous Retrofit call.

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class c<T> {

	private final Call<T> call;
	private int retryCount;

	public c(@NonNull Call<T> call) {
		this.call = call;
	}

	/** Sets how many times a failed call is repeated. */
	public c<T> a(int retryCount) {
		this.retryCount = retryCount;
		return this;
	}

	/** Runs the call asynchronously, reporting to the callback; returns the call id. */
	@NonNull
	public final String a(@NonNull d<T> callback) {
		final String id = c();
		enqueue(call, callback, retryCount);
		return id;
	}

	/** Returns a new call id. */
	@NonNull
	public abstract String c();

	private static <T> void enqueue(Call<T> call, final d<T> callback, final int retries) {
		call.enqueue(new Callback<T>() {

			@Override public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
				if (response.isSuccessful()) {
					callback.a(response.body());
				} else {
					callback.a(new e(response.code(), response.errorBody()));
				}
			}

			@Override public void onFailure(@NonNull Call<T> call, @NonNull Throwable error) {
				if (retries > 0) {
					enqueue(call.clone(), callback, retries - 1);
				} else {
					callback.a(new e(0, null));
				}
			}
		});
	}
}
