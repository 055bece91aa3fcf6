/*
 * Wires injection for the application, RadioActivity and RadioPlayerFragment on three nested
 * levels. inject gives the application a dispatcher that maps RadioActivity to a factory. That
 * factory builds an activity-level subcomponent, whose inject gives the activity a fragment
 * dispatcher. The fragment subcomponent in turn fills the fragment's view model and controller.
 * Inner classes read the outer applicationModule and activity fields, so each level depends on the
 * object that created it.
 */
package com.cyvera.radio;

import com.cyvera.radio.player.PlayerModule_ProvidePlayerControlFactory;
import com.cyvera.radio.player.view.ActivityViewModelFactory;
import com.cyvera.radio.player.view.PlayerControllerFactory;
import com.cyvera.radio.player.view.PlayerFragmentModule;
import com.cyvera.radio.player.view.PlayerSubcomponent;
import com.cyvera.radio.player.view.PlayerViewStateFactory;
import com.cyvera.radio.player.view.RadioActivity;
import com.cyvera.radio.player.view.RadioPlayerFragment;
import com.cyvera.radio.view.BaseFragment;

import java.util.Collections;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
	final ApplicationModule applicationModule;

	Provider<RadioActivitySubcomponent.RadioActivitySubcomponentFactory> radioActivityFactoryProvider;

	DaggerAppComponent(ApplicationModule applicationModule) {

		this.applicationModule = applicationModule;
		// Each get() yields a new factory instance; nothing is cached.
		this.radioActivityFactoryProvider = () -> new RadioActivitySubcomponentFactoryImpl();
	}

	@Override
	public final void inject(BaseApplication application) {
		// The dispatcher holds an entry only for the RadioActivity class and has no string keys,
		// so no other activity type has an entry here.
		application.activityInjector = DispatchingAndroidInjector_Factory.newInstance(Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(
				RadioActivity.class, (Provider) radioActivityFactoryProvider), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
	}

	// Holds only the application module; BaseApplication.onBuildComponent fills it and passes the
	// module to the constructor.
	public static final class DaggerAppComponentBuilder {
		ApplicationModule applicationModule;

		DaggerAppComponentBuilder() {}
	}

	final class RadioActivitySubcomponentFactoryImpl implements RadioActivitySubcomponent.RadioActivitySubcomponentFactory {
		private RadioActivitySubcomponentFactoryImpl() {}

		@Override
		public AndroidInjector<RadioActivity> create(RadioActivity instance) {
			// A null activity throws NullPointerException here, before any subcomponent is built.
			Preconditions.checkNotNull(instance);
			return new RadioActivitySubcomponentImpl(instance);
		}
	}

	final class RadioActivitySubcomponentImpl implements RadioActivitySubcomponent {
		final RadioActivity activity;

		private Provider<PlayerSubcomponent.PlayerSubcomponentFactory> radioPlayerFragmentFactoryProvider;

		private RadioActivitySubcomponentImpl(RadioActivity activity) {

			this.activity = activity;
			this.radioPlayerFragmentFactoryProvider = () -> new RadioPlayerFragmentSubcomponentFactory();
		}

		@Override
		public final void inject(RadioActivity instance) {
			injectRadioActivity(instance);
		}

		private RadioActivity injectRadioActivity(RadioActivity instance) {
			// The activity's fragment dispatcher has two entries, RadioActivity and
			// RadioPlayerFragment, and the map is pre-sized for exactly these.
			instance.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(MapBuilder
					.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2)
					.put(RadioActivity.class, (Provider) radioActivityFactoryProvider)
					.put(RadioPlayerFragment.class, (Provider) radioPlayerFragmentFactoryProvider)
					.build(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
			return instance;
		}

		final class RadioPlayerFragmentSubcomponentFactory implements PlayerSubcomponent.PlayerSubcomponentFactory {
			private RadioPlayerFragmentSubcomponentFactory() {}

			@Override
			public AndroidInjector<RadioPlayerFragment> create(RadioPlayerFragment instance) {
				Preconditions.checkNotNull(instance);
				// Each fragment subcomponent gets its own new PlayerFragmentModule.
				return new RadioPlayerFragmentSubcomponentImpl(new PlayerFragmentModule(), instance);
			}
		}

		final class RadioPlayerFragmentSubcomponentImpl implements PlayerSubcomponent {
			private final RadioPlayerFragment fragment;

			private final PlayerFragmentModule module;

			private RadioPlayerFragmentSubcomponentImpl(PlayerFragmentModule module, RadioPlayerFragment fragment) {

				this.fragment = fragment;
				this.module = module;
			}

			@Override
			public final void inject(RadioPlayerFragment instance) {
				injectRadioPlayerFragment(instance);
			}

			private RadioPlayerFragment injectRadioPlayerFragment(RadioPlayerFragment instance) {
				BaseFragment baseFragment = instance;
				// Providers read the fragment passed to create and the enclosing activity, while
				// the results are written to instance. The view model and the controller each ask
				// for the shared player state separately. The controller also gets a control built
				// from the application context.
				baseFragment.viewModel = PlayerViewStateFactory.providePlayerViewState(fragment,
						ActivityViewModelFactory.provideSharedPlayerState(activity));
				quametix.studios.android.arkhitekton.a.b controller = PlayerControllerFactory.providePlayerController(fragment,
						ActivityViewModelFactory.provideSharedPlayerState(activity),
						PlayerModule_ProvidePlayerControlFactory.provideControl(ContextFactory.provideContext(applicationModule)));
				// The controller is attached only once.
				if (baseFragment.controller == null) {
					// Only the first injection stores a controller and calls l().a on it; a
					// controller built by a later injection is dropped.
					baseFragment.controller = controller;
					controller.l().a(baseFragment);
				}
				return instance;
			}
		}
	}
}
