/*
 * Binds the drawer_items layout, whose root is a DrawerLayout, to typed fields for its menu rows,
 * the rate icon and the version text. Callers can inflate the layout with an inflate overload,
 * which always ends in bind, or they can pass an already inflated root straight to bind. bind
 * looks up nine child ids in a fixed order. It stops at the first absent id and throws, so a
 * returned binding has every non-null field set. The root is stored twice: privately for getRoot
 * and publicly as activityMain.
 */
package com.galtetro.qibladirection.qiblafinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetro.qibladirection.qiblafinder.R;

public final class DrawerItemsBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * Holds the same DrawerLayout object as rootView, because bind casts the single root into
     * both.
     */
    @Nullable
    public final DrawerLayout activityMain;

    @NonNull
    public final LinearLayout exit;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final LinearLayout policy;

    @NonNull
    public final ImageView rateUsIconId;

    @NonNull
    public final LinearLayout rateus;

    @NonNull
    public final LinearLayout shareapp;

    @NonNull
    public final LinearLayout versionLL;

    @NonNull
    public final TextView versionTv;

    private DrawerItemsBinding(@NonNull DrawerLayout rootView,
            @Nullable DrawerLayout activityMain,
            @NonNull LinearLayout exit,
            @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout linearLayout4,
            @NonNull LinearLayout policy,
            @NonNull ImageView rateUsIconId,
            @NonNull LinearLayout rateus,
            @NonNull LinearLayout shareapp,
            @NonNull LinearLayout versionLL,
            @NonNull TextView versionTv) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.exit = exit;
        this.linearLayout = linearLayout;
        this.linearLayout4 = linearLayout4;
        this.policy = policy;
        this.rateUsIconId = rateUsIconId;
        this.rateus = rateus;
        this.shareapp = shareapp;
        this.versionLL = versionLL;
        this.versionTv = versionTv;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot apply root-level layout params, and the root is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent, while
        // attaching is left to the explicit addView below. A true attachToParent with a null
        // parent fails at that addView.
        View root = inflater.inflate(R.layout.drawer_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a missing id fails the same way on
        // both paths.
        return bind(root);
    }

    @NonNull
    public static DrawerItemsBinding bind(@NonNull View rootView) {
        // This cast runs before any child lookup, so a root that is not a DrawerLayout fails with
        // a ClassCastException instead of the missing-view error.
        DrawerLayout activityMain = (DrawerLayout) rootView;

        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in field order. For example, if exit and linearLayout exist but
            // linearLayout4 does not, id is left as R.id.linearLayout4 and the remaining six
            // lookups never run.
            id = R.id.exit;
            LinearLayout exit = ViewBindings.findChildViewById(rootView, id);
            if (exit == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.policy;
            LinearLayout policy = ViewBindings.findChildViewById(rootView, id);
            if (policy == null) {
                break missingId;
            }

            id = R.id.rate_us_icon_id;
            ImageView rateUsIconId = ViewBindings.findChildViewById(rootView, id);
            if (rateUsIconId == null) {
                break missingId;
            }

            id = R.id.rateus;
            LinearLayout rateus = ViewBindings.findChildViewById(rootView, id);
            if (rateus == null) {
                break missingId;
            }

            id = R.id.shareapp;
            LinearLayout shareapp = ViewBindings.findChildViewById(rootView, id);
            if (shareapp == null) {
                break missingId;
            }

            id = R.id.versionLL;
            LinearLayout versionLL = ViewBindings.findChildViewById(rootView, id);
            if (versionLL == null) {
                break missingId;
            }

            id = R.id.versionTv;
            TextView versionTv = ViewBindings.findChildViewById(rootView, id);
            if (versionTv == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views. rootView is passed both as the
            // private root and, through activityMain, as the public field.
            return new DrawerItemsBinding((DrawerLayout) rootView, activityMain, exit, linearLayout,
                    linearLayout4, policy, rateUsIconId, rateus, shareapp, versionLL, versionTv);
        }
        // Turns the numeric id into its resource name so the message names the view. If only
        // versionTv is absent, the message is the prefix followed by the package-qualified name of
        // R.id.versionTv.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means this method cannot return a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
