package com.cyvera.radio.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.vlna.R;

/**
 * A {@link BaseCollectionViewFragment} implementation that may be used as a base for all Fragments
 * of an Android application that want to display its data using a {@link RecyclerView RecyclerView}.
 * <p>
 * Currently this class may operate only with {@link RecyclerView RecyclerView} implementation
 * for the list view hosted by this Fragment.
 * </p>
 *
 * @param <A>  Type of the adapter which is associated with this {@link RecyclerView} implementation.
 * @param <RV> Type of the {@link RecyclerView} implementation hosted by this Fragment.
 * @param <EV> Type of the {@link View} used as an empty view for this Fragment.
 * @see BaseCollectionViewFragment
 */
@SuppressWarnings({"unused", "deprecation"})
public abstract class RecyclerViewFragment<A extends RecyclerView.Adapter, RV extends RecyclerView, EV extends View>
        extends BaseCollectionViewFragment<A, RV, EV> {


    /*
     * Creation & Destruction ======================================================================
     */

    @Override
    protected final void attachDataListeners(@NonNull final Object data) {
        final A adapter = (A) data;
        // If the list view does not exist yet, onViewCreated() attaches the adapter later.
        super.attachDataListeners(adapter);
        // Attach the adapter to the list view if it is already created.
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    /*
     * Views =======================================================================================
     */

    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fallback layout is inflated without attaching it to container; the fragment's host
        // adds the returned view.
        if (view == null) { // Super implementation does not want to create custom view !!!
            // Inflate default recycler view layout.
            return inflater.inflate(R.layout.base_layout_recycler_view, container, false);
        }
        // A custom view from the superclass is returned unchanged.
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // A layout manager declared in the layout is kept; only a missing one gets the default
        // vertical LinearLayoutManager.
        super.onViewCreated(view, savedInstanceState);
        // Initialize Layout Manager for the list view.
        if (listView.getLayoutManager() == null) {
            listView.setLayoutManager(new LinearLayoutManager(activity));
        }
        // Initialize adapter for the list view.
        listView.setAdapter(data);
    }

    /**
     * Methods =====================================================================================
     */

    @Override
    protected final boolean isDataEmpty() {
        // Determine whether current data source is empty or not and return result via this method.
        if (data instanceof quametix.studios.android.widget.adapter.c) {
            // Returns true when the data has no items.
            return ((quametix.studios.android.widget.adapter.c) data).isEmpty();
        } else if (data instanceof quametix.studios.android.database.a.d) {
            return ((quametix.studios.android.database.a.d) data).b();
        } else { // Likely our implementation of the adapter is used.
            // Null data counts as empty here, as does an adapter reporting 0 items.
            return data == null || data.getItemCount() == 0;
        }
    }
}
