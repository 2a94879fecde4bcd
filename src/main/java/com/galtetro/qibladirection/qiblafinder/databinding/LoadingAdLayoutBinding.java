/*
 * Binds loading_ad_layout, a ConstraintLayout root holding a TextView and a Lottie animation view.
 * inflate creates the tree and hands it to bind. bind looks up textView28 and then wait_view_anim,
 * and throws a NullPointerException naming the first id it cannot find. A returned binding
 * therefore has both fields set.
 */
package com.galtetro.qibladirection.qiblafinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtetro.qibladirection.qiblafinder.R;

public final class LoadingAdLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textView28;

    @NonNull
    public final LottieAnimationView waitViewAnim;

    private LoadingAdLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView28,
            @NonNull LottieAnimationView waitViewAnim) {
        this.rootView = rootView;
        this.textView28 = textView28;
        this.waitViewAnim = waitViewAnim;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must add getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs the layout params. Attaching happens through addView, which requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.loading_ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingAdLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // If both views are missing, only textView28 is reported, because the lookup stops at
            // the first failure.
            id = R.id.textView28;
            TextView textView28 = ViewBindings.findChildViewById(rootView, id);
            if (textView28 == null) {
                break missingId;
            }

            id = R.id.wait_view_anim;
            LottieAnimationView waitViewAnim = ViewBindings.findChildViewById(rootView, id);
            if (waitViewAnim == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root that is not a
            // ConstraintLayout but contains both views fails here with a ClassCastException.
            return new LoadingAdLayoutBinding((ConstraintLayout) rootView, textView28,
                    waitViewAnim);
        }
        // The message is the fixed prefix followed by the resource name of whichever id failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
