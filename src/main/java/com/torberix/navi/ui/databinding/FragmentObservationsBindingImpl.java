/*
 * Connects the observations fragment layout to its binding object. The constructor has the library
 * map the ScrollView root and twenty-nine id'd views into a thirty-slot array, then passes
 * twenty-nine of them to the parent in the parent's field order rather than slot order. The root
 * is kept in a private field, and the binding is marked dirty. The layout has no expressions, so
 * setting vm only stores the model, and executing bindings only clears the dirty flag.
 */
package com.torberix.navi.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torberix.navi.ui.BR;
import com.torberix.navi.ui.R;

/**
 * Binding for the fragment_observations layout. It holds no binding expressions, so it only maps views to
 * fields and tracks one dirty bit.
 */
public class FragmentObservationsBindingImpl extends FragmentObservationsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 14 hold the first position's views and slots 15 to 27 the second set. The
        // container takes slot 1.
        sViewsWithIds.put(R.id.llContainer, 1);
        sViewsWithIds.put(R.id.rlTitleActionCaller1, 2);
        sViewsWithIds.put(R.id.tvCircleOfPosition1, 3);
        sViewsWithIds.put(R.id.scPositionActive1, 4);
        sViewsWithIds.put(R.id.tvPositionDate1, 5);
        sViewsWithIds.put(R.id.tvSelectTime1, 6);
        sViewsWithIds.put(R.id.tvSextant1, 7);
        sViewsWithIds.put(R.id.tvSelectSextant1, 8);
        sViewsWithIds.put(R.id.middayHemisphereContainer1, 9);
        sViewsWithIds.put(R.id.rgMiddayHemisphereSegmentCtrl1, 10);
        sViewsWithIds.put(R.id.rbMiddayHemiSouth1, 11);
        sViewsWithIds.put(R.id.rbMiddayHemiNorth1, 12);
        // The first set's index-correction label is registered under tvIndexCorrection, and its
        // counterpart in the second set under tvIndex2. The parent receives them from slots 13 and
        // 26.
        sViewsWithIds.put(R.id.tvIndexCorrection, 13);
        sViewsWithIds.put(R.id.tvValueIndexCorrection1, 14);
        sViewsWithIds.put(R.id.rlTitleActionCaller2, 15);
        sViewsWithIds.put(R.id.tvCircleOfPosition2, 16);
        sViewsWithIds.put(R.id.scPositionActive2, 17);
        sViewsWithIds.put(R.id.tvPositionDate2, 18);
        sViewsWithIds.put(R.id.tvSelectTime2, 19);
        sViewsWithIds.put(R.id.tvSextant2, 20);
        sViewsWithIds.put(R.id.tvSelectSextant2, 21);
        sViewsWithIds.put(R.id.middayHemisphereContainer2, 22);
        sViewsWithIds.put(R.id.rgMiddayHemisphereSegmentCtrl2, 23);
        sViewsWithIds.put(R.id.rbMiddayHemiSouth2, 24);
        sViewsWithIds.put(R.id.rbMiddayHemiNorth2, 25);
        sViewsWithIds.put(R.id.tvIndex2, 26);
        sViewsWithIds.put(R.id.tvValueIndexCorrection2, 27);
        // The result text and the progress bar take the last two slots, 28 and 29, which with the
        // root at slot 0 give the count of 30 below.
        sViewsWithIds.put(R.id.tvRouteResult, 28);
        sViewsWithIds.put(R.id.progressBar, 29);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootLayout;

    public FragmentObservationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentObservationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument must match the parent's constructor position and the cast type. For
        // example, the fifth argument is rbMiddayHemiNorth1 from slot 12, and the sixth is
        // rbMiddayHemiNorth2 from slot 25, so a changed slot index hands the parent the wrong view
        // or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RadioGroup) bindings[23]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            );
        // The ScrollView root has no parent field, so it is kept here. Its marker tag is cleared
        // once the mapping is done.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding pending and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero marks the binding pending; hasPendingBindings only checks for nonzero.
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
        // Only the vm id is accepted, and other ids return false. A non-null value that is not the
        // observations model throws ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.torberix.navi.ui.observations.ObservationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torberix.navi.ui.observations.ObservationsViewModel Vm) {
        // Stores the model only, without setting a dirty bit or requesting a rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count is 0, so no field changes are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no expressions, so this only resets the pending state under the same
            // lock that readers take.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
