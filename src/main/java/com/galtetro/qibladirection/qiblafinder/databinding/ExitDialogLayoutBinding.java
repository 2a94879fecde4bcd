/*
 * Binds exit_dialog_layout, a RelativeLayout root, to typed fields for the dialog's texts, its yes
 * and no containers with their labels, two nested RelativeLayouts and a native ad TemplateView.
 * inflate builds the view tree and always hands it to bind, while bind alone serves a root that
 * already exists. bind checks ten child ids, from Title through yesBtnTv. The first absent id
 * aborts with a NullPointerException naming it, so a returned binding has every field set.
 */
package com.galtetro.qibladirection.qiblafinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.galtetro.qibladirection.qiblafinder.R;

public final class ExitDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The capital letter matches the R.id.Title resource name; bind looks this view up first.
     */
    @NonNull
    public final TextView Title;

    @NonNull
    public final LinearLayout mainLinearLayout;

    @NonNull
    public final RelativeLayout mymain;

    @NonNull
    public final RelativeLayout mymain2;

    /**
     * Ad view from the native templates library, fetched as the fifth lookup in bind.
     */
    @NonNull
    public final TemplateView nativeAd;

    /**
     * A LinearLayout; its TextView is held separately in noBtnTv.
     */
    @NonNull
    public final LinearLayout noBtn;

    @NonNull
    public final TextView noBtnTv;

    @NonNull
    public final TextView subTitle;

    /**
     * A LinearLayout; its TextView is held separately in yesBtnTv.
     */
    @NonNull
    public final LinearLayout yesBtn;

    @NonNull
    public final TextView yesBtnTv;

    private ExitDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView Title,
            @NonNull LinearLayout mainLinearLayout, @NonNull RelativeLayout mymain,
            @NonNull RelativeLayout mymain2, @NonNull TemplateView nativeAd,
            @NonNull LinearLayout noBtn, @NonNull TextView noBtnTv, @NonNull TextView subTitle,
            @NonNull LinearLayout yesBtn, @NonNull TextView yesBtnTv) {
        this.rootView = rootView;
        this.Title = Title;
        this.mainLinearLayout = mainLinearLayout;
        this.mymain = mymain;
        this.mymain2 = mymain2;
        this.nativeAd = nativeAd;
        this.noBtn = noBtn;
        this.noBtnTv = noBtnTv;
        this.subTitle = subTitle;
        this.yesBtn = yesBtn;
        this.yesBtnTv = yesBtnTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so root layout attributes that need one are not applied, and the
        // view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to derive layout params; attaching is done by addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.exit_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExitDialogLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Order decides which view is reported. With both Title and yesBtn absent, only Title
            // is named, because the block breaks at the first failed check.
            id = R.id.Title;
            TextView Title = ViewBindings.findChildViewById(rootView, id);
            if (Title == null) {
                break missingId;
            }

            id = R.id.main_linear_layout;
            LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLinearLayout == null) {
                break missingId;
            }

            id = R.id.mymain;
            RelativeLayout mymain = ViewBindings.findChildViewById(rootView, id);
            if (mymain == null) {
                break missingId;
            }

            id = R.id.mymain2;
            RelativeLayout mymain2 = ViewBindings.findChildViewById(rootView, id);
            if (mymain2 == null) {
                break missingId;
            }

            id = R.id.nativeAd;
            // The lookup is generic, so a view of another class under this id fails on assignment
            // with a ClassCastException, not with the missing-view error.
            TemplateView nativeAd = ViewBindings.findChildViewById(rootView, id);
            if (nativeAd == null) {
                break missingId;
            }

            id = R.id.noBtn;
            LinearLayout noBtn = ViewBindings.findChildViewById(rootView, id);
            if (noBtn == null) {
                break missingId;
            }

            id = R.id.noBtnTv;
            TextView noBtnTv = ViewBindings.findChildViewById(rootView, id);
            if (noBtnTv == null) {
                break missingId;
            }

            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.yesBtn;
            LinearLayout yesBtn = ViewBindings.findChildViewById(rootView, id);
            if (yesBtn == null) {
                break missingId;
            }

            id = R.id.yesBtnTv;
            TextView yesBtnTv = ViewBindings.findChildViewById(rootView, id);
            if (yesBtnTv == null) {
                break missingId;
            }

            // Reached only after all ten lookups returned non-null views. The cast of rootView to
            // RelativeLayout happens here, after the lookups.
            return new ExitDialogLayoutBinding((RelativeLayout) rootView, Title, mainLinearLayout,
                    mymain, mymain2, nativeAd, noBtn, noBtnTv, subTitle, yesBtn, yesBtnTv);
        }
        // id still holds the failing resource id, and getResourceName turns it into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
