/*
 * Concrete binding for fragment_arrow with no variables and no observed fields. The constructor
 * calls mapBindings to fill an 8-slot array: slot 0 is the ConstraintLayout root, and slots 1 to 7
 * come from sViewsWithIds. Those slots are then passed to the superclass in its parameter order.
 * Dirty flags track pending work: invalidateAll sets them and requests a rebind, executeBindings
 * clears them, and hasPendingBindings reports whether they are non-zero.
 */
package com.galtetro.qibladirection.qiblafinder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtetro.qibladirection.qiblafinder.R;

public class FragmentArrowBindingImpl extends FragmentArrowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.layout is placed in slot 1, which the superclass stores as layout.
        sViewsWithIds.put(R.id.layout, 1);
        // Slot numbers index the bindings array; for example, current_degree lands in bindings[2],
        // which the constructor passes as currentDegree.
        sViewsWithIds.put(R.id.current_degree, 2);
        sViewsWithIds.put(R.id.arrow, 3);
        sViewsWithIds.put(R.id.theme_btn, 4);
        sViewsWithIds.put(R.id.try_layout, 5);
        sViewsWithIds.put(R.id.try_btn, 6);
        sViewsWithIds.put(R.id.nativeAd, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so bindings are pending from the start; the constructor's
     * invalidateAll then narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentArrowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 covers the highest slot, 7, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentArrowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.ads.nativetemplates.TemplateView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the root view to this binding, so that a later lookup from the view can find the
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are read and written only inside synchronized(this) blocks. This keeps
        // hasPendingBindings consistent with the writes made by invalidateAll and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any variableId and stores nothing, as this binding holds no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the superclass was given 0 local fields, so nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because there are no variable values to push to views.
            // Afterwards hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
