/*
 * Fills the GPS latitude and longitude text fields of the manual-position layout from the view
 * model's positionAsString LiveData, and follows that LiveData for changes. Three bits in
 * mDirtyFlags record what changed: the LiveData's value, the model itself, and a full invalidate.
 * setViewModel and onFieldChange set bits and request a rebind. executeBindings then takes and
 * clears the bits under the lock, re-registers the observer for the current LiveData, and writes
 * the two texts. All other views are only mapped.
 */
package de.renbedex.satellitefinder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.BR;

public class FragmentMaunalPositionBindingImpl extends FragmentMaunalPositionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes, so mapBindings needs only the id table.
        sIncludes = null;
        // Slots 0, 1 and 2 are left out: the root and the two GPS text fields carry binding tags
        // instead, and the constructor clears those tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinatenContainer, 3);
        sViewsWithIds.put(R.id.txtPositionText, 4);
        sViewsWithIds.put(R.id.vwSeperatore, 5);
        sViewsWithIds.put(R.id.swPositionModel, 6);
        sViewsWithIds.put(R.id.manualModeContainer, 7);
        sViewsWithIds.put(R.id.manualLatitudeContainer, 8);
        sViewsWithIds.put(R.id.textManualLatitudeDesc, 9);
        sViewsWithIds.put(R.id.textManualLatitudeText, 10);
        sViewsWithIds.put(R.id.manualLongitudeContainer, 11);
        sViewsWithIds.put(R.id.textManualLongitudeDesc, 12);
        sViewsWithIds.put(R.id.textManualLongitudeText, 13);
        sViewsWithIds.put(R.id.gpsModeContainer, 14);
        sViewsWithIds.put(R.id.gpsLatitudeContainer, 15);
        sViewsWithIds.put(R.id.textGpsLatitudeDesc, 16);
        sViewsWithIds.put(R.id.gpsLongitudeContainer, 17);
        sViewsWithIds.put(R.id.textGpsLongitudeDesc, 18);
        sViewsWithIds.put(R.id.btnApply, 19);
        sViewsWithIds.put(R.id.btnCancel, 20);
    }
    @Override
    public void setViewModel(@Nullable de.renbedex.satellitefinder.model.SatFinderViewModel ViewModel) {
        // Flag 0x2 marks the model as changed. notifyPropertyChanged(BR.viewModel) uses the same id
        // setVariable routes here, so listeners on this binding see the new model before the
        // rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public FragmentMaunalPositionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest slot, 20 for btnCancel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMaunalPositionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local id 0 for the positionAsString LiveData observer
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.frameLayout2.setTag(null);
        this.textGpsLatitudeText.setTag(null);
        this.textGpsLongitudeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x4 bit alone is enough, because executeBindings tests the mask 0x7 and any
                // of the three bits leads to the full read-and-write path.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the first bind, while mDirtyFlags still holds its all-ones start
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The value is cast before setViewModel runs, so a value of another type throws
        // ClassCastException instead of returning false.
        if (BR.viewModel == variableId) {
            setViewModel((de.renbedex.satellitefinder.model.SatFinderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the positionAsString LiveData. A change to its value arrives here as
        // BR._all and sets bit 0x1.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPositionAsString((androidx.lifecycle.MutableLiveData<de.renbedex.satellitefinder.model.SatFinderViewModel.LatLngString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPositionAsString(androidx.lifecycle.MutableLiveData<de.renbedex.satellitefinder.model.SatFinderViewModel.LatLngString> ViewModelPositionAsString, int fieldId) {
        // Any other field id is ignored and returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a change that lands while views are
            // written sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPositionAsStringGetValueLongitude = null;
        androidx.lifecycle.MutableLiveData<de.renbedex.satellitefinder.model.SatFinderViewModel.LatLngString> viewModelPositionAsString = null;
        java.lang.String viewModelPositionAsStringGetValueLatitude = null;
        de.renbedex.satellitefinder.model.SatFinderViewModel.LatLngString viewModelPositionAsStringGetValue = null;
        // The model is read once into a local, so a concurrent setViewModel cannot swap it halfway
        // through the pass.
        de.renbedex.satellitefinder.model.SatFinderViewModel viewModel = mViewModel;

        // For example, after setViewModel only 0x2 is set, and 0x2 & 0x7 is 2, so the model is
        // read again; each of the three defined bits passes this test.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.positionAsString
                    viewModelPositionAsString = viewModel.getPositionAsString();
                }
                // Called even when the LiveData is null: the observer at local id 0 moves to the
                // new LiveData or is dropped, so a replaced model stops driving updates.
                updateLiveDataRegistration(0, viewModelPositionAsString);


                if (viewModelPositionAsString != null) {
                    // read viewModel.positionAsString.getValue()
                    viewModelPositionAsStringGetValue = viewModelPositionAsString.getValue();
                }


                // A null model, LiveData or value leaves both strings null, and both text fields
                // are then set to null.
                if (viewModelPositionAsStringGetValue != null) {
                    // read viewModel.positionAsString.getValue().getLatitude()
                    viewModelPositionAsStringGetValueLatitude = viewModelPositionAsStringGetValue.getLatitude();
                    // read viewModel.positionAsString.getValue().getLongitude()
                    viewModelPositionAsStringGetValueLongitude = viewModelPositionAsStringGetValue.getLongitude();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Only the GPS fields are written; the manual latitude and longitude fields get no
            // value from this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textGpsLatitudeText, viewModelPositionAsStringGetValueLatitude);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textGpsLongitudeText, viewModelPositionAsStringGetValueLongitude);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.positionAsString
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
