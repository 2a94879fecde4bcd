/*
 * Declares the data-binding base for fragment_arrow, with seven public view fields for the arrow
 * image, degree text, containers, theme and retry controls, and a native ad. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_arrow. Both bind
 * overloads end in the superclass bind keyed by the same layout id. The overloads without a
 * component supply DataBindingUtil's default component. Subclasses supply the constructor
 * arguments, so the lookup of the actual views happens outside this class.
 */
package com.galtetro.qibladirection.qiblafinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.galtetro.qibladirection.qiblafinder.R;

public abstract class FragmentArrowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView currentDegree;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TemplateView nativeAd;

  @NonNull
  public final ImageView themeBtn;

  @NonNull
  public final TextView tryBtn;

  @NonNull
  public final LinearLayout tryLayout;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The view arguments are stored as
   * given, with no null check here.
   */
  protected FragmentArrowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView currentDegree, RelativeLayout layout, TemplateView nativeAd,
      ImageView themeBtn, TextView tryBtn, LinearLayout tryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.currentDegree = currentDegree;
    this.layout = layout;
    this.nativeAd = nativeAd;
    this.themeBtn = themeBtn;
    this.tryBtn = tryBtn;
    this.tryLayout = tryLayout;
  }

  @NonNull
  public static FragmentArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set on DataBindingUtil, and it is null when none was
    // configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArrowBinding>inflateInternal(inflater, R.layout.fragment_arrow, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attach, as the overload below passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArrowBinding>inflateInternal(inflater, R.layout.fragment_arrow, null, false, component);
  }

  public static FragmentArrowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArrowBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass returns a general ViewDataBinding, so this cast only holds for a view laid
    // out from fragment_arrow.
    return (FragmentArrowBinding)bind(component, view, R.layout.fragment_arrow);
  }
}
