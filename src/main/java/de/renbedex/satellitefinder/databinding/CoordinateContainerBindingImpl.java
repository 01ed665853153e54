/*
 * Implements the coordinate container binding with a dirty-bit scheme. The setters and the
 * LiveData change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the flags under the lock and recomputes and writes only the views whose masks
 * match. Three view model LiveData are observed in local field slots 0 to 2: position mode,
 * activation count and position text. Bit 0x20 is the invalidate-all bit and is included in every
 * mask, so invalidateAll refreshes every bound view.
 */
package de.renbedex.satellitefinder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.BR;

public class CoordinateContainerBindingImpl extends CoordinateContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 5 are not listed here; those
        // are the six views the constructor clears tags on and executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.isUsesContainer, 6);
        sViewsWithIds.put(R.id.imgHelp, 7);
        sViewsWithIds.put(R.id.imgBack, 8);
        sViewsWithIds.put(R.id.positionAnPeriodContainer, 9);
        sViewsWithIds.put(R.id.usesTextContainer, 10);
        sViewsWithIds.put(R.id.txtRemainingFreeUsesText, 11);
        sViewsWithIds.put(R.id.txtLockingTextContainer, 12);
        sViewsWithIds.put(R.id.txtPositionText, 13);
        sViewsWithIds.put(R.id.bluetoothConnectedContainer, 14);
        sViewsWithIds.put(R.id.imgBluetoothConnected, 15);
        sViewsWithIds.put(R.id.imgSettings, 16);
        sViewsWithIds.put(R.id.latlongContainer, 17);
        sViewsWithIds.put(R.id.idimgBreitengrad, 18);
        sViewsWithIds.put(R.id.idLatitudeDesc, 19);
        sViewsWithIds.put(R.id.idimgLaengengrad, 20);
        sViewsWithIds.put(R.id.idLongitudeDesc, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public CoordinateContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the bindings array size, so indices 0 to 21 are valid for the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CoordinateContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local field slots, matching the three cases in onFieldChange. Each
        // bindings index is cast to the type of the superclass constructor parameter in the same
        // position.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Tags on the views that executeBindings writes are cleared once mapBindings has located
        // them.
        this.idLatitude.setTag(null);
        this.idLongitude.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.txtLockText.setTag(null);
        this.txtRemainingCount.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views are filled before the
        // first rebind is needed by a caller.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so earlier bits are replaced by 0x20; since
                // every mask in executeBindings contains 0x20, nothing is skipped.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including a LiveData bit set by onFieldChange, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown variable id so the caller can tell it was not applied; a
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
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

    public void setLockdForDays(@Nullable java.lang.String LockdForDays) {
        this.mLockdForDays = LockdForDays;
        synchronized(this) {
            // 0x8 is matched only by mask 0x28, so a new lock text rewrites txtLockText and
            // nothing else.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.lockdForDays);
        super.requestRebind();
    }
    public void setViewModel(@Nullable de.renbedex.satellitefinder.model.SatFinderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of masks 0x31, 0x32 and 0x34, so a new view model re-reads all three
            // LiveData, re-registers them and rewrites the coordinate, icon and count views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // position mode, 1 activation count, 2 position text; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPositionMode((androidx.lifecycle.MutableLiveData<de.renbedex.satellitefinder.model.SatFinderViewModel.PositionMode>) object, fieldId);
            case 1 :
                return onChangeViewModelActivationCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelPositionAsString((androidx.lifecycle.MutableLiveData<de.renbedex.satellitefinder.model.SatFinderViewModel.LatLngString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPositionMode(androidx.lifecycle.MutableLiveData<de.renbedex.satellitefinder.model.SatFinderViewModel.PositionMode> ViewModelPositionMode, int fieldId) {
        // Only BR._all sets a flag. Any other id is ignored and reported as no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActivationCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelActivationCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPositionAsString(androidx.lifecycle.MutableLiveData<de.renbedex.satellitefinder.model.SatFinderViewModel.LatLngString> ViewModelPositionAsString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPositionModeViewGONEViewVISIBLE = 0;
        java.lang.String viewModelActivationCountToStringJavaLangObjectNull = null;
        java.lang.String lockdForDays = mLockdForDays;
        de.renbedex.satellitefinder.model.SatFinderViewModel.PositionMode viewModelPositionModeViewModelPositionModeValue = null;
        java.lang.String viewModelPositionAsStringLongitudeInViewModelPositionAsStringLatitude = null;
        java.lang.String viewModelPositionAsStringLatitude = null;
        de.renbedex.satellitefinder.model.SatFinderViewModel viewModel = mViewModel;
        java.lang.Integer viewModelActivationCountToString = null;
        de.renbedex.satellitefinder.model.SatFinderViewModel.LatLngString viewModelPositionAsString = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelActivationCount = null;
        androidx.lifecycle.MutableLiveData<de.renbedex.satellitefinder.model.SatFinderViewModel.LatLngString> viewModelPositionAsString1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPositionModeViewModelPositionModeGPS = false;
        androidx.lifecycle.MutableLiveData<de.renbedex.satellitefinder.model.SatFinderViewModel.PositionMode> viewModelPositionMode = null;

        // Mask 0x31 is the position mode change, a new view model and invalidate-all. Example:
        // after setViewModel dirtyFlags is 0x10, and 0x10 & 0x31 is nonzero, so this block runs.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.positionMode
                    viewModelPositionMode = viewModel.getPositionMode();
                }
                // Slot 0 is pointed at whatever LiveData is current, which is null when there is
                // no view model, so a replaced model's LiveData is the one observed afterwards.
                updateLiveDataRegistration(0, viewModelPositionMode);


                // A null LiveData or null value leaves the mode null, which is unequal to GPS, so
                // the image below ends up VISIBLE.
                if (viewModelPositionMode != null) {
                    // read viewModel.positionMode.getValue()
                    viewModelPositionModeViewModelPositionModeValue = viewModelPositionMode.getValue();
                }


                // read viewModel.positionMode.getValue() == de.renbedex.satellitefinder.model.SatFinderViewModel.PositionMode.GPS
                androidxDatabindingViewDataBindingSafeUnboxViewModelPositionModeViewModelPositionModeGPS = (viewModelPositionModeViewModelPositionModeValue == de.renbedex.satellitefinder.model.SatFinderViewModel.PositionMode.GPS);
            if((dirtyFlags & 0x31L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelPositionModeViewModelPositionModeGPS) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.positionMode.getValue() == de.renbedex.satellitefinder.model.SatFinderViewModel.PositionMode.GPS ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelPositionModeViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelPositionModeViewModelPositionModeGPS) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x32 is the activation count change, a new view model and invalidate-all.
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.activationCount
                    viewModelActivationCount = viewModel.getActivationCount();
                }
                updateLiveDataRegistration(1, viewModelActivationCount);


                // With no count the Integer stays null, and String.format renders a null argument
                // for %d as the text null. A count of 3 becomes 3, written with the default
                // locale's digits.
                if (viewModelActivationCount != null) {
                    // read viewModel.activationCount.getValue()
                    viewModelActivationCountToString = viewModelActivationCount.getValue();
                }


                // read java.lang.String.format(Locale.getDefault(), "%d", viewModel.activationCount.getValue())
                viewModelActivationCountToStringJavaLangObjectNull = java.lang.String.format(java.util.Locale.getDefault(), "%d", viewModelActivationCountToString);
        }
        // Mask 0x34 is the position text change, a new view model and invalidate-all.
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.positionAsString
                    viewModelPositionAsString1 = viewModel.getPositionAsString();
                }
                updateLiveDataRegistration(2, viewModelPositionAsString1);


                if (viewModelPositionAsString1 != null) {
                    // read viewModel.positionAsString.getValue()
                    viewModelPositionAsString = viewModelPositionAsString1.getValue();
                }


                // If the position value is null, both strings stay null and the latitude and
                // longitude views are given null text.
                if (viewModelPositionAsString != null) {
                    // read viewModel.positionAsString.longitude
                    viewModelPositionAsStringLongitudeInViewModelPositionAsStringLatitude = viewModelPositionAsString.getLongitude();
                    // read viewModel.positionAsString.latitude
                    viewModelPositionAsStringLatitude = viewModelPositionAsString.getLatitude();
                }
        }
        // Each write uses the same mask as the block that computed its value, so a view is only
        // written in a pass that recomputed it.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idLatitude, viewModelPositionAsStringLatitude);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idLongitude, viewModelPositionAsStringLongitudeInViewModelPositionAsStringLatitude);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // GPS mode hides this image with GONE; any other mode, or a null mode, shows it.
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelPositionModeViewGONEViewVISIBLE);
        }
        // Lock text comes straight from mLockdForDays and depends on no LiveData, so its mask 0x28
        // is just the lock text bit plus invalidate-all.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLockText, lockdForDays);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRemainingCount, viewModelActivationCountToStringJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.positionMode
        flag 1 (0x2L): viewModel.activationCount
        flag 2 (0x4L): viewModel.positionAsString
        flag 3 (0x8L): lockdForDays
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.positionMode.getValue() == de.renbedex.satellitefinder.model.SatFinderViewModel.PositionMode.GPS ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.positionMode.getValue() == de.renbedex.satellitefinder.model.SatFinderViewModel.PositionMode.GPS ? View.GONE : View.VISIBLE
    flag mapping end*/
}
