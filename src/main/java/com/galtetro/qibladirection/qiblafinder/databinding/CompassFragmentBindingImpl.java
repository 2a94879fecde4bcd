/*
 * Builds the compass_fragment binding from one view tree. mapBindings walks the tree once and
 * fills a ten-slot array: slot 0 holds the root, and slots 1 to 9 hold the views listed in
 * sViewsWithIds. The constructor hands those slots to the base class as typed views. The layout
 * has no variables or observed fields, so the dirty flag is the only state: invalidateAll sets it
 * and executeBindings clears it.
 */
package com.galtetro.qibladirection.qiblafinder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtetro.qibladirection.qiblafinder.R;

public class CompassFragmentBindingImpl extends CompassFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot, and the constructor's indexes must match; for example,
        // compass_bg goes to slot 2 and is read back as bindings[2] for compassBg.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.compass_layout, 1);
        sViewsWithIds.put(R.id.compass_bg, 2);
        sViewsWithIds.put(R.id.compass_needle, 3);
        sViewsWithIds.put(R.id.current_degree, 4);
        sViewsWithIds.put(R.id.qibla_degree, 5);
        sViewsWithIds.put(R.id.theme_btn, 6);
        sViewsWithIds.put(R.id.try_layout, 7);
        sViewsWithIds.put(R.id.try_btn, 8);
        sViewsWithIds.put(R.id.nativeAd, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CompassFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CompassFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.ads.nativetemplates.TemplateView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has read it; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. Any non-zero value makes hasPendingBindings return true
                // until executeBindings runs.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
