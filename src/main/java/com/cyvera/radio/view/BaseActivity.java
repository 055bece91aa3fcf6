package com.cyvera.radio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvera.radio.event.EventBusProvider;
import com.cyvera.vlna.R;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import quametix.studios.android.dialog.Dialog;

/**
 * An Activity implementation that may be used as a base for all Activities of the application.
 * <h3>Features</h3>
 * <p>
 * Descendants of this class may enable any of the following basic features by using
 * {@link #enableFeature(int)}:
 * <ol>
 * <li>{@code 1} - dependency injection via the application's activity injector</li>
 * <li>{@code 2} - view binding by ButterKnife</li>
 * <li>{@code 4} - toolbar specific features</li>
 * <li>{@code 8} - sticky event bus registration</li>
 * <li>{@code 16} - event bus registration</li>
 * </ol>
 * </p>
 * <h3>Event bus</h3>
 * <p>
 * If the event bus registration feature is enabled and the sticky registration feature is not,
 * this Activity subscribes to the event bus in {@link #onResume()} and unsubscribes in
 * {@link #onPause()}.
 * </p><p>
 * If the sticky registration feature is enabled, this Activity is registered to the event bus once
 * in {@link #onCreate(Bundle)} via {@link #subscribeOnce()} and unregistered in {@link #onDestroy()}.
 * </p>
 *
 * @see ControllerProvider
 * @see ToolbarContext
 * @see EventBusProvider
 */
