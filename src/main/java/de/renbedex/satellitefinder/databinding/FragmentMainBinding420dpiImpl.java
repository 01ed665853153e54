/*
 * Implements the main-screen binding for one layout variant. It collects the inflated views into a
 * 37-slot array and hands them to the parent constructor. Views are found either by id through
 * sViewsWithIds or, for the root and compassContainer, through their tags, which are cleared
 * afterwards. The included coordinate_container layout gets its own child binding in slot 3.
 * mDirtyFlags records pending work: invalidateAll and changes of the included binding set bits,
 * and executeBindings clears them and runs the child's bindings. Invalidation, pending-binding
 * checks and lifecycle owner changes are all forwarded to the included binding.
 */
package de.renbedex.satellitefinder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.BR;

public class FragmentMainBinding420dpiImpl extends FragmentMainBinding {

    /**
     * The layout at slot 0 includes coordinate_container, and that include's binding goes into
     * slot 3. The slot count of 37 must equal the count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0, 1 and 3 are absent because
     * they come from tags or from the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(0, 
            new String[] {"coordinate_container"},
            new int[] {3},
            new int[] {R.layout.coordinate_container});
        sViewsWithIds = new SparseIntArray();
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
     * Bit set of pending work. Bit 0x1 is set when the included container reports a whole-object
     * change, and invalidateAll sets 0x8. A value of zero means nothing is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMainBinding420dpiImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and fills all 37 slots, including the child
        // binding for slot 3, before the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentMainBinding420dpiImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed-field id 0, which onFieldChange uses for the
        // included coordinate container. Slot 2 holds a plain view and is wrapped with
        // CompassBinding.bind when present, or passed as null otherwise. Slot 3 already holds a
        // binding.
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
            , bindings[2] != null ? de.renbedex.satellitefinder.databinding.CompassBinding.bind((android.view.View) bindings[2]) : null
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
        // These tags were needed only to locate the views during mapping, and clearing them frees
        // the tag for other use.
        this.compassContainer.setTag(null);
        // Links the included binding to this one, so a rebind that the child requests is routed
        // through this binding.
        setContainedBinding(this.idCoordinatenContainer);
        this.mainConstraintLayout.setTag(null);
        // Stores this binding on the root view, where data binding later finds an existing binding
        // for the same tree.
        setRootTag(root);
        // Runs last, after every field is assigned, because invalidateAll uses
        // idCoordinatenContainer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the mask ends up exactly 0x8; for example, 0x9
                // becomes 0x8.
                mDirtyFlags = 0x8L;
        }
        idCoordinatenContainer.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards every write to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so this returns true even when this
        // object's own mask is zero.
        if (idCoordinatenContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not declare returns false, telling the caller the variable does
        // not belong to it.
        if (BR.lockdForDays == variableId) {
            // The cast throws ClassCastException if a caller passes a value that is not a String
            // for this id.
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

    public void setLockdForDays(@Nullable java.lang.String LockdForDays) {
        // Only stores the value; unlike invalidateAll, it sets no dirty bit and requests no
        // rebind.
        this.mLockdForDays = LockdForDays;
    }
    public void setViewModel(@Nullable de.renbedex.satellitefinder.model.SatFinderViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base call runs first, then the same owner is passed on so the included binding
        // follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        idCoordinatenContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object observable, int fieldId) {
        // Only local field 0, the included container, is observed. Any other id returns false,
        // which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIdCoordinatenContainer((de.renbedex.satellitefinder.databinding.CoordinateContainerBinding) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeIdCoordinatenContainer(de.renbedex.satellitefinder.databinding.CoordinateContainerBinding IdCoordinatenContainer, int fieldId) {
        // BR._all means the whole observed object changed. Returning true tells the base class
        // a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ORs in bit 0x1 and keeps any bits already set; for example, 0x8 becomes 0x9.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the mask before the work runs, so a change that arrives meanwhile sets new
            // bits and is handled by the next pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work within this pass.
        executeBindingsOn(idCoordinatenContainer);
    }
}
