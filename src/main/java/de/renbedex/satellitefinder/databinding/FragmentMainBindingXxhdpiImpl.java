/*
 * Holds the view references for the main fragment layout in this xxhdpi variant and keeps its one
 * included coordinate-container binding in step with it. The public constructor maps the inflated
 * tree into a 37-slot array, passes typed slots to the FragmentMainBinding constructor, then marks
 * everything dirty. Dirty state lives in mDirtyFlags under this object's lock. invalidateAll and
 * changes reported by the included binding set bits, and executeBindings clears them and runs the
 * included binding's pending work. This class writes no values into its own views, and its two
 * variables are only stored.
 */
package de.renbedex.satellitefinder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.BR;

public class FragmentMainBindingXxhdpiImpl extends FragmentMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirty-seven slots match the count given to mapBindings. Slot 0, the root, includes the
        // coordinate_container layout into slot 3, so the binding for that include is created
        // along with the rest of the tree.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(0, 
            new String[] {"coordinate_container"},
            new int[] {3},
            new int[] {R.layout.coordinate_container});
        // Each id maps a view to its slot in the bindings array. Slots 0, 1 and 3 are absent here
        // because those views are found through their binding tags or through the include above.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 holds the root view of an included compass layout. The constructor wraps that
        // view with CompassBinding.bind instead of casting it.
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
    /**
     * Only stores the value. No dirty flag is set, no property change is sent and no rebind is
     * requested, so no view in this variant reacts to it.
     */
    @Override
    public void setLockdForDays(@Nullable String LockdForDays) {
        this.mLockdForDays = LockdForDays;
    }
    /**
     * Like setLockdForDays, this only keeps the model in mViewModel; no dirty bit or rebind
     * follows.
     */
    @Override
    public void setViewModel(@Nullable de.renbedex.satellitefinder.model.SatFinderViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    /**
     * mapBindings walks root and fills the 37-slot array using sIncludes and sViewsWithIds before
     * the private constructor casts each slot.
     */
    public FragmentMainBindingXxhdpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingXxhdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the included coordinate binding uses local
        // id 0. The compass slot is null-checked before CompassBinding.bind wraps it, while all
        // other slots are cast directly.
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
            , (bindings[2] != null) ? CompassBinding.bind((android.view.View) bindings[2]) : null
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
        // These two views were located by their binding tags, which are cleared once the views are
        // mapped.
        this.compassContainer.setTag(null);
        // Registers the included binding as a child, so its rebinds are driven through this
        // binding.
        setContainedBinding(this.idCoordinatenContainer);
        this.mainConstraintLayout.setTag(null);
        // Tags the root with this binding so that DataBindingUtil lookups on the root view return
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces every earlier bit, including the all-ones start value, with
                // the invalidate-all bit 0x8.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so a full refresh reaches the coordinate views.
        idCoordinatenContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value held before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // the included coordinate container may still have pending bindings
        if (idCoordinatenContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not declare returns false.
        if (BR.lockdForDays == variableId) {
            // The value is cast before the setter runs, so a value of the wrong type throws
            // ClassCastException instead of returning false.
            setLockdForDays((String) variable);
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData observers follow the same
        // lifecycle.
        idCoordinatenContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed field. Any other id returns false and leaves the flags
        // untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeIdCoordinatenContainer((de.renbedex.satellitefinder.databinding.CoordinateContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdCoordinatenContainer(de.renbedex.satellitefinder.databinding.CoordinateContainerBinding IdCoordinatenContainer, int fieldId) {
        // Only a change to all properties marks flag 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class this binding became dirty; any other field id
            // returns false.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change arriving during the child's
            // pass sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // The only work done here is running the included coordinate binding's pending bindings
        // right away.
        executeBindingsOn(idCoordinatenContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idCoordinatenContainer
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
