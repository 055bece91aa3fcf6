package com.cyvera.radio.view;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

/**
 * A utility class that provides utility methods related to the view model instances.
 *
 */
@SuppressWarnings("WeakerAccess")
public abstract class ViewModels {

    /**
     * Obtains an instance of the view model of the given <var>modelType</var> from the activity of
     * the specified <var>fragment</var> using the given <var>factory</var> for creating a new instance
     * of the desired model just in the case the view model has not been already created.
     *
     * @param fragment  The fragment whose activity is used to obtain view model.
     * @param factory   The factory that has been created to use for view model initialization.
     * @param modelType The type of the desired view model.
     * @param <T>       Type of the view model.
     * @return Instance of the view model from the given activity.
     */
    @NonNull
    public static <T extends ViewModel> T obtainViewModel(@NonNull final androidx.fragment.app.Fragment fragment, @NonNull final ViewModelProvider.Factory factory, final Class<T> modelType) {
        // Returns the model already held for this activity and type if one exists. The factory is
        // used only when the model is first created.
        return ViewModelProviders.of(fragment.requireActivity(), factory).get(modelType);
    }
}
