/*
 * Binds the main fragment's layout by mapping a 40-slot view array onto the typed fields of
 * FragmentMainBinding, and manages one included coordinate_container binding. The static tables
 * drive mapBindings in the public constructor, the private constructor casts each slot, and
 * invalidateAll then marks everything dirty. Dirty state lives in mDirtyFlags and is guarded by
 * synchronized(this): onFieldChange sets bits when the included binding changes, and
 * executeBindings clears them and runs that included binding.
 */
package de.renbedex.satellitefinder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.renbedex.satellitefinder.R;

public class FragmentMainBindingH620dpImpl extends FragmentMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits inside the view in slot 0, the root, and its coordinate_container
        // binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(0, 
            new String[] {"coordinate_container"},
            new int[] {3},
            new int[] {R.layout.coordinate_container});
        // Each entry sends a view ID to the slot mapBindings fills. Slots 0, 1 and 3 are absent:
        // the root and compassContainer are found through their layout tags, and slot 3 is filled
        // from the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.idCompass, 2);
        sViewsWithIds.put(R.id.btnSatelliten, 4);
        sViewsWithIds.put(R.id.satEleveationAzimuthContainer, 5);
        sViewsWithIds.put(R.id.satAzimuthView, 6);
        sViewsWithIds.put(R.id.layoutSkew, 7);
        sViewsWithIds.put(R.id.txtLNBSkewText, 8);
        sViewsWithIds.put(R.id.txtLNBSkewValue, 9);
        sViewsWithIds.put(R.id.txtSatPosition, 10);
        sViewsWithIds.put(R.id.idPegelAndObstacleContainer, 11);
        sViewsWithIds.put(R.id.obstacleButtonContainer, 12);
        sViewsWithIds.put(R.id.imgObstacles, 13);
        sViewsWithIds.put(R.id.btnShowObstacles, 14);
        sViewsWithIds.put(R.id.txtObstacles, 15);
        sViewsWithIds.put(R.id.signalLevelContainer, 16);
        sViewsWithIds.put(R.id.imgSignalLevel, 17);
        sViewsWithIds.put(R.id.txtSignalLevel, 18);
        sViewsWithIds.put(R.id.satElevationView, 19);
        sViewsWithIds.put(R.id.turnDisplay, 20);
        sViewsWithIds.put(R.id.imgLeft, 21);
        sViewsWithIds.put(R.id.txtAnweisung, 22);
        sViewsWithIds.put(R.id.txtdrehen, 23);
        sViewsWithIds.put(R.id.txtWohin, 24);
        sViewsWithIds.put(R.id.imgRight, 25);
        sViewsWithIds.put(R.id.calibrateNecessaryContainerBackground, 26);
        sViewsWithIds.put(R.id.calibrateNecessaryContainer, 27);
        sViewsWithIds.put(R.id.txtCalibrate, 28);
        sViewsWithIds.put(R.id.idAccuracy, 29);
        sViewsWithIds.put(R.id.spitzeImageView, 30);
        sViewsWithIds.put(R.id.imgCenterAzimuth, 31);
        sViewsWithIds.put(R.id.mapTypeChangeView, 32);
        sViewsWithIds.put(R.id.txtDegree, 33);
        sViewsWithIds.put(R.id.hintToCalibrate, 34);
        sViewsWithIds.put(R.id.calibrateHintAfterResume, 35);
        sViewsWithIds.put(R.id.spaceForAddImageView, 36);
        sViewsWithIds.put(R.id.ad_view_container, 37);
        sViewsWithIds.put(R.id.renbedexBanner, 38);
        sViewsWithIds.put(R.id.textDebug, 39);
    }

    public FragmentMainBindingH620dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot numbers here must match the casts in the private constructor, or a wrong view
        // lands in a field or a ClassCastException follows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingH620dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the included binding, which
        // onFieldChange sees as localFieldId 0. Slot 2 goes through CompassBinding.bind only when
        // the view exists, and otherwise yields null instead of failing. Two arguments get null
        // because no slot is mapped for them in this layout.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[37]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , null
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[34]
            , (de.renbedex.satellitefinder.views.AccuracyView) bindings[29]
            , (bindings[2] != null) ? de.renbedex.satellitefinder.databinding.CompassBinding.bind((android.view.View) bindings[2]) : null
            , (de.renbedex.satellitefinder.databinding.CoordinateContainerBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[32]
            , (android.widget.FrameLayout) bindings[12]
            , null
            , (de.renbedex.satellitefinder.views.SatAzimuthViewEx) bindings[6]
            , (de.renbedex.satellitefinder.views.SatElevationView) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[39]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            );
        // Clearing the tags removes the markers mapBindings used to find slots 0 and 1.
        this.compassContainer.setTag(null);
        // Registering the include as a child routes its change notifications to onFieldChange.
        setContainedBinding(this.idCoordinatenContainer);
        this.mainConstraintLayout.setTag(null);
        setRootTag(root);
        // The field initializer set mDirtyFlags to -1 only after super returned, and this call
        // replaces that with 0x10 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bit 0x10 replaces any earlier 0x1 bit, since a full rebind
                // covers it.
                mDirtyFlags = 0x10L;
        }
        idCoordinatenContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even when the included binding has nothing left to
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idCoordinatenContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7, 5 and 10 select the me, lockdForDays and viewModel setters. A value of the wrong
        // type throws ClassCastException, and any other id returns false.
        if (7 == variableId) {
            setMe((de.renbedex.satellitefinder.fragments.MainFragment) variable);
        }
        else if (5 == variableId) {
            setLockdForDays((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setViewModel((de.renbedex.satellitefinder.model.SatFinderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The setters only store the value and set no dirty bit, so assigning a variable does not by
     * itself schedule a rebind.
     */
    @Override
    public void setMe(@Nullable de.renbedex.satellitefinder.fragments.MainFragment Me) {
        this.mMe = Me;
    }
    @Override
    public void setLockdForDays(@Nullable java.lang.String LockdForDays) {
        this.mLockdForDays = LockdForDays;
    }
    @Override
    public void setViewModel(@Nullable de.renbedex.satellitefinder.model.SatFinderViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps LiveData observed inside the included layout tied to the same
        // lifecycle.
        idCoordinatenContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdCoordinatenContainer((de.renbedex.satellitefinder.databinding.CoordinateContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdCoordinatenContainer(de.renbedex.satellitefinder.databinding.CoordinateContainerBinding IdCoordinatenContainer, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets bit 0x1. Returning true asks the framework
            // to rebind, while any other fieldId returns false.
            case de.renbedex.satellitefinder.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before running, so a change reported during execution sets fresh
            // bits and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(idCoordinatenContainer);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
