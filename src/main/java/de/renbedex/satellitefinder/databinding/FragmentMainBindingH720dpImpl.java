/*
 * Binds one layout of the main fragment by turning a 42-slot view array into the typed fields of
 * FragmentMainBinding, with a single included coordinate_container binding as its only observed
 * child. The public constructor feeds the static ID tables to mapBindings, and the private one
 * casts every slot from 0 to 41 into a constructor argument before invalidating. mDirtyFlags,
 * locked on this, records pending work: the included binding's changes set it through
 * onFieldChange, and executeBindings resets it and delegates to the include. Variable setters
 * store values without marking anything dirty.
 */
package de.renbedex.satellitefinder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.renbedex.satellitefinder.R;

public class FragmentMainBindingH720dpImpl extends FragmentMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Forty-two slots are reserved. The include belongs to the root view at slot 0, and its
        // binding occupies slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        sIncludes.setIncludes(0, 
            new String[] {"coordinate_container"},
            new int[] {3},
            new int[] {R.layout.coordinate_container});
        // Slots 0, 1 and 3 are not listed because the root and compassContainer are located by tag
        // and slot 3 comes from the include. R.id.satAzimutView (slot 6) and R.id.satAzimuthView
        // (slot 10) are distinct IDs and feed different fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.idCompass, 2);
        sViewsWithIds.put(R.id.btnSatelliten, 4);
        sViewsWithIds.put(R.id.satEleveationAzimuthContainer, 5);
        sViewsWithIds.put(R.id.satAzimutView, 6);
        sViewsWithIds.put(R.id.layoutSkew, 7);
        sViewsWithIds.put(R.id.txtLNBSkewText, 8);
        sViewsWithIds.put(R.id.txtLNBSkewValue, 9);
        sViewsWithIds.put(R.id.satAzimuthView, 10);
        sViewsWithIds.put(R.id.txtSatPosition, 11);
        sViewsWithIds.put(R.id.idPegelAndObstacleContainer, 12);
        sViewsWithIds.put(R.id.obstacleButtonContainer, 13);
        sViewsWithIds.put(R.id.imgObstacles, 14);
        sViewsWithIds.put(R.id.btnShowObstacles, 15);
        sViewsWithIds.put(R.id.txtObstacles, 16);
        sViewsWithIds.put(R.id.signalLevelContainer, 17);
        sViewsWithIds.put(R.id.imgSignalLevel, 18);
        sViewsWithIds.put(R.id.txtSignalLevel, 19);
        sViewsWithIds.put(R.id.satElevationView, 20);
        sViewsWithIds.put(R.id.turnDisplay, 21);
        sViewsWithIds.put(R.id.imgLeft, 22);
        sViewsWithIds.put(R.id.txtAnweisung, 23);
        sViewsWithIds.put(R.id.txtdrehen, 24);
        sViewsWithIds.put(R.id.txtWohin, 25);
        sViewsWithIds.put(R.id.imgRight, 26);
        sViewsWithIds.put(R.id.calibrateNecessaryContainerBackground, 27);
        sViewsWithIds.put(R.id.calibrateNecessaryContainer, 28);
        sViewsWithIds.put(R.id.txtCalibrate, 29);
        sViewsWithIds.put(R.id.idAccuracy, 30);
        sViewsWithIds.put(R.id.spitzeImageView, 31);
        sViewsWithIds.put(R.id.imgCenterAzimuth, 32);
        sViewsWithIds.put(R.id.mapTypeChangeView, 33);
        sViewsWithIds.put(R.id.txtDegree, 34);
        sViewsWithIds.put(R.id.hintToCalibrate, 35);
        sViewsWithIds.put(R.id.calibrateHintAfterResume, 36);
        sViewsWithIds.put(R.id.calibrationHintImage, 37);
        sViewsWithIds.put(R.id.spaceForAddImageView, 38);
        sViewsWithIds.put(R.id.ad_view_container, 39);
        sViewsWithIds.put(R.id.renbedexBanner, 40);
        sViewsWithIds.put(R.id.textDebug, 41);
    }

    public FragmentMainBindingH720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the hierarchy once, so a slot number that disagrees with the casts
        // below puts a wrong view in a field or fails with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingH720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 tells the base class one local field is observed, localFieldId 0 for the
        // included binding. Slot 2 is wrapped by CompassBinding.bind only if that view was found,
        // otherwise the compass binding is null. Slot 6 arrives as a ConstraintLayout, while slot
        // 10 holds the SatAzimuthViewEx.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[39]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[40]
            , (android.widget.RelativeLayout) bindings[35]
            , (de.renbedex.satellitefinder.views.AccuracyView) bindings[30]
            , (bindings[2] != null) ? de.renbedex.satellitefinder.databinding.CompassBinding.bind((android.view.View) bindings[2]) : null
            , (de.renbedex.satellitefinder.databinding.CoordinateContainerBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[33]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (de.renbedex.satellitefinder.views.SatAzimuthViewEx) bindings[10]
            , (de.renbedex.satellitefinder.views.SatElevationView) bindings[20]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[41]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            );
        // Both tags served only to let mapBindings find slots 1 and 0, so they are cleared
        // afterwards.
        this.compassContainer.setTag(null);
        // Registering the included binding as a child makes its notifications arrive at
        // onFieldChange.
        setContainedBinding(this.idCoordinatenContainer);
        this.mainConstraintLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags held -1 from its initializer, which runs after super; this sets it to 0x10
        // and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x10 outright drops any pending 0x1 bit, which the full invalidation
                // already covers.
                mDirtyFlags = 0x10L;
        }
        idCoordinatenContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Even a lone 0x1 bit reports pending work, regardless of the include's own state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include is checked outside the lock, so this binding's monitor is never held while
        // querying it.
        if (idCoordinatenContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A matching id casts and stores the value, and a mismatched type throws
        // ClassCastException. Unknown ids return false, so callers learn the variable is not part
        // of this layout.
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
     * None of the three setters marks a dirty bit, so calling them does not trigger
     * executeBindings.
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
        // The included binding receives the same owner so its LiveData observers start and stop
        // with this binding.
        super.setLifecycleOwner(lifecycleOwner);
        idCoordinatenContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 exists, matching the count of 1 given to the super constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeIdCoordinatenContainer((de.renbedex.satellitefinder.databinding.CoordinateContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdCoordinatenContainer(de.renbedex.satellitefinder.databinding.CoordinateContainerBinding IdCoordinatenContainer, int fieldId) {
        switch (fieldId) {
            // A BR._all change from the include sets bit 0x1 and returns true so the framework
            // schedules a rebind. Specific field ids fall through to false.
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
            // Resetting first means a change raised while the include executes leaves a new bit
            // and a new rebind request.
            mDirtyFlags = 0;
        }
        // This is the only work executeBindings does: running the include's pending bindings.
        executeBindingsOn(idCoordinatenContainer);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
