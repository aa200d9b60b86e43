/*
 * Connects the side menu layout's views to the fields of FragmentSidenaviBinding. mapBindings
 * walks the root and fills 10 slots according to the static id table, and the private constructor
 * casts the slots into the base fields and keeps slot 0 as the root. Construction ends with
 * invalidateAll, which sets the one dirty bit and requests a rebind. executeBindings only clears
 * that bit, and the view model is stored without triggering anything.
 */
package com.torberix.navi.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torberix.navi.ui.BR;
import com.torberix.navi.ui.R;

/**
 * Binding for the fragment_sidenavi layout. It holds no binding expressions, so it only maps views to
 * fields and tracks one dirty bit.
 */
public class FragmentSidenaviBindingImpl extends FragmentSidenaviBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ConstraintLayout Flow helper is a view in the layout, so it gets a slot and a field
        // like the image views.
        sViewsWithIds.put(R.id.flow, 1);
        sViewsWithIds.put(R.id.ll1, 2);
        sViewsWithIds.put(R.id.ivObservations, 3);
        sViewsWithIds.put(R.id.iv_sailing, 4);
        sViewsWithIds.put(R.id.ivDownloadMaps, 5);
        sViewsWithIds.put(R.id.ivSettings, 6);
        sViewsWithIds.put(R.id.ivHelp, 7);
        sViewsWithIds.put(R.id.ll2, 8);
        sViewsWithIds.put(R.id.ivDistance, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentSidenaviBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots are the nine ids in the table plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSidenaviBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, hence the 0. The casts follow the base constructor's
        // parameter order: after the Flow come ivDistance at 9, ivDownloadMaps at 5, ivHelp at 7,
        // ivObservations at 3, iv_sailing at 4 and ivSettings at 6.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Flow) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to the root view after the root's own tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This bit replaces any earlier flags and keeps hasPendingBindings true until the
                // next executeBindings.
                mDirtyFlags = 0x2L;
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
        // Other ids return false. A value of another type fails the cast.
        if (BR.vm == variableId) {
            setVm((com.torberix.navi.ui.sidenavi.SidenaviViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torberix.navi.ui.sidenavi.SidenaviViewModel Vm) {
        // Stored only: nothing in the layout reads it, so no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Once cleared, no bindings are pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
