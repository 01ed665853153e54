/*
 * Binds the settings layout: the device id string goes into txtDeviceID, and the beta integer
 * becomes btnBeta's visibility. Setters record changes as bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits and touches only the affected views. No
 * observables are registered, so onFieldChange reports nothing, and setViewModel only stores its
 * argument.
 */
package de.renbedex.satellitefinder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.BR;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Views with ids but no expressions, mapped to binding slots 3 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerContainer, 3);
        sViewsWithIds.put(R.id.txtPositionText, 4);
        sViewsWithIds.put(R.id.vwSeperatore, 5);
        sViewsWithIds.put(R.id.manualPositionContainer, 6);
        sViewsWithIds.put(R.id.txtManualPositionDesc, 7);
        sViewsWithIds.put(R.id.imgManualPosition, 8);
        sViewsWithIds.put(R.id.purchasePositionContainer, 9);
        sViewsWithIds.put(R.id.txtPurchaseDesc, 10);
        sViewsWithIds.put(R.id.imgPurchase, 11);
        sViewsWithIds.put(R.id.videoTutorialContainer, 12);
        sViewsWithIds.put(R.id.txtVideoTutorialDesc, 13);
        sViewsWithIds.put(R.id.imgVideoTutorial, 14);
        sViewsWithIds.put(R.id.btnClose, 15);
    }

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: 0 is the root, 1 is txtDeviceID and 2 is btnBeta, which are found by tag;
        // the rest come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, since no bound variable is observable here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.View) bindings[5]
            );
        // Clears the lookup tags of the three views that carry expressions or serve as root.
        this.btnBeta.setTag(null);
        this.settingsConstraintLayout.setTag(null);
        this.txtDeviceID.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is in both masks used in executeBindings (0xa and 0x9), so a full
                // invalidation rewrites the visibility and the device id text.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids this layout does not declare return false, and a value of the wrong type throws
        // ClassCastException.
        if (BR.deviceID == variableId) {
            setDeviceID((java.lang.String) variable);
        }
        else if (BR.beta == variableId) {
            setBeta((java.lang.Integer) variable);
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
    public void setDeviceID(@Nullable String DeviceID) {
        this.mDeviceID = DeviceID;
        synchronized(this) {
            // Flag 0 appears only in mask 0x9, so only txtDeviceID is rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deviceID);
        super.requestRebind();
    }
    @Override
    public void setBeta(@Nullable Integer Beta) {
        this.mBeta = Beta;
        synchronized(this) {
            // Flag 1 appears only in mask 0xa, so only btnBeta's visibility is reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.beta);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable de.renbedex.satellitefinder.model.SatFinderViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind; executeBindings never reads mViewModel, so
        // nothing on screen depends on it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under the lock, so bits set during binding survive for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceID = mDeviceID;
        java.lang.Integer beta = mBeta;
        int betaVisibility = 0;

        if ((dirtyFlags & 0xaL) != 0) {

                // read beta as the visibility of btnBeta
                betaVisibility = androidx.databinding.ViewDataBinding.safeUnbox(beta);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.btnBeta.setVisibility(betaVisibility);
        }
        // Mask 0x9 covers flag 0 (device id) and flag 3 (full invalidation).
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDeviceID, deviceID);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing was registered as an observable local field.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): deviceID
        flag 1 (0x2L): beta
        flag 3 (0x8L): null
    flag mapping end*/
}
