/*
 * Provides the player fragment's controller and its view state. The controller is stored in a
 * ContractHolder obtained from the host activity, so a later request made for the same activity
 * takes an early path instead of building a new presenter. The view state is obtained for the
 * fragment through PlayerViewStateImpl.ViewModelFactory, which receives the application and the
 * activity's shared state.
 */
package com.cyvera.radio.player.view;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.cyvera.radio.player.PlayerModule;
import com.cyvera.radio.player.control.PlayerContract;
import com.cyvera.radio.player.control.PlayerPresenterImpl;
import com.cyvera.radio.player.control.VolumeController;
import com.cyvera.radio.player.view.ui.PlayerViewModelViewProvider;
import com.cyvera.radio.view.ViewModels;

import dagger.Module;
import dagger.Provides;

/**
 * Module providing dependencies for a {@link RadioPlayerFragment}.
 */
@Module(includes = {PlayerModule.class})
public final class PlayerFragmentModule extends ViewModels {

	@Provides
	@NonNull
	static PlayerContract providePlayerController(
			@NonNull RadioPlayerFragment fragment,
			@NonNull SharedPlayerState sharedState,
			@NonNull VolumeController volumeController) {
		// The holder is looked up against the activity, not the fragment, so every fragment of
		// this activity gets the same holder.
		final PlayerContract.ContractHolder holder = ViewModelProviders.of(fragment.requireActivity(), null).get(PlayerContract.ContractHolder.class);
		if (holder.a != null) {
			return quametix.studios.android.arkhitekton.d.g.a(holder.a, "No controller attached!");
		}
		PlayerPresenterImpl.Builder builder = (PlayerPresenterImpl.Builder) new PlayerPresenterImpl.Builder()
				.a(quametix.studios.android.arkhitekton.c.b.a.a());
		builder = (PlayerPresenterImpl.Builder) builder.a(new PlayerViewModelViewProvider(
				providePlayerViewState(fragment, sharedState)
		));
		// The application is used here, not the activity that fragment.requireActivity() returns.
		builder.context = fragment.requireActivity().getApplication();
		builder.volumeController = volumeController;
		final PlayerPresenterImpl controller = new PlayerPresenterImpl(builder);
		// Attaches the new controller to the holder.
		if (holder.a != null) {
			throw new IllegalStateException("Cannot attach controller. Previous controller is still attached!");
		}
		controller.j();
		// Once the holder stores this controller, later calls for this activity take the
		// early-return branch above.
		holder.a = controller;
		return controller;
	}

	// This method is also called directly while the controller is being built, as well as through
	// injection.
	@Provides
	@NonNull
	static PlayerViewState providePlayerViewState(
			@NonNull RadioPlayerFragment fragment,
			@NonNull SharedPlayerState sharedState) {
		return obtainViewModel(
				fragment,
				new PlayerViewStateImpl.ViewModelFactory(
						fragment.requireActivity().getApplication(),
						sharedState
				),
				PlayerViewStateImpl.class
		);
	}
}
