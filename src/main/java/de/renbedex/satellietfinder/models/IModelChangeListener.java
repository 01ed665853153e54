package de.renbedex.satellietfinder.models;

/**
 * Told of each change of a ModelChangeObservable it is registered with.
 */
public interface IModelChangeListener {
    void onModelChanged(ModelChangeObservable modelChangeObservable, ModelChangeObservable.WhatHasChanged hint);
}
