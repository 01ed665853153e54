/*
 * Data binding implementation for fragment_shopping_cart. Setting lockingDays or deviceID records
 * a dirty bit and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and writes only the changed texts into txtLockdForDays and txtDeviceID2. setModel only stores
 * the model and triggers nothing. Every flag access is synchronized on the binding, so setters and
 * executeBindings see consistent bits.
 */
package de.renbedex.satellitefinder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.renbedex.satellitefinder.BR;
import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.model.SatFinderViewModel;

/**
 * Binding for fragment_shopping_cart: the lock text (lockingDays) and the device id (deviceID) are
 * bound to their text views; the model is kept for the layout.
 */
public class FragmentShoppingCartBindingImpl extends FragmentShoppingCartBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slots 3 to 15 come from here;
     * mapBindings fills slots 0 to 2 with the views found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnPurchase, 3);
        sViewsWithIds.put(R.id.cancelPurchase, 4);
        sViewsWithIds.put(R.id.headerContainer, 5);
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.linearLayout2, 7);
        sViewsWithIds.put(R.id.priceId, 8);
        sViewsWithIds.put(R.id.productName, 9);
        sViewsWithIds.put(R.id.textView2, 10);
        sViewsWithIds.put(R.id.txtNoConnection, 11);
        sViewsWithIds.put(R.id.txtPositionText, 12);
        sViewsWithIds.put(R.id.txtPurchaseDescriptioon, 13);
        sViewsWithIds.put(R.id.txtPurchaseText, 14);
        sViewsWithIds.put(R.id.vwSeperatore, 15);
    }

    public FragmentShoppingCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, covering slots 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentShoppingCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            );
        // Clears the binding tags now that these views have been found.
        this.frameLayout.setTag(null);
        this.txtDeviceID2.setTag(null);
        this.txtLockdForDays.setTag(null);
        // Marks the root so the binding can be found again from it.
        setRootTag(root);
        // Sets the all bit so the first executeBindings writes both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since the all bit already covers every other bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.lockingDays == variableId) {
            setLockingDays((String) variable);
        }
        else if (BR.model == variableId) {
            setModel((SatFinderViewModel) variable);
        }
        else if (BR.deviceID == variableId) {
            setDeviceID((String) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLockingDays(@Nullable String lockingDays) {
        this.mLockingDays = lockingDays;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding react to the new value before the rebind writes it.
        notifyPropertyChanged(BR.lockingDays);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable SatFinderViewModel model) {
        // No dirty bit and no rebind: the model is only kept, and no expression here reads it.
        this.mModel = model;
    }

    @Override
    public void setDeviceID(@Nullable String deviceID) {
        this.mDeviceID = deviceID;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.deviceID);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taken and cleared in one locked step, so a setter that runs during the writes leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is lockingDays plus all. Example: after only setDeviceID the flags are 0x2. 0x2 &
        // 0x9 is 0, so this text is skipped, while 0x2 & 0xa is 0x2, so the device id is written.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.txtLockdForDays, mLockingDays);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.txtDeviceID2, mDeviceID);
        }
    }

    // flag 0 (0x1L): lockingDays, flag 1 (0x2L): deviceID, flag 3 (0x8L): all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
