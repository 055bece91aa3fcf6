package com.cyvera.radio.view;

/**
 * Interface for components that own a view model.
 */
public interface ViewModelOwner<VM> {

    /**
     * Returns the view model owned by this component.
     */
    VM getViewModel();
}
