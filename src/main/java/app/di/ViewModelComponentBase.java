package app.di;

import componentsupport.ViewModelFactoryLookup;

import components.ComponentMarker;

/**
 * View-model level contract exposing the factory lookup entry; it declares no members itself.
 */
public abstract class ViewModelComponentBase implements ViewModelFactoryLookup.Entry, ComponentMarker {
}
