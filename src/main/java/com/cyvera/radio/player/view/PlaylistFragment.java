package com.cyvera.radio.player.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.radio.binding.FragmentPlaylistBinding;
import com.cyvera.radio.data.batch.PlaylistUpdateBatch;
import com.cyvera.radio.data.mapping.EntityMappers;
import com.cyvera.radio.data.mapping.PlaylistSong;
import com.cyvera.radio.event.NetworkConnectionEvent;
import com.cyvera.radio.player.view.ui.PlaylistAdapter;
import com.cyvera.radio.service.model.json.JsonPlaylistSong;
import com.cyvera.radio.view.RecyclerViewFragment;
import com.cyvera.vlna.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import quametix.studios.android.fragment.annotation.ContentView;
import quametix.studios.android.fragment.annotation.MenuOptions;
import quametix.studios.android.ui.widget.EmptyView;
import quametix.studios.android.ui.widget.RecyclerViewWidget;
import quametix.studios.android.ui.widget.Refreshable;

/**
 * A {@link RecyclerViewFragment} implementation that displays a history of recently played
 * songs.
 */
@ContentView(R.layout.fragment_playlist)
@MenuOptions(clear = true)
public final class PlaylistFragment extends RecyclerViewFragment<PlaylistAdapter, RecyclerViewWidget, EmptyView> implements Refreshable.OnRefreshListener {

	/**
	 * Holder of shared information about a playing song so the fragment can listen to the changes.
	 */
	SharedPlayerState playerHolder;
	/**
	 * Observer used to listen to changes in the shared player state to react.
	 */
	private Observable.OnPropertyChangedCallback playerObserver = new Observable.OnPropertyChangedCallback() {
		// Any change to either the title or the subtitle refreshes the header the same way, so
		// fieldId is not checked.
		@Override
		public final void onPropertyChanged(@NonNull Observable observable, int fieldId) {
			PlaylistFragment.this.updatePlayingSong();
		}
	};

	/**
	 * Header item model for the song that is playing so it is displayed on top.
	 */
	PlaylistSong playingSong;

	/**
	 * Flag indicating whether the list is currently being loaded.
	 */
	private boolean loading;
	/**
	 * Binding for this fragment.
	 */
	private FragmentPlaylistBinding binding;

