package com.cyvera.radio.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.cyvera.radio.event.EventBusProvider;
import com.cyvera.vlna.R;
import com.squareup.otto.Subscribe;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;

import quametix.studios.android.dialog.Dialog;

/**
 * Base Fragment unifying common implementation and designed functionality for Fragments of this
 * application.
 */
public abstract class BaseFragment<VM extends quametix.studios.android.arkhitekton.view.b, C extends quametix.studios.android.arkhitekton.a.b<?>>
        extends quametix.studios.android.c.d
        implements SharedPreferences.OnSharedPreferenceChangeListener, ToolbarContext, ViewModelOwner<VM>, Dialog.b {

    /**
     * Event bus used to distribute events to all registered receivers.
     */
    private static final quametix.studios.android.officium.a.a_2 eventBus = EventBusProvider.getBus();
    /**
     * Container which allows to associate additional features to this fragment.
     */
    private final quametix.studios.android.util.a_2 features = new quametix.studios.android.util.a_2((byte) 0);
    /**
     * Snackbar shown via {@link #setSnackbarVisible(boolean)}.
     */
    private Snackbar snackbar;
    /**
     * Flag indicating whether this fragment is registered as a receiver for events delivered through
     * {@link #eventBus eventBus}.
     */
    private boolean registered;
    /**
     * Unbinder of the views bound via ButterKnife, if that feature is requested.
     */
    @Nullable
    private Unbinder unbinder;
    /**
     * Attached view model associated with the fragment.
     */
    @Nullable
    public VM viewModel;
    /**
     * Attached controller associated with the fragment.
     */
    @Nullable
    public C controller;
    /**
     * Child root view used as anchor for the snackbar.
     */
    private View snackbarAnchor;

    /**
     * {@link Activity} to which the fragment is attached.
     */
    @Nullable
    Activity activity;

    /**
     * The activity is stored before any injection runs and is cleared again in onDetach().
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Inject this fragment using the closest injector of parent fragments, activity or application.
        if (this.hasFeature(1)) {
            dagger.internal.Preconditions.checkNotNull(this, "fragment");
            androidx.fragment.app.Fragment parent = this;
            dagger.android.support.HasSupportFragmentInjector injectorOwner;
            // The loop follows getParentFragment() until it is null; the first fragment on that chain that owns an
            // injector wins. When the chain ends, the activity from getActivity() and then its application
            // are tried, and if neither owns one, attach fails with IllegalArgumentException.
            while (true) {
                parent = parent.getParentFragment();
                if (parent == null) {
                    final Activity hostActivity = getActivity();
                    if (hostActivity instanceof dagger.android.support.HasSupportFragmentInjector) {
                        injectorOwner = (dagger.android.support.HasSupportFragmentInjector) hostActivity;
                    } else {
                        if (!(hostActivity.getApplication() instanceof dagger.android.support.HasSupportFragmentInjector)) {
                            throw new IllegalArgumentException(String.format("No injector was found for %s",
                                    getClass().getCanonicalName()));
                        }
                        injectorOwner = (dagger.android.support.HasSupportFragmentInjector) hostActivity.getApplication();
                    }
                    break;
                }
                if (parent instanceof dagger.android.support.HasSupportFragmentInjector) {
                    injectorOwner = (dagger.android.support.HasSupportFragmentInjector) parent;
                    break;
                }
            }
            if (Log.isLoggable("dagger.android.support", Log.DEBUG)) {
                String.format("An injector for %s was found in %s", getClass().getCanonicalName(),
                        injectorOwner.getClass().getCanonicalName());
            }
            // injectorOwner is always assigned here, because every way out of the loop either sets
            // it or throws.
            final dagger.android.AndroidInjector<androidx.fragment.app.Fragment> injector = (dagger.android.AndroidInjector) injectorOwner.supportFragmentInjector();
            dagger.internal.Preconditions.checkNotNull(injector, "%s.supportFragmentInjector() returned null", injectorOwner.getClass());
            injector.inject(this);
        }
    }

    /**
     * Returns view model which is associated with this fragment.
     *
     * @return Attached fragment's view model.
     */
    @NonNull
    public final VM getViewModel() {
        // The viewModel field itself is nullable; this accessor is declared non-null and passes
        // the field through the check with its message.
        return quametix.studios.android.arkhitekton.d.g.a(viewModel, "No view model attached!");
    }

    /**
     * Gets the controller associated with this fragment.
     *
     * @return Attached controller.
     */
    @NonNull
    public final C getController() {
        return quametix.studios.android.arkhitekton.d.g.a(controller, "No controller attached!");
    }

    /*
     * Implementation --------------------------------------------------------------------------
     */

    /**
     * Returns the attached activity as {@link BaseActivity}.
     *
     * @return toolbar context of this fragment
     */
    @NonNull
    protected final BaseActivity getToolbarContext() {
        // The attachment is checked first, so a detached fragment fails with the AssertionError
        // rather than a NullPointerException from activity.getClass().
        ensureAttached();
        quametix.studios.android.arkhitekton.d.g.a(BaseActivity.class.isAssignableFrom(activity.getClass()),
                getClass() + " is not attached to activity assignable by(" +
                        BaseActivity.class + "). The attached activity is class of(" + activity.getClass() + ")!");
        return ((BaseActivity) activity);
    }

    /**
     * Ensures that this fragment is attached to an activity.
     */
    private void ensureAttached() {
        // activity is cleared in onDetach(), so toolbar and image loader calls made after that throw
        // here.
        if (activity == null) {
            throw new AssertionError("Not or no longer attached to parent activity!");
        }
    }

    /*
     * Lifecycle callbacks ---------------------------------------------------------------------
     */

    /**
     * Adds the given feature flag to this fragment.
     *
     * @param flag the feature flag to be added
     * @return The given flag.
     */
    protected int addFeature(int flag) {
        // Returning the flag lets a call be used inline where the flag value is needed.
        features.a(flag);
        return flag;
    }

    /**
     * See {@link #addFeature(int)}.
     *
     * @param flag the feature flag which should be checked
     * @return {@code true} if the feature proves to be available for this fragment
     */
    protected boolean hasFeature(int flag) {
        return features.b(flag);
    }

    /**
     * Registers this fragment as event bus receiver for its whole lifetime, if that feature is
     * requested.
     *
     * @param savedInstanceState The saved state of the last running instance of this fragment. May be
     *                           {@code null} if there is no saved state.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With flag 8 the fragment registers here once and unregisters only in onDestroy(). With flag 16
        // and without 8 it registers in onResume() and unregisters in onPause().
        if (hasFeature(8)) {
            registerEventBus();
        }
    }

    /**
     * Registers this fragment as a receiver into to the {@link #eventBus event bus} for delivered
     * events, if it is not registered yet.
     */
    @Deprecated
    private void registerEventBus() {
        // The registered flag stops the fragment from being put on the bus twice, and lets
        // unregistering act only after a registration.
        if (!registered) {
            registered = true;
            busRegister(this);
        }
    }

    /**
     * Registers the given <var>receiver</var> into the {@link #eventBus event bus} for delivered
     * events.
     *
     * @param receiver The receiver object to be registered.
     */
    @Deprecated
    private static void busRegister(@NonNull Object receiver) {
        eventBus.a(receiver);
    }

    /**
     * Returns ImageLoader from the attached activity, which must implement ControllerProvider.
     *
     * @return ImageLoader of the attached activity.
     */
    @NonNull
    protected final quametix.studios.android.b.c getImageLoader() {
        // Checked first, so a detached fragment fails the same way as in getToolbarContext.
        ensureAttached();
        quametix.studios.android.arkhitekton.d.g.a(activity instanceof ControllerProvider,
                "Cannot obtain ImageLoader. Parent activity is not an ImageLoaderProvider!");
        return ((ControllerProvider) activity).getController();
    }

    /**
     * Hook method called after the view of this fragment has been created. Binds views via
     * {@link ButterKnife#bind(Object, View)} if that feature is requested.
     *
     * @param rootView The root {@link View} of this fragment's layout.
     * @param savedInstanceState The saved state of the last running instance of this fragment.
     */
    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // This field holds the view with id child_root, not the fragment root. It is null when the
        // layout lacks that id, and the snackbar is then never shown.
        this.snackbarAnchor = rootView.findViewById(R.id.child_root);
        if (hasFeature(2)) {
            // The unbinder is kept so that onDestroyView() can release the bindings.
            unbinder = ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Invoked from {@link #a(View, Bundle)} on {@link android.os.Build.VERSION_CODES#LOLLIPOP_MR1 LOLLIPOP_MR1}
     * or newer platforms. May be overridden by subclasses.
     */
    protected void onViewReady() {
    }

    /*
     * Mine callbacks --------------------------------------------------------------------------
     */

    /**
     * Invokes {@link #onViewReady()} on {@link android.os.Build.VERSION_CODES#LOLLIPOP_MR1 LOLLIPOP_MR1}
     * or newer platforms.
     */
    @Override
    public void a(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // onViewReady is skipped entirely below LOLLIPOP_MR1 (API 22), so subclasses cannot rely
        // on it running there.
        if (isLollipopMr1OrLater()) {
            onViewReady();
        }
    }

    /**
     * Native check of current platform build version.
     *
     * @return {@code True} if device runs on {@link android.os.Build.VERSION_CODES#LOLLIPOP_MR1 LOLLIPOP_MR1}
     * or newer platform, {@code false} otherwise.
     */
    public static boolean isLollipopMr1OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /*
     * Callbacks -------------------------------------------------------------------------------
     */

    @Override
    public void onResume() {
        super.onResume();
        // Register as event bus receiver unless registered for the whole lifetime.
        if (hasFeature(16) && !hasFeature(8)) {
            registerEventBus();
        }
        // Perform further startup.
        if (hasFeature(4)) {
            // Runs after the bus registration above.
            ae();
        }
    }

    /**
     * Animates the toolbar of the attached {@link BaseActivity} based on the given
     * <var>animation</var> type.
     *
     * @param animation The desired animation type.
     */
    @Override
    public final void animateToolbarIn(@ToolbarAnimation int animation) {
        // Goes through getToolbarContext, so it fails once the fragment is detached or when the
        // activity is not a BaseActivity.
        getToolbarContext().animateToolbarIn(animation);
    }

    @Override
    public final boolean isToolbarVisible() {
        return getToolbarContext().isToolbarVisible();
    }

    /**
     * Animates the toolbar of the attached {@link BaseActivity} based on the given
     * <var>animation</var> type.
     *
     * @param animation The desired animation type.
     */
    @Override
    public final void animateToolbarOut(@ToolbarAnimation int animation) {
        getToolbarContext().animateToolbarOut(animation);
    }

    protected final void setSnackbarVisible(final boolean visible) {
        // Without a child_root anchor, both showing and hiding are ignored.
        if (snackbarAnchor == null) return;
        // A snackbar is created only when none is held, so showing twice does not stack them.
        // Hiding clears the reference, so the next show creates a new one.
        if (visible && snackbar == null) {
            snackbar = Snackbar.make(snackbarAnchor, R.string.snackbar_no_connection, Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        } else if (!visible && snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * Handles selection of the {@link android.R.id#home} item, other items are passed to super.
     */
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Only the home item reaches S(), and its result is returned as the handled state.
        return S();
    }

    /**
     * Called whenever a service request fails.
     *
     * @param error The error of the failed request.
     */
    @CallSuper
    @Subscribe
    @Deprecated
    public void onServiceError(@NonNull quametix.studios.android.officium.b.e error) {
        // Only the value 500 from d() gets the internal error dialog. Any other value, or c()
        // returning false, shows the unknown error dialog.
        if (error.c()) {
            // Show error based on the eventual HTTP Response code that occurred.
            switch (error.d()) {
                case HttpURLConnection.HTTP_INTERNAL_ERROR: {
                    i(R.xml.dialog_error_internal);
                    break;
                }
                default: {
                    i(R.xml.dialog_error_unknown);
                }
            }
        } else {
            i(R.xml.dialog_error_unknown);
        }
    }

    @Override
    public final boolean a(@NonNull Dialog dialog, int requestCode) {
        // Returns false for every dialog and request code.
        return false;
    }

    /**
     * Unregisters from the {@link #eventBus event bus} unless registered for the whole lifetime.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Same check as in onResume(), so a registration made there is undone here and a registration
        // under flag 8 is left in place.
        if (hasFeature(16) && !hasFeature(8)) {
            unregisterEventBus();
        }
    }

    /**
     * Hides the snackbar and unbinds the bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The snackbar is hidden before the views go away, since it is anchored to a view of this
        // layout.
        setSnackbarVisible(false);
        if (this.unbinder != null) {
            unbinder.unbind();
            // Cleared so that a second call does not unbind again.
            unbinder = null;
        }
    }

    /**
     * Unregisters from the {@link #eventBus event bus} if registered for the whole lifetime.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate(Bundle) under flag 8.
        if (hasFeature(8)) {
            unregisterEventBus();
        }
    }

    /**
     * Unregisters this fragment from the {@link #eventBus event bus} as a receiver for delivered
     * events, if it is registered.
     */
    @Deprecated
    private void unregisterEventBus() {
        // Does nothing when not registered, so the two unregister paths cannot remove the fragment
        // from the bus twice.
        if (registered) {
            registered = false;
            busUnregister(this);
        }
    }

    /*
     * Event bus companion ---------------------------------------------------------------------
     */

    /**
     * Unregisters the given <var>receiver</var> from the {@link #eventBus event bus} as a listener for
     * delivered events.
     *
     * @param receiver The receiver object to be unregistered.
     * @see #registerEventBus()
     */
    @Deprecated
    private static void busUnregister(@NonNull Object receiver) {
        eventBus.b(receiver);
    }

    /**
     * Called upon fragment detach --- used for clearing the activity reference and other attached objects.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared first, so later toolbar and image loader calls fail the attachment check.
        this.activity = null;
        if (this.controller != null) {
            // The field is cleared before calling out, so code reached through l() already sees no
            // controller attached.
            C controller = this.controller;
            this.controller = null;
            controller.l().b(this);
        }
    }

    /**
     * Called when a Shared Preference is changed, added, or removed. Does nothing by default.
     *
     * @param sharedPreferences The {@link SharedPreferences} that received the change.
     * @param key               The key of the preference that was changed, added, or removed.
     */
    @Override
    public void onSharedPreferenceChanged(@NonNull SharedPreferences sharedPreferences, @NonNull String key) {
    }

    /**
     * {@link Retention} definition for flags determining features which may be associated with
     * implementations of this fragment.
     */
    @Retention(RetentionPolicy.SOURCE)
    protected @interface FragmentFeature {
    }
}