@SuppressWarnings({"deprecation", "unused"})
public abstract class BaseActivity extends quametix.studios.android.c.b implements ToolbarContext, ControllerProvider,
        dagger.android.support.HasSupportFragmentInjector, Dialog.b {
    // Set only in onSupportContentChanged() when feature 4 is enabled and null otherwise, which is why every toolbar
    // method checks it for null first.
    protected Toolbar toolbar;
    public ObjectAnimator backgroundAnimator;

    // Static and shared by all instances, so the static subscribe and unregister helpers below can
    // use it without an Activity.
    private static final quametix.studios.android.officium.a.a_2 eventBus = EventBusProvider.getBus();

    @Inject
    public dagger.android.DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector;

    private Unbinder unbinder;

    private quametix.studios.android.b.c controller;

    // Holds the requested state, not the view's current visibility. It flips before an animation
    // starts, so repeated calls during a running animation do nothing.
    private boolean toolbarVisible;
    /**
     * current state of event bus registration flag (equal to {@code true} if Activity already
     * registered to the event bus, {@code false} otherwise.
     */
    private boolean busRegistered;

    /**
     * Animator listener used to properly hide toolbar layout after "hide" animation has ended.
     */
    private final Animator.AnimatorListener hideToolbarListener = new AnimatorListenerAdapter() {

        // Attached only to hide animations. Every show animation replaces it with null so a
        // finished show never ends as INVISIBLE.
        @Override
        public final void onAnimationEnd(@NonNull final Animator animation) {
            toolbar.setVisibility(View.INVISIBLE);
        }
    };

    private final quametix.studios.android.util.a_2 features = new quametix.studios.android.util.a_2();
    /**
     * Creates a new instance of BaseActivity.
     */
    public BaseActivity() {
        super();
    }

    /**
     * Adds the specified {@code flag} to the currently enabled features.
     *
     * @param flag The desired feature to be enabled.
     * @return The given flag.
     */
    protected final int enableFeature(final int flag) {
        // Flags are the powers of two listed in the class doc, so several can be enabled together,
        // e.g. 2 and 4 for bound views plus a toolbar.
        this.features.a(flag);
        return flag;
    }

    private boolean hasFeature(final int flag) {
        return this.features.b(flag);
    }

    /**
     * Posts the given <var>event</var> on the shared event bus.
     *
     * @param event The event to post.
     */
    @Deprecated
    public static void postEvent(@NonNull Object event) {
        eventBus.c(event);
    }

    /*
     * Lifecycle ===================================================================================
     */

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // Injection runs before super.onCreate(), so injected fields are already set while the
        // superclass creates the Activity.
        if (hasFeature(1)) {
            // Inject dependencies via the application's activity injector.
            dagger.internal.Preconditions.checkNotNull(this, "activity");
            final Application application = getApplication();
            // Fails fast with both class names when the Application cannot supply an activity
            // injector.
            if (!(application instanceof dagger.android.HasActivityInjector)) {
                throw new RuntimeException(String.format("%s does not implement %s",
                        application.getClass().getCanonicalName(), dagger.android.HasActivityInjector.class.getCanonicalName()));
            }
            final dagger.android.AndroidInjector<Activity> activityInjector = ((dagger.android.HasActivityInjector) application).activityInjector();
            dagger.internal.Preconditions.checkNotNull(activityInjector, "%s.activityInjector() returned null", application.getClass());
            activityInjector.inject(this);
        }
        // Assigned before super.onCreate() so the value is in place when the superclass
        // initializes.
        p().d = R.id.ui_container;
        super.onCreate(savedInstanceState);
        // Sticky registration happens after super.onCreate() and is paired with the unregistration
        // in onDestroy().
        if (hasFeature(8)) subscribeOnce();
    }

    @NonNull
    @Override
    public final dagger.android.AndroidInjector supportFragmentInjector() {
        // Stays null unless feature 1 is enabled and injection has run in onCreate().
        return this.fragmentInjector;
    }

    /*
     * Event bus ===================================================================================
     */

    /**
     * Registers this Activity to the event bus, unless it is already registered.
     */
    @Deprecated
    private void subscribeOnce() {
        // The flag keeps the same instance from being registered on the bus twice.
        if (!busRegistered) {
            busRegistered = true;
            subscribeEvents(this);
        }
    }



    /**
     * Subscribes the given <var>subscriber</var> to the event bus subscribers.
     * <p>
     * This is a convenience method for common registration of {@link com.squareup.otto.Subscribe
     * @Subscribe} annotated subscribers.
     *
     * @param subscriber The desired subscriber to be registered to the event bus subscribers.
     */
    @Deprecated
    private static void subscribeEvents(@NonNull final Object subscriber) {
            eventBus.a(subscriber);
    }


    /*
     * Views =======================================================================================
     */

    @Override
    public void onSupportContentChanged() {
        super.onSupportContentChanged();
        // Bind views.
        if (hasFeature(2)) {
            // Any earlier binding is released first, so only one Unbinder is held when this method
            // runs again.
            if (unbinder != null) unbinder.unbind();
            unbinder = ButterKnife.bind(this);
        }
        // Initialize toolbar.
        if (hasFeature(4)) {
            // With feature 4 enabled, the current layout must contain a Toolbar with the id
            // ui_toolbar.
            this.toolbar = quametix.studios.android.arkhitekton.d.g.a(findViewById(R.id.ui_toolbar), "No toolbar found within the current view hierarchy under @id/ui_toolbar id!");
            // A shown toolbar with alpha 0 counts as hidden, so animateToolbarIn() can fade it
            // back in.
            this.toolbarVisible = this.toolbar.getVisibility() == View.VISIBLE && this.toolbar.getAlpha() > 0.0f;
            setSupportActionBar(this.toolbar);
        }
    }

    /**
     * Methods ===============================================================================
     */

    @Override
    public final void animateToolbarIn(@ToolbarAnimation final int animation) {
        // Values other than 0, 1 and 2 only set the flag and leave the view untouched.
        if (toolbar != null && !toolbarVisible) {
            toolbarVisible = true;
            switch (animation) {
                case 0:
                    toolbar.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    toolbar.setVisibility(View.VISIBLE);
                    // Clears any hide listener left on the view animator, which would otherwise
                    // set INVISIBLE when this fade-in ends.
                    toolbar.animate().alpha(1.0f).setListener(null).start();
                    break;
                case 2:
                    toolbar.setVisibility(View.VISIBLE);
                    toolbar.animate().translationY(0.0f).setListener(null).start();
                    break;
            }
        }
    }

    @Override
    public final boolean isToolbarVisible() {
        return toolbarVisible;
    }

    @Override
    public final void animateToolbarOut(@ToolbarAnimation final int animation) {
        if (toolbar != null && toolbarVisible) {
            toolbarVisible = false;
            switch (animation) {
                case 0:
                    toolbar.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    // Stays VISIBLE while animating; hideToolbarListener sets INVISIBLE once the
                    // animation ends.
                    toolbar.setVisibility(View.VISIBLE);
                    toolbar.animate().alpha(0.0f).setListener(hideToolbarListener).start();
                    break;
                case 2:
                    toolbar.setVisibility(View.VISIBLE);
                    // Slides up by the toolbar's own height, e.g. a 56 px toolbar ends at
                    // translationY -56.
                    toolbar.animate().translationY(-toolbar.getHeight()).setListener(hideToolbarListener).start();
                    break;
            }
        }
    }

    public final void hideToolbarBackground() {
        if (toolbar == null) return;
        final Drawable background = toolbar.getBackground();
        // Only the background drawable turns transparent; the toolbar and its children stay
        // visible.
        if (background != null) background.setAlpha(0);
    }

    public final void prepareBackgroundAnimator() {
        if (toolbar == null) return;
        final Drawable background = toolbar.getBackground();
        // Created at most once, and only when the toolbar has a background drawable.
        if (background != null && backgroundAnimator == null) {
            backgroundAnimator = ObjectAnimator.ofInt(background, "alpha", 0, 0);
        }
    }

    @Override
    public void setTitle(@Nullable final CharSequence title) {
        // Uses the action bar title when an action bar exists, otherwise the framework title.
        final ActionBar actionBar = getDelegate().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without sticky registration, events reach this Activity only while it is resumed.
        if (hasFeature(16)) {
            // Register for Otto events here in case Sticky registration is disabled. This means,
            // that current Activity receive events only whilst in a resumed state (so we can think
            // of those events as events posted only to foreground Activities).
            if (!hasFeature(8)) {
                subscribeOnce();
            }
        }
        // The controller is notified only if getController() has already created it; it is never
        // created here.
        if (controller != null) controller.a();
    }

    /*
     * Menu ========================================================================================
     */

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The home (up) button behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Here we process the service error events, that are posted if some error occurs
     * during request execution.
     */
    @Subscribe
    @Deprecated
    @CallSuper
    public void onServiceError(@NonNull quametix.studios.android.officium.b.e event) {
        // Only HTTP 500 gets its own dialog. Every other code, and the case where this check
        // fails, shows the unknown-error dialog.
        if (event.c()) {
            switch (event.d()) {
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    g(R.xml.dialog_error_internal);
                    break;
                default:
                    g(R.xml.dialog_error_unknown);
                    break;
            }
        } else {
            g(R.xml.dialog_error_unknown);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (controller != null) controller.b();
        if (hasFeature(16)) {
            if (!hasFeature(8)) { // Unregister for Otto events here in case Sticky subscription is disabled.
                unregisterEvents(this);
                busRegistered = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases ButterKnife bindings made in onSupportContentChanged().
        if (unbinder != null) unbinder.unbind();
        // Unsubscribe for Otto events here in case Sticky subscription is enabled.
        if (hasFeature(8) && busRegistered) {
            unregisterEvents(this);
            // Reset so a later subscribeOnce() can register again.
            busRegistered = false;
        }
    }

    /**
     * Unregisters the given <var>subscriber</var> from the event bus subscribers.
     * <p>
     * This is a convenience method for common unregistration of {@link com.squareup.otto.Subscribe
     * @Subscribe} annotated subscribers.
     *
     * @param subscriber The desired subscriber to be unregistered from the event bus subscribers.
     */
    @Deprecated
    private static void unregisterEvents(@NonNull final Object subscriber) {
            eventBus.b(subscriber);
    }

    /**
     * Callbacks ===================================================================================
     */

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        // Forwarded only when a controller already exists.
        if (controller != null) controller.a(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (controller != null) controller.c();
    }

    @Override
    public boolean a(@NonNull Dialog dialog, int button) {
        // No dialog button is consumed here; subclasses override to handle one.
        return false;
    }

    @Override
    public final @NonNull
    quametix.studios.android.b.c getController() {
        // Created lazily on first call and cached for the Activity's lifetime.
        if (controller != null) return controller;
        else return controller = quametix.studios.android.b.d.a(this);
    }
}
