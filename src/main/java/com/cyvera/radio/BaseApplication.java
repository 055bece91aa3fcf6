package com.cyvera.radio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.cyvera.radio.data.DatabaseModule;
import com.cyvera.radio.service.api.ServiceModule;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.internal.Preconditions;
import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

/**
 * Application wrapper used to provide context and information about the global application state.
 *
 * @see AppComponent
 */
public abstract class BaseApplication extends Application implements HasActivityInjector {

	/**
	 * Component responsible for injection of global application specific objects.
	 */
	private AppComponent component;

	@Inject DispatchingAndroidInjector<Activity> activityInjector;

	@Override
	protected void attachBaseContext(@NonNull Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed here, before onCreate runs, so classes in secondary dex files
		// resolve; onConfigure runs only after it.
		MultiDex.install(this);
		onConfigure();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The component is built and injected before plugins install, so activityInjector is
		// already set when any activity is created.
		setComponent(onBuildComponent());
		onInstallPlugins();
	}

	protected AppComponent onBuildComponent() {
		// Builds the component the same way as its builder, with every module checked.
		DaggerAppComponent.DaggerAppComponentBuilder builder = new DaggerAppComponent.DaggerAppComponentBuilder();
		// Only applicationModule reaches the component; the database and service module instances
		// are checked for null and then dropped.
		builder.applicationModule = Preconditions.checkNotNull(new ApplicationModule(this));
		Preconditions.checkNotNull(new DatabaseModule());
		Preconditions.checkNotNull(new ServiceModule());
		if (builder.applicationModule == null) {
			throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
		}
		return new DaggerAppComponent(builder.applicationModule);
	}

	/**
	 * Crash reporting is turned on explicitly; subclasses can override this to change or skip
	 * plugin setup.
	 */
	protected void onInstallPlugins() {

		// Fabric
		Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());
	}

	/**
	 * Sets a reference to the component responsible for injection of global application specific objects.
	 *
	 * @param component An application global component.
	 */
	public void setComponent(@NonNull AppComponent component) {
		// Injection follows the assignment directly, so activityInjector is set once this returns.
		this.component = component;
		this.component.inject(this);
	}

	/**
	 * Returns a global component actually used by this application.
	 * <p>
	 * May be used to retrieve any instance provided by the current app component for this application.
	 *
	 * @return This application's component.
	 */
	@NonNull
	public AppComponent getComponent() {
		return quametix.studios.android.arkhitekton.d.g.b(component);
	}

	@NonNull
	@Override
	public AndroidInjector<Activity> activityInjector() {
		return quametix.studios.android.arkhitekton.d.g.b(activityInjector);
	}

	protected void onConfigure() {
		quametix.studios.android.fragment.annotation.a_2.a();
	}
}
