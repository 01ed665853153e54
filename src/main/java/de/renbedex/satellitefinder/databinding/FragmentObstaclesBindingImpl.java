/*
 * Connects the obstacles layout to a SatFinderViewModel and a pitch string, and writes three
 * TextViews: the selected satellite's name in parentheses, the satellite elevation with one
 * decimal and a degree sign, and the pitch text. Setters and the LiveData observer record what
 * changed as bits in mDirtyFlags and then request a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose inputs changed. The included coordinate container
 * binding is handled as a child: invalidation, pending checks, lifecycle owner and binding
 * execution are all passed on to it.
 */
package de.renbedex.satellitefinder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.model.SatFinderViewModel;
import de.renbedex.satellitefinder.BR;

public class FragmentObstaclesBindingImpl extends FragmentObstaclesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the nine binding slots; slot 0, the root, includes the coordinate_container
        // layout, whose binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"coordinate_container"},
            new int[] {4},
            new int[] {R.layout.coordinate_container});
        // Views that have ids but no expressions, mapped to slots 5 to 8 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_finder, 5);
        sViewsWithIds.put(R.id.vwObstacleDetection, 6);
        sViewsWithIds.put(R.id.azimuthRange, 7);
        sViewsWithIds.put(R.id.obstacleInfoContainer, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentObstaclesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a nine-entry array by slot: 0 to 3 are
        // tagged views, 4 is the include binding, and 5 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentObstaclesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 is the included binding and slot 1 is
        // the model.satellite LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (de.renbedex.satellitefinder.views.AzimuthRangeForObsticalsView) bindings[7]
            , (de.renbedex.satellitefinder.databinding.CoordinateContainerBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (androidx.camera.view.PreviewView) bindings[5]
            , (de.renbedex.satellitefinder.views.ObstacleDetectionView) bindings[6]
            );
        // Registers the include in local field slot 0, so changes reported by the include reach
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.idCoordinatenContainer);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that was used to locate the view, once the view is stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.txtPitch.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the texts are set before any variable is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which no setter uses. Every mask tested in executeBindings
                // (0x16, 0x14, 0x18) contains it, so a full invalidation refreshes all three
                // texts.
                mDirtyFlags = 0x10L;
        }
        // The include is invalidated too, so its own views are also rebound on the next pass.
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
        // Bindings count as pending while either this layout or the included layout still has
        // unprocessed dirty bits.
        if (idCoordinatenContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not declare changes nothing and returns false. A value of the
        // wrong type throws ClassCastException.
        if (BR.model == variableId) {
            setModel((SatFinderViewModel) variable);
        }
        else if (BR.pitch == variableId) {
            setPitch((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SatFinderViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 2 appears in masks 0x16 and 0x14, so a new model refreshes both the satellite
            // name and the elevation text, but not the pitch.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setPitch(@Nullable String Pitch) {
        this.mPitch = Pitch;
        synchronized(this) {
            // Flag 3 appears only in mask 0x18, so a new pitch updates txtPitch alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pitch);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its LiveData observers follow this screen's
        // lifecycle.
        idCoordinatenContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was registered under: 0 by setContainedBinding
        // and 1 by updateLiveDataRegistration. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIdCoordinatenContainer((de.renbedex.satellitefinder.databinding.CoordinateContainerBinding) object, fieldId);
            case 1 :
                return onChangeModelSatellite((androidx.lifecycle.MutableLiveData<de.renbedex.satellitefinder.model.Satellite>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdCoordinatenContainer(de.renbedex.satellitefinder.databinding.CoordinateContainerBinding IdCoordinatenContainer, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets flag 0. Flag 0 is in none of this layout's
            // text masks, so the pass it causes rewrites no text here and only runs the include's
            // bindings.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelSatellite(androidx.lifecycle.MutableLiveData<de.renbedex.satellitefinder.model.Satellite> ModelSatellite, int fieldId) {
        switch (fieldId) {
            // A new satellite value sets flag 1, which appears only in mask 0x16. The name text
            // refreshes, but the elevation text is left as it was.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so changes that arrive during binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SatFinderViewModel model = mModel;
        java.lang.String pitch = mPitch;
        java.lang.Object modelSatellitePositionElevation = null;
        java.lang.String modelSatellitePositionElevationText = null;
        java.lang.String modelSatelliteGetValueName = null;
        de.renbedex.satellitefinder.model.Satellite modelSatelliteGetValue = null;
        java.lang.String modelSatelliteGetValueNameText = null;
        androidx.lifecycle.MutableLiveData<de.renbedex.satellitefinder.model.Satellite> modelSatellite = null;
        de.renbedex.satellitefinder.model.objects.SatellitePosition modelSatellitePosition = null;

        // Mask 0x16 covers the satellite LiveData (flag 1), the model (flag 2) and full
        // invalidation (flag 4).
        if ((dirtyFlags & 0x16L) != 0) {

                if (model != null) {
                    // read model.satellite
                    modelSatellite = model.getSatellite();
                }
                // Re-registering on every model change moves observation to the current model's
                // satellite LiveData; when the model is null, the registration in slot 1 is
                // cleared.
                updateLiveDataRegistration(1, modelSatellite);


                if (modelSatellite != null) {
                    // read model.satellite.getValue()
                    modelSatelliteGetValue = modelSatellite.getValue();
                }


                if (modelSatelliteGetValue != null) {
                    // read model.satellite.getValue().name
                    modelSatelliteGetValueName = modelSatelliteGetValue.getName();
                }
                // read ("(") + (model.satellite.getValue().name) + (")")
                modelSatelliteGetValueNameText = ("(") + (modelSatelliteGetValueName) + (")");

            // Mask 0x14 omits flag 1, so the elevation is re-read only when the model changes or
            // everything is invalidated.
            if ((dirtyFlags & 0x14L) != 0) {

                    if (model != null) {
                        // read model.satellitePosition
                        modelSatellitePosition = model.getSatellitePosition();
                    }


                    if (modelSatellitePosition != null) {
                        // read model.satellitePosition.elevation
                        modelSatellitePositionElevation = modelSatellitePosition.getElevation();
                    }


                    // read String.format(Locale.getDefault(), "%.1f", model.satellitePosition.elevation) + ("°")
                    modelSatellitePositionElevationText = java.lang.String.format(java.util.Locale.getDefault(), "%.1f", modelSatellitePositionElevation) + ("°");
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelSatelliteGetValueNameText);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelSatellitePositionElevationText);
        }
        // Mask 0x18 covers a new pitch (flag 3) and full invalidation (flag 4).
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPitch, pitch);
        }
        // The include's pending bindings run on every pass of this layout, whatever the flags
        // were.
        executeBindingsOn(idCoordinatenContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): idCoordinatenContainer
        flag 1 (0x2L): model.satellite
        flag 2 (0x4L): model
        flag 3 (0x8L): pitch
        flag 4 (0x10L): null
    flag mapping end*/
}
