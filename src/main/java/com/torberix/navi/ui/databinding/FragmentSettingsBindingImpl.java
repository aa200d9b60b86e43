/*
 * Connects the settings fragment layout to its views. A static table gives each view ID a slot
 * index. The constructor has the data binding library fill a 16-slot array from the inflated root
 * and passes the typed views to the superclass. A dirty-flag field, read and written under the
 * instance lock, records whether a rebind is pending. invalidateAll sets the flag and requests a
 * rebind, and executeBindings clears it without touching any view. The view model can be stored,
 * but executeBindings never reads it.
 */
package com.torberix.navi.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torberix.navi.ui.BR;
import com.torberix.navi.ui.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so there is no include table.
        sIncludes = null;
        // Slot 0 is not listed because the constructor reads it as the root RelativeLayout. The
        // listed indexes run 1 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scTestingMode, 1);
        sViewsWithIds.put(R.id.tvLatitudeValue, 2);
        sViewsWithIds.put(R.id.rgApproximateLatitude, 3);
        sViewsWithIds.put(R.id.rbApproximateLatitudeS, 4);
        sViewsWithIds.put(R.id.rbApproximateLatitudeN, 5);
        sViewsWithIds.put(R.id.tvObsHeightValue, 6);
        sViewsWithIds.put(R.id.rgAstroBodyEdge, 7);
        sViewsWithIds.put(R.id.rbAstroBodyEdgeLower, 8);
        sViewsWithIds.put(R.id.rbAstroBodyEdgeUpper, 9);
        sViewsWithIds.put(R.id.tvAstroBodyLimb, 10);
        sViewsWithIds.put(R.id.rgMetallicSextantIndexCorrectionSign, 11);
        sViewsWithIds.put(R.id.rbMetallicSextantIndexCorrectionPlus, 12);
        sViewsWithIds.put(R.id.rbMetallicSextantIndexCorrectionMinus, 13);
        sViewsWithIds.put(R.id.tvSextantIndexCorrectionValue, 14);
        sViewsWithIds.put(R.id.scSextantType, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 covers slots 0 to 15. A new view given index 16 would also need this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, which matches onFieldChange
        // always returning false. Each cast must match the view type stored at that slot. For
        // example, bindings[5] is rbApproximateLatitudeN, a RadioButton.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioGroup) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass as soon as the views are wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the flag to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that writers use, so a change made on another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted, and any other ID returns false. A value that is not a
        // SettingsViewModel throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.torberix.navi.ui.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torberix.navi.ui.settings.SettingsViewModel Vm) {
        // Only stores the model. It neither marks the binding dirty nor requests a rebind, so
        // setting it updates no view.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass: no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
