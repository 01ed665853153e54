/*
 * Implements the beta tester info binding with a dirty-bit scheme. setModel and changes in the
 * model's activation count LiveData set bits in mDirtyFlags and request a rebind. executeBindings
 * clears the flags under the lock and rewrites txtActivationCount when mask 0xb matches. Only one
 * LiveData is observed, in local field slot 0. setApp stores the application but sets no bit and
 * requests no rebind.
 */
package de.renbedex.satellitefinder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.renbedex.satellitefinder.R;
import de.renbedex.satellitefinder.BR;

public class FragmentBetaTesterAppInfoBindingImpl extends FragmentBetaTesterAppInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are not listed: they are the root and txtActivationCount, whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.guideline3, 3);
        sViewsWithIds.put(R.id.textView8, 4);
        sViewsWithIds.put(R.id.textView9, 5);
        sViewsWithIds.put(R.id.textView11, 6);
        sViewsWithIds.put(R.id.textView12, 7);
        sViewsWithIds.put(R.id.txtPurchased, 8);
        sViewsWithIds.put(R.id.txtLockingPeriode, 9);
        sViewsWithIds.put(R.id.textView16, 10);
        sViewsWithIds.put(R.id.btnSetPurchased, 11);
        sViewsWithIds.put(R.id.btnAct0, 12);
    }

    public FragmentBetaTesterAppInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size, so indices 0 to 12 are valid for the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentBetaTesterAppInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field slot, used for the activation count LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.betaInfoFragment.setTag(null);
        this.txtActivationCount.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit and schedules the first pass, so the count view is filled
        // from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any earlier bits with 0x8, which is part of mask 0xb, so the
                // count view is rewritten on the next pass.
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
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((de.renbedex.satellitefinder.model.SatFinderViewModel) variable);
        }
        else if (BR.app == variableId) {
            setApp((de.renbedex.satellitefinder.SatelliteFinderApplication) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable de.renbedex.satellitefinder.model.SatFinderViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 is in mask 0xb, so a new model causes the next pass to re-register its LiveData
            // and rewrite the count.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setApp(@Nullable de.renbedex.satellitefinder.SatelliteFinderApplication App) {
        // No dirty bit or rebind follows, and executeBindings reads nothing from app.
        this.mApp = App;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered LiveData; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelActivationCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelActivationCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelActivationCount, int fieldId) {
        // Only BR._all counts as a change of the LiveData value; other field ids return false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.renbedex.satellitefinder.model.SatFinderViewModel model = mModel;
        java.lang.Integer modelActivationCountToString = null;
        java.lang.String modelActivationCountToStringJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelActivationCount = null;

        // Mask 0xb covers 0x1 (count change), 0x2 (new model) and 0x8 (invalidate-all) but not
        // 0x4. Example: after setModel dirtyFlags is 0x2, and 0x2 & 0xb = 0x2, so the block runs.
        if ((dirtyFlags & 0xbL) != 0) {



                if (model != null) {
                    // read model.activationCount
                    modelActivationCount = model.getActivationCount();
                }
                // Points slot 0 at the current model's LiveData, or at null when there is no
                // model, so later count changes reach onChangeModelActivationCount.
                updateLiveDataRegistration(0, modelActivationCount);


                if (modelActivationCount != null) {
                    // read model.activationCount.getValue()
                    modelActivationCountToString = modelActivationCount.getValue();
                }


                // read model.activationCount.getValue().toString()
                if (modelActivationCountToString != null) {
                    // A null count skips toString and leaves the text null, while a count of 7
                    // becomes the string 7.
                    modelActivationCountToStringJavaLangObjectNull = modelActivationCountToString.toString();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtActivationCount, modelActivationCountToStringJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.activationCount
        flag 1 (0x2L): model
        flag 2 (0x4L): app
        flag 3 (0x8L): null
    flag mapping end*/
}
