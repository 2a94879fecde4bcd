/*
 * Turns an inflated activity_themes tree into a binding with typed, final view fields. inflate
 * creates the tree without attaching it, adds it to a parent only when asked, and passes it to
 * bind. bind checks the four required ids in turn and returns a binding only when every view
 * exists; otherwise it throws with the name of the first absent id.
 */
package com.galtetro.qibladirection.qiblafinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.galtetro.qibladirection.qiblafinder.R;

/**
 * Holds the views of activity_themes: the title, the back button, the design grid and the ad
 * slot.
 */
public final class ActivityThemesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backbtn;

    /**
     * The native ad template view from the ads library, bound like any other child.
     */
    @NonNull
    public final TemplateView nativeAd;

    @NonNull
    public final RecyclerView themesRv;

    @NonNull
    public final TextView toolbarTv;

    private ActivityThemesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backbtn,
            @NonNull TemplateView nativeAd,
            @NonNull RecyclerView themesRv,
            @NonNull TextView toolbarTv) {
        this.rootView = rootView;
        this.backbtn = backbtn;
        this.nativeAd = nativeAd;
        this.themesRv = themesRv;
        this.toolbarTv = toolbarTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, which leaves the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated unattached, so bind receives the layout's own ConstraintLayout;
        // addView then attaches it when requested.
        View root = inflater.inflate(R.layout.activity_themes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityThemesBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.backbtn;
            // null when no view below rootView carries the id, which drops through to the throw
            // below.
            ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
            if (backbtn == null) {
                break missingId;
            }

            id = R.id.nativeAd;
            TemplateView nativeAd = ViewBindings.findChildViewById(rootView, id);
            if (nativeAd == null) {
                break missingId;
            }

            id = R.id.themesRv;
            RecyclerView themesRv = ViewBindings.findChildViewById(rootView, id);
            if (themesRv == null) {
                break missingId;
            }

            id = R.id.toolbarTv;
            TextView toolbarTv = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTv == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout makes this cast throw
            // ClassCastException.
            return new ActivityThemesBinding((ConstraintLayout) rootView, backbtn, nativeAd,
                    themesRv, toolbarTv);
        }
        // Here id holds the last id tried, the one whose lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
