/*
 * Connects the inflated main-fragment layout to the fields of FragmentMainBinding. A static table
 * maps 34 view ids to slots in a 37-entry array. mapBindings fills that array from the root view,
 * and the private constructor casts each slot into the superclass fields. Slot 3 holds the
 * included coordinate_container binding, which is the one field observed for changes, so
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to it. One
 * dirty-flag word, always read and written under this object's lock, records pending work:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package de.renbedex.satellitefinder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.BR;

public class FragmentMainBinding440dpiImpl extends FragmentMainBinding  {

    /**
     * Describes the include inside the root view (slot 0): layout coordinate_container is bound
     * into slot 3. The 37 sizes the table to the binding array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots. Slots 0, 1 and 3 are absent because the root and the
     * compass container are located by the tags cleared in the constructor, and slot 3 by
     * sIncludes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(0, 
            new String[] {"coordinate_container"},
            new int[] {3},
            new int[] {de.renbedex.satellitefinder.R.layout.coordinate_container});
        sViewsWithIds = new SparseIntArray();
        // idCompass lands in slot 2 as a plain View, which the constructor then wraps with
        // CompassBinding.bind.
        sViewsWithIds.put(R.id.idCompass, 2);
        sViewsWithIds.put(R.id.btnSatelliten, 4);
        sViewsWithIds.put(R.id.satEleveationAzimuthContainer, 5);
        sViewsWithIds.put(R.id.satAzimuthView, 6);
        sViewsWithIds.put(R.id.txtSatPosition, 7);
        sViewsWithIds.put(R.id.idPegelAndObstacleContainer, 8);
        sViewsWithIds.put(R.id.obstacleButtonContainer, 9);
        sViewsWithIds.put(R.id.imgObstacles, 10);
        sViewsWithIds.put(R.id.btnShowObstacles, 11);
        sViewsWithIds.put(R.id.txtObstacles, 12);
        sViewsWithIds.put(R.id.signalLevelContainer, 13);
        sViewsWithIds.put(R.id.imgSignalLevel, 14);
        sViewsWithIds.put(R.id.txtSignalLevel, 15);
        sViewsWithIds.put(R.id.satElevationView, 16);
        sViewsWithIds.put(R.id.turnDisplay, 17);
        sViewsWithIds.put(R.id.imgLeft, 18);
        sViewsWithIds.put(R.id.txtAnweisung, 19);
        sViewsWithIds.put(R.id.txtdrehen, 20);
        sViewsWithIds.put(R.id.txtWohin, 21);
        sViewsWithIds.put(R.id.imgRight, 22);
        sViewsWithIds.put(R.id.calibrateNecessaryContainerBackground, 23);
        sViewsWithIds.put(R.id.calibrateNecessaryContainer, 24);
        sViewsWithIds.put(R.id.txtCalibrate, 25);
        sViewsWithIds.put(R.id.idAccuracy, 26);
        sViewsWithIds.put(R.id.spitzeImageView, 27);
        sViewsWithIds.put(R.id.imgCenterAzimuth, 28);
        sViewsWithIds.put(R.id.mapTypeChangeView, 29);
        sViewsWithIds.put(R.id.txtDegree, 30);
        sViewsWithIds.put(R.id.hintToCalibrate, 31);
        sViewsWithIds.put(R.id.calibrateHintAfterResume, 32);
        sViewsWithIds.put(R.id.spaceForAddImageView, 33);
        sViewsWithIds.put(R.id.adView, 34);
        sViewsWithIds.put(R.id.renbedexBanner, 35);
        sViewsWithIds.put(R.id.textDebug, 36);
    }

    public FragmentMainBinding440dpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 37-element array; a view absent from this
        // layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentMainBinding440dpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single case in onFieldChange. Each
        // cast must fit the view type in the layout or a ClassCastException is thrown here; only
        // slot 2 is checked for null before use.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[34]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[31]
            , (de.renbedex.satellitefinder.views.AccuracyView) bindings[26]
            , bindings[2] != null ? CompassBinding.bind((android.view.View) bindings[2]) : null
            , (de.renbedex.satellitefinder.databinding.CoordinateContainerBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[29]
            , (android.widget.FrameLayout) bindings[9]
            , (de.renbedex.satellitefinder.views.SatAzimuthViewEx) bindings[6]
            , (de.renbedex.satellitefinder.views.SatElevationView) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            );
        // Clears the tag mapBindings used to find this view, so the tag no longer holds the
        // binding marker.
        this.compassContainer.setTag(null);
        // Links the include to this binding so that its rebinds run through this binding's
        // executeBindings.
        setContainedBinding(this.idCoordinatenContainer);
        this.mainConstraintLayout.setTag(null);
        // Stores this binding on the root view, where a lookup by view can find it.
        setRootTag(root);
        // Schedules the first bind pass; the all-ones initial flags alone would not request one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any nonzero value keeps hasPendingBindings true until
                // executeBindings sets it back to 0.
                mDirtyFlags = 0x8L;
        }
        // The include has its own flags, so it must be invalidated separately for its views to be
        // rebound too.
        idCoordinatenContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock because the include keeps its own state; pending work there
        // counts as pending here.
        if (idCoordinatenContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id that matches neither variable returns false, telling the caller the variable is
        // not part of this layout. A value of the wrong type throws ClassCastException, and null
        // is stored as given.
        if (BR.lockdForDays == variableId) {
            setLockdForDays((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((de.renbedex.satellitefinder.model.SatFinderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
        // Passes the same owner on, so LiveData used in the included layout follows this
        // fragment's lifecycle.
        idCoordinatenContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included container, the only observed field; any other id returns
                // false and requests no rebind.
                return onChangeIdCoordinatenContainer((de.renbedex.satellitefinder.databinding.CoordinateContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdCoordinatenContainer(de.renbedex.satellitefinder.databinding.CoordinateContainerBinding IdCoordinatenContainer, int fieldId) {
        // BR._all means the whole included binding changed. Other ids are ignored and return
        // false.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 0x1 marks the include as changed; executeBindings clears the whole
                        // word whichever bits are set.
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
            // Cleared before binding, so a change arriving while the include binds sets its bit
            // again instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings immediately, as part of this pass.
        executeBindingsOn(idCoordinatenContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