	/**
	 * Called to obtain the shared player state from the host activity.
	 *
	 * @param activity The host activity in which is this fragment currently hosted.
	 */
	@Override
	public final void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException unless the activity is a RadioActivity, so this fragment
		// works only inside that activity.
		playerHolder = PlayerActivityModule.provideSharedPlayerState((RadioActivity) requireActivity());
	}

	@Override
	@SuppressLint("WrongConstant")
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		addFeature(786440);
		super.onCreate(savedInstanceState);
		setData(new PlaylistAdapter(requireActivity()));

		// An existing header model is reused. Its text is reset to the app name with an empty
		// artist until the player state fills it in.
		if (playingSong == null) {
			playingSong = PlaylistSong.FACTORY.createModel();
		}
		playingSong.title = getString(R.string.app_name);
		playingSong.artist = "";
		// Starts the first playlist request. If it does not start, loading stays false and the
		// view later shows the no-songs title.
		loadPlaylist();
	}

	/**
	 * Called to inflate the UI elements for this fragment, here we use {@link FragmentPlaylistBinding}.
	 *
	 * @param view Empty root view in which the fragment's UI elements should be placed.
	 * @param savedInstanceState State of this fragment, if new fragment instance is being created.
	 */
	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding = FragmentPlaylistBinding.bind(view);
		binding.setRefreshListener(this);

		Resources res = getResources();
		// A new decoration is added each time the view is created, with its height taken from the
		// dimension resource.
		listView.addItemDecoration(new DividerItemDecoration(res.getDrawable(R.drawable.divider_collection), res.getDimensionPixelSize(R.dimen.collection_divider_height)));
	}

	/**
	 * Called to initialize the loaded UI elements of this fragment. Here we can initialize
	 * listeners needed or request data to be loaded for the list view.
	 *
	 * @param view Root view of this fragment.
	 * @param savedInstanceState State of this fragment, if new fragment instance is being created.
	 */
	@Override
	public final void a(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		// Fills the header from the current player state before the callbacks are registered, so
		// the first frame is already current.
		updatePlayingSong();
		// Here we will listen to changes in the player state to update what is being played.
		playerHolder.getTitle().addOnPropertyChangedCallback(playerObserver);
		playerHolder.getSubtitle().addOnPropertyChangedCallback(playerObserver);

		// loading may still be true from the request started in onCreate, so the spinner and
		// loading title must be restored here.
		if (loading) {
			listView.setRefreshing(true);
			binding.setTitle(getString(R.string.playlist_empty_loading));
		} else {
			binding.setTitle(getString(R.string.playlist_empty_no_songs));
		}
		ae();
	}

	/**
	 * Called to update currently playing song shown on the top.
	 */
	final void updatePlayingSong() {
		// Both observables must hold non-null values here, because toString() is called on them
		// directly.
		playingSong.title = playerHolder.getTitle().get().toString();
		playingSong.artist = playerHolder.getSubtitle().get().toString();
		// We need to refresh so updated information can be displayed.
		ae();
	}

	/**
	 * The header is reassigned on every call, so a replaced song object takes effect the next
	 * time this runs.
	 */
	@Override
	public final void R() {
		super.R();
		// Assign the header song to the adapter so it is displayed above all the others.
		data.headerItem = this.playingSong;
		data.notifyDataSetChanged();
		binding.executePendingBindings();
	}

	/**
	 * Called when the list is refreshed by the user. We need to load the playlist again.
	 *
	 * @param refreshable The component which has been refreshed.
	 */
	@Override public final void onRefresh(@NonNull Refreshable refreshable) {
		// If a load is already running, no new request starts and the user's pull indicator is
		// stopped at once. The earlier request keeps running.
		if (loadPlaylist()) {
			// Refresh will be stopped later.
			binding.setTitle(getString(R.string.playlist_empty_loading));
			ae();
		} else {
			refreshable.setRefreshing(false);
		}
	}

	/**
	 * Called to load the playlist.
	 *
	 * @return {@code True} if loading started, {@code false} otherwise.
	 */
	private boolean loadPlaylist() {
		// Blocks duplicate requests. loading is set before the host check and is cleared only by
		// onPlaylistResponse or onServiceError.
		if (!loading && ag()) {
			loading = true; // We will be loading now.
			FragmentActivity activity = getActivity();
			if (activity instanceof RadioActivity) {
				// Request the playlist; the response is delivered via the event bus.
				((RadioActivity) activity).streamState.resolvePlaylistService().getPlaylist().submit();
				return true;
			}
		}
		return false;
	}

	/**
	 * Called with the newly loaded playlist, which is stored in the background.
	 *
	 * @param response Response with the loaded playlist.
	 */
	@Subscribe
	public final void onPlaylistResponse(@NonNull ArrayList<JsonPlaylistSong> response) {
		// The flag is cleared first so a later refresh can start. The songs are stored off the
		// main thread, and the UI is touched only once the view is bound, since the event can
		// arrive before it exists.
		loading = false;
		new PlaylistLoadTask(response).execute();
		if (binding != null) {
			listView.setRefreshing(false);
			binding.setTitle(getString(R.string.playlist_empty_no_songs));
			ae();
		}
	}

	/**
	 * Called when error occurs, e.g. network error.
	 *
	 * @param error Object holding error information.
	 */
	@Subscribe
	@Override
	public final void onServiceError(@NonNull quametix.studios.android.officium.b.e error) {
		super.onServiceError(error);
		loading = false;
		// Errors can arrive before the view is created, while listView is still null.
		if (listView != null) {
			listView.setRefreshing(false);
		}
	}

	/**
	 * Called with network change event. Shows the snackbar while there is no connection.
	 *
	 * @param event The event to handle.
	 */
	@Subscribe
	public final void onNetworkConnectionStateChange(@NonNull NetworkConnectionEvent event) {
		setSnackbarVisible(!event.connected);
	}

	/**
	 * Stops listening to changes in the shared player state.
	 */
	@Override public final void onDestroyView() {
		// Removes the callbacks added in a(View, Bundle), so the shared state no longer holds this
		// fragment through playerObserver. This must run before onDetach() clears playerHolder.
		super.onDestroyView();
		playerHolder.getTitle().removeOnPropertyChangedCallback(playerObserver);
		playerHolder.getSubtitle().removeOnPropertyChangedCallback(playerObserver);
	}

	/**
	 * Releases the shared player state obtained for this fragment.
	 */
	@Override
	public final void onDetach() {
		super.onDetach();
		playerHolder = null;
	}

	/**
	 * Background task used to store the loaded songs.
	 */
	static final class PlaylistLoadTask extends AsyncTask {

		/**
		 * Songs to store.
		 */
		final List<com.cyvera.radio.service.model.json.JsonPlaylistSong> songs;

		/**
		 * Creates a new task for the given list.
		 *
		 * @param songs The songs to store.
		 */
		PlaylistLoadTask(List<com.cyvera.radio.service.model.json.JsonPlaylistSong> songs) {
			this.songs = songs;
		}

		/**
		 * Runs on the AsyncTask worker thread. It maps and stores the songs and must not touch any
		 * views.
		 */
		@Override protected final Object doInBackground(Object[] params) {
			PlaylistUpdateBatch batch = new PlaylistUpdateBatch();
			//noinspection unchecked
			batch.songs = EntityMappers.playlistMapper.map(songs);
			batch.a();
			return null;
		}
	}

	/**
	 * Item decoration that draws a divider over the bottom edge of the list items.
	 */
	static final class DividerItemDecoration extends RecyclerView.ItemDecoration {

		/**
		 * Divider to draw.
		 */
		final Drawable drawable;
		/**
		 * Height of the divider.
		 */
		final int dividerHeight;

		/**
		 * Creates a new decoration.
		 *
		 * @param drawable The divider to draw for rows.
		 * @param dividerHeight The height of the divider.
		 */
		DividerItemDecoration(Drawable drawable, int dividerHeight) {
			this.drawable = drawable;
			this.dividerHeight = dividerHeight;
		}

		/**
		 * Uses a negative bottom offset so the divider overlaps the item instead of taking extra space.
		 */
		@Override
		public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.set(0, 0, 0, -dividerHeight);
		}

		/**
		 * Draws a divider at the bottom of each visible child except the last one.
		 *
		 * @param canvas The canvas to draw onto.
		 * @param parent The parent of the decoration.
		 */
		@Override
		public final void onDraw(Canvas canvas, RecyclerView parent) {
			// A missing drawable or a zero height draws nothing.
			if (drawable == null || dividerHeight == 0) {
				return;
			}

			int left = parent.getPaddingLeft();
			int right = parent.getWidth() - parent.getPaddingRight();

			int childCount = parent.getChildCount();
			// Stops one short of childCount, so the last attached child gets no divider. With zero
			// or one child the loop does not run at all.
			for (int i = 0; i < childCount - 1; i++) {
				View child = parent.getChildAt(i);
				if (child == null || child.getVisibility() == View.GONE) {
					continue;
				}

				// translationY is included so the divider follows moving items. For example,
				// bottom 120 with translation -10.4 gives (int) 109.6 = 109, and with height 2 the
				// bounds are 107 to 109.
				final int bottom = (int) (child.getBottom() + child.getTranslationY());
				final int top = bottom - dividerHeight;
				drawable.setBounds(left, top, right, bottom);
				drawable.draw(canvas);
			}
		}
	}
}
