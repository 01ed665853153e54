/*
 * Binds the h560dp variant of the main fragment layout, which includes a coordinate container
 * layout and a compass sub-layout alongside its own views. The constructor maps forty views by id
 * into an array, wraps the compass view with CompassBinding and receives the included
 * CoordinateContainerBinding. It then registers that included binding as a child. From then on
 * invalidation, pending checks, the lifecycle owner and execution are forwarded to the child, and
 * a change it reports sets a dirty bit here. Variables are only stored when set; no expressions
 * are bound, so executeBindings clears flags and runs the child's bindings.
 */
package de.renbedex.satellitefinder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.model.SatFinderViewModel;

public class FragmentMainBindingH560dpImpl extends FragmentMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Forty slots match the bindings array. On the root (slot 0), the include tagged
        // coordinate_container goes into slot 3 as a binding of R.layout.coordinate_container.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(0, 
            new String[] {"coordinate_container"},
            new int[] {3},
            new int[] {R.layout.coordinate_container});
        // Ids map to slots 2 and 4 through 39; slots 0, 1 and 3 get no id entry here, 0 being the
        // root and 3 the include.
        sViewsWithIds = new SparseIntArray();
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

    /**
     * All bits stay set until invalidateAll runs in the constructor. Bit 0x1 marks a change
     * reported by the included binding, and 0x10 is the bit invalidateAll sets.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMainBindingH560dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the forty slots from the include set and id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingH560dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the included coordinate container, which onFieldChange
        // handles as id 0. The fields passed as null stay null in this variant. Slot 2 is bound
        // through CompassBinding only when that view was found; otherwise the compass field is
        // null.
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
            , bindings[2] != null ? CompassBinding.bind((android.view.View) bindings[2]) : null
            , (CoordinateContainerBinding) bindings[3]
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
        this.compassContainer.setTag(null);
        // Makes the included binding a child of this one, so its rebinds run as part of this
        // binding's rebinds.
        setContainedBinding(this.idCoordinatenContainer);
        this.mainConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with the one bit, then invalidates the included binding too,
                // so both rebind.
                mDirtyFlags = 0x10L;
        }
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
        // Pending bindings in the include count as pending here, even when this binding's own
        // flags are clear.
        if (idCoordinatenContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id. Each known id is routed to its setter with an unchecked
        // cast, so a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        // 7, 5 and 10 are the generated ids of "me", "lockdForDays" and "viewModel"
        if (7 == variableId) {
            setMe((de.renbedex.satellitefinder.fragments.MainFragment) variable);
        }
        else if (5 == variableId) {
            setLockdForDays((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setViewModel((SatFinderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMe(@Nullable de.renbedex.satellitefinder.fragments.MainFragment Me) {
        // The three setters only store the value; flags are not touched and no rebind is
        // requested.
        this.mMe = Me;
    }
    @Override
    public void setLockdForDays(@Nullable java.lang.String LockdForDays) {
        this.mLockdForDays = LockdForDays;
    }
    @Override
    public void setViewModel(@Nullable SatFinderViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the include, so the include's lifecycle-aware observation
        // follows this binding's owner.
        idCoordinatenContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included coordinate container; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIdCoordinatenContainer((CoordinateContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdCoordinatenContainer(CoordinateContainerBinding IdCoordinatenContainer, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) is handled. For example, mDirtyFlags 0 becomes
            // 0x1, hasPendingBindings turns true, and true is returned to ask for a rebind. Other
            // field ids return false.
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
            // Flags are cleared first, then executeBindingsOn runs any pending bindings of the
            // include.
            mDirtyFlags = 0;
        }
        executeBindingsOn(idCoordinatenContainer);
    }
}
