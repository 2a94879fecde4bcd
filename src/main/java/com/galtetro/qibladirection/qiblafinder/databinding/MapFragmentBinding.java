/*
 * Binds map_fragment, a ConstraintLayout root, to its progress bar, the try_btn text and the
 * try_layout container. Both inflate overloads build the tree and end in bind. bind checks
 * progressBar, try_btn and try_layout in that order and throws a NullPointerException naming the
 * first absent id, so it returns no partial binding. The ids try_btn and try_layout also appear in
 * fragment_arrow, and each lookup here searches only beneath this layout's own root.
 */
package com.galtetro.qibladirection.qiblafinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetro.qibladirection.qiblafinder.R;

public final class MapFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Typed as a TextView, bound from R.id.try_btn.
     */
    @NonNull
    public final TextView tryBtn;

    @NonNull
    public final LinearLayout tryLayout;

    private MapFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull TextView tryBtn,
            @NonNull LinearLayout tryLayout) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tryBtn = tryBtn;
        this.tryLayout = tryLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached, with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false yields layout params from parent, and the explicit addView
        // below does the attaching.
        View root = inflater.inflate(R.layout.map_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapFragmentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // For example, with progressBar present and try_btn absent, id stays R.id.try_btn and
            // try_layout is never checked.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.try_btn;
            TextView tryBtn = ViewBindings.findChildViewById(rootView, id);
            if (tryBtn == null) {
                break missingId;
            }

            id = R.id.try_layout;
            LinearLayout tryLayout = ViewBindings.findChildViewById(rootView, id);
            if (tryLayout == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only after all three lookups succeed.
            return new MapFragmentBinding((ConstraintLayout) rootView, progressBar, tryBtn,
                    tryLayout);
        }
        // getResourceName converts the failing id into the name used in the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
