/*
 * Minimal observer base: listeners register once, and modelChanged calls each of them with the
 * source and a WhatHasChanged tag.
 */
package de.renbedex.satellietfinder.models;

import java.util.ArrayList;

public  abstract class ModelChangeObservable {

    private final ArrayList<IModelChangeListener> _observers;


    public ModelChangeObservable()
    {
        _observers= new ArrayList<IModelChangeListener>();
    }

    public void registerModelCHangeListener(IModelChangeListener currentModelChangeListener)
    {
        // Duplicates by equals are ignored, so each listener is called once per change.
        if (!_observers.contains(currentModelChangeListener)) {
            _observers.add(currentModelChangeListener);
        }
    }

    public void modelChanged(WhatHasChanged pWhatChanged) {
    	IModelChangeListener[] arrLocal;
        // Copies the list under the lock and calls listeners outside it, so a listener registered
        // during a notification only gets later ones; calls run from the newest registration to
        // the oldest.
        synchronized (this){
            arrLocal = _observers.toArray(new IModelChangeListener[_observers.size()]);
        }
        final int lCount= arrLocal.length;
        for (int i = lCount - 1; i >= 0; i--) arrLocal[i].onModelChanged(this, pWhatChanged);
    }

    public enum WhatHasChanged{
        DontKnow,
        Position,
        Satellite,
        PositionRelativToSatellite,
        MageticPosition,
        Accuracy
    }
}
