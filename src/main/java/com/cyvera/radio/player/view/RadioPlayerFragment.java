package com.cyvera.radio.player.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.cyvera.radio.binding.FragmentRadioPlayerBinding;
import com.cyvera.radio.player.control.PlayerContract;
import com.cyvera.radio.player.view.widget.RadioPlayerControlsView;
import com.cyvera.radio.util.IntentUtils;
import com.cyvera.radio.view.BaseFragment;
import com.cyvera.vlna.R;

import quametix.studios.android.fragment.annotation.ContentView;

/**
 * Fragment that will hold a widget that displays the stream that is playing on a device.
 */
@ContentView(R.layout.fragment_radio_player)
public final class RadioPlayerFragment extends BaseFragment<PlayerViewState, PlayerContract> implements PlayerView, RadioPlayerControlsView.OnVolumeControlsListener {

	/**
	 * Key of the argument with url of the source stream to play after fragment creation.
	 */
	private static final String ARGUMENT_STREAM_URL = RadioPlayerFragment.class.getName() + ".ARGUMENT.Stream.Url";

	/**
	 * Creates a new {@link Bundle} for this fragment holding stream url to start playing when the
	 * fragment gets created.
	 *
	 * @param streamUrl Url to the stream that should start playing.
	 * @return Newly filled bundle.
	 */
	@NonNull
	public static Bundle createArguments(@NonNull String streamUrl) {
		final Bundle args = new Bundle();
		// Stored under the key
		// "com.cyvera.radio.player.view.RadioPlayerFragment.ARGUMENT.Stream.Url". onCreate requires
		// this entry to be present and non-null.
		args.putString(ARGUMENT_STREAM_URL, streamUrl);
		return args;
	}

	/**
	 * Binding for the controls of this fragment.
	 */
	private FragmentRadioPlayerBinding controlsBinding;

	@Override
	public final void onAttach(@NonNull Activity activity) {
		addFeature(3);
		super.onAttach(activity);
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The stream url argument is required.
		final Bundle arguments = quametix.studios.android.arkhitekton.d.g.a(getArguments(), "No arguments attached!");
		quametix.studios.android.arkhitekton.d.g.a(arguments.get(ARGUMENT_STREAM_URL), "Argument with key(" + ARGUMENT_STREAM_URL + ") is missing or is NULL!");
		// Runs on every creation, recreation included; playStream keeps the arguments' URL at the
		// one last played, so a recreation keeps a source switched through playStream.
		playStream(getArguments().getString(ARGUMENT_STREAM_URL));
	}


	/**
	 * Sets a URL to play.
	 *
	 * @param url stream URL.
	 */
	public final void playStream(@NonNull String url) {
		getArguments().putString(ARGUMENT_STREAM_URL, url);
		// Uri.parse does not validate, so a malformed string still yields a Uri that is passed on
		// to the controller.
		playUri(Uri.parse(url));
	}

	private void playUri(@NonNull Uri uri) {
		getController().setUri(uri);
	}

	/**
	 * Called to inflate the UI elements for this fragment, here we use {@link FragmentRadioPlayerBinding}.
	 *
	 * @param view Empty root view in which the fragment's UI elements should be placed.
	 * @param savedInstanceState State of this fragment, if new fragment instance is being created.
	 */
	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		PlayerContract playerController = getController();
		// Inflate the controls.
		controlsBinding = FragmentRadioPlayerBinding.bind(view);
		// The controls' progress and duration are bound to the controller's minimum and maximum
		// volume.
		controlsBinding.setMinVolume(playerController.getMinVolume());
		controlsBinding.setMaxVolume(playerController.getMaxVolume());
		controlsBinding.setViewModel(getViewModel());
		controlsBinding.controlsView.setOnVolumeControlsListener(this);
		ae();
	}

	@Override
	public final void onViewReady() {
		super.onViewReady();
		// Set up the exit and reenter transitions of this fragment.
		setExitTransition(h(R.transition.exit_radio_player));
		setReenterTransition(h(R.transition.reenter_radio_player));
	}

	@Override
	public final void R() {
		super.R();
		controlsBinding.executePendingBindings();
	}

	@Override
	public final boolean onVolumeLower() {
		// The returned value tells the controls whether lowering is possible. The decision belongs
		// to the controller.
		return getController().canDecreaseVolume();
	}

	@Override
	public final boolean onVolumeRaise() {
		return getController().canIncreaseVolume();
	}

	/**
	 * Handles clicks on the history, play and share buttons.
	 *
	 * @param view The view clicked.
	 */
	@Override
	@OnClick({R.id.history, R.id.play, R.id.share}) public final void onViewClick(@NonNull View view) {
		switch (view.getId()) {
			case R.id.share:
				IntentUtils.startActivitySafely(requireActivity(), new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.app"));
				break;

			case R.id.play:
				PlayerContract playerController = getController();
				// Toggles playback according to the view model's playing state.
				if (getViewModel().getPlaying().get()) {
					playerController.pause();
				} else {
					playerController.play();
				}
				break;

			case R.id.history:
				final RadioActivity mainActivity = (RadioActivity) requireActivity();
				// Mode 1 is entered before the playlist's fragment request, and setLayoutMode only
				// changes the mode while the layout is in mode 0.
				mainActivity.setLayoutMode(1);
				mainActivity.p().a(PlayerFragmentTypes.PLAYLIST).b(4).a();
		}
	}
}
