/*
 * Gives typed access to the views of one inflated layout. The inflate overloads turn the layout
 * resource into a view tree, add it to a parent only on request, and pass it to bind. bind looks
 * up each required child by id and builds the binding only when every one is found; otherwise it
 * throws. All fields are final and set once by the private constructor, so one binding refers to
 * one view tree.
 */
package com.galtetro.qibladirection.qiblafinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetro.qibladirection.qiblafinder.R;

/**
 * Holds the views of activity_main, the screen that drawer_main includes as include_id: the dates,
 * the place name, the three tabs and the fragment container.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The view that bind was given, cast to the layout's top-level type; getRoot returns it for
     * setContentView or for a parent.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind finds each public view below under the id of the same name in activity_main;
     * englishDate, islamicDate and locTxt use english_date, islamic_date and loc_txt. None is null
     * once construction succeeds.
     */
    @NonNull
    public final Button arrowBtn;

    @NonNull
    public final TextView btnshowQiblaMap;

    @NonNull
    public final Button compassBtn;

    @NonNull
    public final TextView englishDate;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView islamicDate;

    @NonNull
    public final TextView locTxt;

    @NonNull
    public final Button mapBtn;

    @NonNull
    public final ImageView menuBtn;

    @NonNull
    public final LinearLayout sensorErrorLayout;

    /**
     * Private, so a binding comes only from bind, which has checked each argument.
     */
    private ActivityMainBinding(@NonNull LinearLayout rootView,
            @NonNull Button arrowBtn,
            @NonNull TextView btnshowQiblaMap,
            @NonNull Button compassBtn,
            @NonNull TextView englishDate,
            @NonNull FrameLayout fragmentContainer,
            @NonNull TextView islamicDate,
            @NonNull TextView locTxt,
            @NonNull Button mapBtn,
            @NonNull ImageView menuBtn,
            @NonNull LinearLayout sensorErrorLayout) {
        this.rootView = rootView;
        this.arrowBtn = arrowBtn;
        this.btnshowQiblaMap = btnshowQiblaMap;
        this.compassBtn = compassBtn;
        this.englishDate = englishDate;
        this.fragmentContainer = fragmentContainer;
        this.islamicDate = islamicDate;
        this.locTxt = locTxt;
        this.mapBtn = mapBtn;
        this.menuBtn = menuBtn;
        this.sensorErrorLayout = sensorErrorLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has nothing to resolve the top view's layout attributes
        // against, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so root is the layout's own top view, which is what
        // bind expects; addView attaches it separately.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The checks run in field order, so when several views are missing, only the first one
            // is reported, for example arrowBtn before mapBtn.
            id = R.id.arrowBtn;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when no view there has the id.
            Button arrowBtn = ViewBindings.findChildViewById(rootView, id);
            if (arrowBtn == null) {
                break missingId;
            }

            id = R.id.btnshowQiblaMap;
            TextView btnshowQiblaMap = ViewBindings.findChildViewById(rootView, id);
            if (btnshowQiblaMap == null) {
                break missingId;
            }

            id = R.id.compassBtn;
            Button compassBtn = ViewBindings.findChildViewById(rootView, id);
            if (compassBtn == null) {
                break missingId;
            }

            id = R.id.english_date;
            TextView englishDate = ViewBindings.findChildViewById(rootView, id);
            if (englishDate == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.islamic_date;
            TextView islamicDate = ViewBindings.findChildViewById(rootView, id);
            if (islamicDate == null) {
                break missingId;
            }

            id = R.id.loc_txt;
            TextView locTxt = ViewBindings.findChildViewById(rootView, id);
            if (locTxt == null) {
                break missingId;
            }

            id = R.id.mapBtn;
            Button mapBtn = ViewBindings.findChildViewById(rootView, id);
            if (mapBtn == null) {
                break missingId;
            }

            id = R.id.menuBtn;
            ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
            if (menuBtn == null) {
                break missingId;
            }

            id = R.id.sensorErrorLayout;
            LinearLayout sensorErrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (sensorErrorLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, as when bind
            // is handed a view other than the layout root.
            return new ActivityMainBinding((LinearLayout) rootView, arrowBtn, btnshowQiblaMap,
                    compassBtn, englishDate, fragmentContainer, islamicDate, locTxt, mapBtn, menuBtn,
                    sensorErrorLayout);
        }
        // getResourceName gives the package:id/name form, so the message ends with, for example,
        // :id/mapBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
