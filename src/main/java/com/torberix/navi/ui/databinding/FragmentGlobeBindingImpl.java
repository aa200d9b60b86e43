/*
 * Keeps relativeLayout, tvObservationsResult and tvTotalSailedInfo visible or gone according to
 * GlobeViewModel.isTestingMode(). Setters and LiveData callbacks only set bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those bits,
 * re-reads the LiveData, registers it as observed field 0 and applies the visibility. Bit 0x1
 * marks a LiveData change, 0x2 a new view model and 0x4 a full invalidation; any of them redoes
 * the whole pass.
 */
package com.torberix.navi.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torberix.navi.ui.BR;
import com.torberix.navi.ui.R;

public class FragmentGlobeBindingImpl extends FragmentGlobeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a slot from 4 to 15; slots 0 to 3 are not listed, and those are the
     * four views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flGlobeContainer, 4);
        sViewsWithIds.put(R.id.flMeasuringPane, 5);
        sViewsWithIds.put(R.id.rlMeasuring, 6);
        sViewsWithIds.put(R.id.tvMeasureDistance, 7);
        sViewsWithIds.put(R.id.tvMeasureCourseLabel, 8);
        sViewsWithIds.put(R.id.tvMeasureCourse, 9);
        sViewsWithIds.put(R.id.tvImpossibleTimes, 10);
        sViewsWithIds.put(R.id.tvWestObservation, 11);
        sViewsWithIds.put(R.id.tvEastObservation, 12);
        sViewsWithIds.put(R.id.tvTestMode, 13);
        sViewsWithIds.put(R.id.rlMeasureScaling, 14);
        sViewsWithIds.put(R.id.tvMeasureScaling, 15);
    }

    public FragmentGlobeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-slot array from the root, so slots 0 to 15 are the valid indexes
        // in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentGlobeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single slot 0 used for
        // isTestingMode. Each cast must match the view's class or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            );
        // Resets the tags of the views in slots 0 to 3 once they have been mapped.
        this.llContainer.setTag(null);
        this.relativeLayout.setTag(null);
        this.tvObservationsResult.setTag(null);
        this.tvTotalSailedInfo.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets visibility even if setVm is never called;
        // with no model all three views end up VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 0x4 alone is enough because executeBindings redoes
                // all work for any bit in 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, including one set by a LiveData change, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false and changes nothing. A value that is
        // not a GlobeViewModel throws ClassCastException in the cast.
        if (BR.vm == variableId) {
            setVm((com.torberix.navi.ui.globe.GlobeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torberix.navi.ui.globe.GlobeViewModel Vm) {
        // The field is written before the dirty bit so the rebind that follows reads the new
        // model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the isTestingMode LiveData registered in executeBindings; it is the only
            // slot, since the base was told of one field.
            case 0 :
                return onChangeVmIsTestingMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsTestingMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsTestingMode, int fieldId) {
        // Only a whole-value change (BR._all) dirties the binding; returning true tells the base
        // class a rebind is needed.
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
        // Copying and zeroing under the lock means a change that arrives while views are updated
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsTestingMode = null;
        com.torberix.navi.ui.globe.GlobeViewModel vm = mVm;
        int vmIsTestingModeViewGONEViewVISIBLE = 0;
        boolean vmIsTestingModeGetValue = false;
        java.lang.Boolean vmIsTestingModeValue = null;

        // Any of bits 0x1, 0x2 or 0x4 means the model or its value may have changed, so the chain
        // is re-read from vm.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.isTestingMode()
                    vmIsTestingMode = vm.isTestingMode();
                }
                // Registers the current LiveData, or null when vm is null, as observed field 0, so
                // its changes reach onFieldChange case 0 and the LiveData of a replaced model is
                // no longer the one watched.
                updateLiveDataRegistration(0, vmIsTestingMode);


                // A null LiveData or a null value both leave vmIsTestingModeValue null, which
                // safeUnbox turns into false.
                if (vmIsTestingMode != null) {
                    // read vm.isTestingMode().getValue()
                    vmIsTestingModeValue = vmIsTestingMode.getValue();
                }


                // read safeUnbox(vm.isTestingMode().getValue())
                vmIsTestingModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsTestingModeValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmIsTestingModeGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(vm.isTestingMode().getValue()) ? View.GONE : View.VISIBLE
                vmIsTestingModeViewGONEViewVISIBLE = ((vmIsTestingModeGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a value of true gives View.GONE for all three views, while false, null or no
        // model gives View.VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.relativeLayout.setVisibility(vmIsTestingModeViewGONEViewVISIBLE);
            this.tvObservationsResult.setVisibility(vmIsTestingModeViewGONEViewVISIBLE);
            this.tvTotalSailedInfo.setVisibility(vmIsTestingModeViewGONEViewVISIBLE);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
