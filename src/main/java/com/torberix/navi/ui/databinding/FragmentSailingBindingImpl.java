/*
 * Wires the sailing layout's views to the fields of FragmentSailingBinding. The public constructor
 * lets mapBindings walk the root view and fill a 19-slot array, using the static id table to
 * decide which view lands in which slot. The private constructor casts those slots into the base
 * class's fields, keeps slot 0 as the root and calls invalidateAll, which marks the binding dirty
 * and asks for a rebind. executeBindings later only clears the flag, and setVm stores the view
 * model without scheduling any work.
 */
package com.torberix.navi.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torberix.navi.ui.BR;
import com.torberix.navi.ui.R;

/**
 * Binding for the fragment_sailing layout. It holds no binding expressions, so it only maps views to
 * fields and tracks one dirty bit.
 */
public class FragmentSailingBindingImpl extends FragmentSailingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a layout id to its index in the bindings array. Indices run from 1 to 18
        // because index 0 holds the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvNoContent, 1);
        sViewsWithIds.put(R.id.clContentContainer, 2);
        sViewsWithIds.put(R.id.tgMode, 3);
        sViewsWithIds.put(R.id.btnReckoning, 4);
        sViewsWithIds.put(R.id.btnSpecify, 5);
        sViewsWithIds.put(R.id.deadReckoningContainer, 6);
        sViewsWithIds.put(R.id.tvDRnoContent, 7);
        sViewsWithIds.put(R.id.tvDRSpeedValue, 8);
        sViewsWithIds.put(R.id.tvDRCourseValue, 9);
        sViewsWithIds.put(R.id.tvDRSeaSpeedValue, 10);
        sViewsWithIds.put(R.id.tvDRSeaCourseValue, 11);
        sViewsWithIds.put(R.id.btnDRAddSpeedEvent, 12);
        sViewsWithIds.put(R.id.rvSpeedItemsList, 13);
        sViewsWithIds.put(R.id.pretendingDistanceContainer, 14);
        sViewsWithIds.put(R.id.tvPDnoContent, 15);
        sViewsWithIds.put(R.id.tvPDDistanceValue, 16);
        sViewsWithIds.put(R.id.tvPDCourseValue, 17);
        sViewsWithIds.put(R.id.btnPdAccept, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentSailingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots are the 18 views with ids plus the root at index 0. Adding an id to the table
        // means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSailingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange always returns false. The casts follow the base constructor's parameter
        // order, not the index order: bindings[12], the speed-event button, comes first.
        // Renumbering the table means updating the matching cast here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[18]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag has done its job for mapBindings. setRootTag then ties this binding to
        // the root view so it can be found from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any earlier bits are replaced by the only bit this class
                // uses.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.vm returns false and leaves the binding untouched. An object of the
        // wrong type fails the cast with a ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.torberix.navi.ui.sailing.SailingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torberix.navi.ui.sailing.SailingViewModel Vm) {
        // No dirty bit is set and no rebind is requested, because no view reads the model.
        // Changing it redraws nothing.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits is all a rebind does, and afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
