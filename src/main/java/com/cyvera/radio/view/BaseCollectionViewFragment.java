package com.cyvera.radio.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import quametix.studios.android.database.a.i;
import quametix.studios.android.database.a.j;
import quametix.studios.android.widget.adapter.h;

/**
 * Base fragment showing attached data within a collection view ({@code android.R.id.list}) with
 * an optional empty view ({@code android.R.id.empty}).
 */
@SuppressWarnings("WeakerAccess")
public abstract class BaseCollectionViewFragment<A, CV extends View, EV extends View> extends BaseFragment
        implements i<A>, j<A>, quametix.studios.android.widget.adapter.g, h {
    /**
     * Interface which should encapsulates all supported features for a <b>DataSet-backed Fragment</b>.
     */
    @Retention(RetentionPolicy.SOURCE)
    protected @interface DataSetFeature {
    }

    /**
     * Collection view found within the view hierarchy of this fragment.
     */
    protected CV listView;

    /**
     * View which should be displayed when there are no items to be displayed.
     */
    protected EV emptyView;

    /**
     * Data attached to this fragment.
     */
    protected A data;

    /*
     * Fragment methods ------------------------------------------------------------------------
     */

    /**
     * Finds the collection view and the optional empty view within the given view hierarchy and
     * updates visibility of the empty view.
     *
     * @param rootView           The root view created for this fragment.
     * @param savedInstanceState The saved state of the last running instance of this fragment. May be
     *                           {@code null} if there is no saved state.
     */
    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The message given with the list view names the concrete fragment class; the empty view
        // found below is optional and may be null.
        quametix.studios.android.arkhitekton.d.g.a(this.listView = rootView.findViewById(android.R.id.list), "No collection view found within the current view hierarchy of fragment(" + this.getClass().getSimpleName() + ")!");
        this.emptyView = rootView.findViewById(android.R.id.empty);

        // Update empty view visibility.
        updateEmptyViewVisibility();
    }

    /**
     * Invoked from {@link #onViewCreated(View, Bundle)} or from {@link #W()}.
     * <p/>
     * Updates visibility of the empty view.
     */
    private void updateEmptyViewVisibility() {
        // The subclass is asked every time, so the empty view follows the current data instead of
        // a cached flag.
        setEmptyViewVisible(isDataEmpty());
    }

    /*
     * Methods ---------------------------------------------------------------------------------
     */

    /**
     * Sets visibility of the {@link #emptyView} to the <var>on</var> or <var>off</var> state. When
     * {@code on} state is selected, the view is Visible if it is set, {@code off} is then used
     * to hide the view with its invisibility in layout.
     *
     * @param on {@code True} to show the empty view, {@code false} to hide it.
     */
    private void setEmptyViewVisible(final boolean on) {
        // Layouts without an empty view are allowed; visibility updates then do nothing.
        if (emptyView != null) {
            // INVISIBLE rather than GONE, so the hidden empty view keeps taking its layout space.
            this.emptyView.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /*
     * Callbacks -------------------------------------------------------------------------------
     */

    /**
     * Returns whether the empty view should be visible.
     *
     * @return {@code True} to show the empty view, {@code false} to hide it.
     */
    protected abstract boolean isDataEmpty();

    /**
     * Model-change callback which is not handled by default.
     */
    @Override
    public boolean a(@NonNull A dataSource, int position, int type, long id, @Nullable Object data) {
        // Returning false leaves every model change unhandled by this fragment.
        return false;
    }

    @Override
    public final void W() {
        // Recomputes the empty view visibility; final, so a subclass cannot skip this update.
        updateEmptyViewVisibility();
    }

    /**
     * Detaches listeners from the attached data.
     */
    @Override
    public final void onDestroy() {
        // Detaching here keeps the data from holding listeners that still point at this fragment.
        super.onDestroy();
        detachCurrentDataListeners();
    }

    /**
     * Detaches listeners from the currently attached data, if any.
     */
    private void detachCurrentDataListeners() {
        // With no data attached yet this does nothing.
        if (this.data != null) {
            detachDataListeners(this.data);
        }
    }

    /**
     * Final, so subclasses keep the feature storage of the base fragment.
     */
    @Override
    protected final int addFeature(int feature) {
        return super.addFeature(feature);
    }

    /**
     * Final for the same reason as addFeature.
     */
    @Override
    protected final boolean hasFeature(int feature) {
        return super.hasFeature(feature);
    }

    /**
     * The old data is always detached before the new one is stored, so the fragment never listens
     * to two data objects at once. Passing null only detaches. The cast is unchecked, so data of a
     * wrong type is not rejected here.
     */
    public final void setData(@Nullable Object data) {
        // Detach listeners from the previous data.
        detachCurrentDataListeners();

        //noinspection unchecked
        this.data = (A) data;

        // Attach listeners to the new data.
        if (this.data != null) {
            // Listeners are attached only to non-null data.
            attachDataListeners(this.data);
        }
    }

    /**
     * Invoked from {@link #setData(Object)}.
     * <p/>
     * Attaches listeners to the specified <var>data</var> based on the requested features.
     * Reversed by {@link #detachDataListeners(Object)}.
     */
    @CallSuper
    protected void attachDataListeners(@NonNull Object data) {
        if (data instanceof quametix.studios.android.widget.adapter.c) {
            final quametix.studios.android.widget.adapter.c adapter = (quametix.studios.android.widget.adapter.c) data;
            // Each listener is added only when its own feature flag was requested; the four flags
            // used here are distinct powers of two, so they can be combined.
            if (super.hasFeature(65536)) {
                adapter.a((h) this);
            }
            if (super.hasFeature(131072)) {
                adapter.a((quametix.studios.android.widget.adapter.g) this);
            }
        } else if (data instanceof quametix.studios.android.database.a.d) {
            final quametix.studios.android.database.a.d adapter = (quametix.studios.android.database.a.d) data;
            if (super.hasFeature(262144)) {
                adapter.a((j) this);
            }
            if (super.hasFeature(524288)) {
                adapter.a((i) this);
            }
        }
        // Handing over the image loader requires an attached activity that is a
        // ControllerProvider.
        if (data instanceof ToolbarSetter) {
            ((ToolbarSetter) data).setController(getImageLoader());
        }
        if (data instanceof quametix.studios.android.database.a.g) {
            ((quametix.studios.android.database.a.g) data).d();
        }
    }

    /**
     * Detaches all listeners attached by {@link #attachDataListeners(Object)} from the given <var>data</var>.
     */
    @CallSuper
    private void detachDataListeners(@NonNull A data) {
        // Both listeners are removed without checking feature flags, so removal does not depend on
        // the flags being the same as at attach time.
        if (data instanceof quametix.studios.android.widget.adapter.c) {
            final quametix.studios.android.widget.adapter.c adapter = (quametix.studios.android.widget.adapter.c) data;
            adapter.b((h) this);
            adapter.b((quametix.studios.android.widget.adapter.g) this);
        } else if (data instanceof quametix.studios.android.database.a.d) {
            final quametix.studios.android.database.a.d adapter = (quametix.studios.android.database.a.d) data;
            adapter.b((j) this);
            adapter.b((i) this);
        }
        // Clears the loader passed in attachDataListeners, so the old data does not keep it.
        if (data instanceof ToolbarSetter) {
            ((ToolbarSetter) data).setController(null);
        }
        // Pairs with the call made on the same type when the data was attached.
        if (data instanceof quametix.studios.android.database.a.g) {
            ((quametix.studios.android.database.a.g) data).e();
        }
    }
}
