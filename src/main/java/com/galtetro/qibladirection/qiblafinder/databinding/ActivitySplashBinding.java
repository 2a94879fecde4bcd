/*
 * Wraps the inflated activity_splash tree in typed fields. inflate builds the tree unattached,
 * adds it to a parent only when asked, and hands it to bind. bind resolves the four required
 * children by id and either constructs the binding or throws, naming the first missing one. The
 * private constructor is the only way in, so each instance holds a fully resolved set of views.
 */
package com.galtetro.qibladirection.qiblafinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetro.qibladirection.qiblafinder.R;

/**
 * Holds the views of activity_splash: the Start button, the agreement box and its policy link,
 * and the progress bar shown while the app-open ad loads.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each field matches the id that bind looks it up by, such as R.id.StartButton for
     * StartButton.
     */
    @NonNull
    public final Button StartButton;

    @NonNull
    public final CheckBox poloicyCb;

    @NonNull
    public final TextView ppoloicy;

    @NonNull
    public final ProgressBar progressBar;

    private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button StartButton,
            @NonNull CheckBox poloicyCb,
            @NonNull TextView ppoloicy,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.StartButton = StartButton;
        this.poloicyCb = poloicyCb;
        this.ppoloicy = ppoloicy;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the top view's layout attributes have nothing to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so root stays the layout's top view; attaching is a separate
        // addView.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups go in declaration order, so StartButton is reported before progressBar when both
        // are absent.
        missingId: {
            id = R.id.StartButton;
            Button StartButton = ViewBindings.findChildViewById(rootView, id);
            if (StartButton == null) {
                break missingId;
            }

            id = R.id.poloicyCb;
            CheckBox poloicyCb = ViewBindings.findChildViewById(rootView, id);
            if (poloicyCb == null) {
                break missingId;
            }

            id = R.id.ppoloicy;
            TextView ppoloicy = ViewBindings.findChildViewById(rootView, id);
            if (ppoloicy == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast fails with ClassCastException when rootView is not the layout's
            // ConstraintLayout root.
            return new ActivitySplashBinding((ConstraintLayout) rootView, StartButton, poloicyCb,
                    ppoloicy, progressBar);
        }
        // getResourceName returns the package:id/name form of the id left by the last lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
