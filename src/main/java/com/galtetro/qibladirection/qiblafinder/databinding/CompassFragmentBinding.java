/*
 * Declares the typed views of compass_fragment for data binding and the static ways to get a
 * binding. The inflate overloads without a component pass DataBindingUtil's default component on
 * to the deprecated ones. Those call ViewDataBinding.inflateInternal with
 * R.layout.compass_fragment, and bind goes through ViewDataBinding.bind with the same layout id.
 * The library picks the concrete binding from that id, and the binding's constructor passes the
 * views it found up to this one.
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

/**
 * Base for the data-binding form of compass_fragment. The concrete subclass fills these fields from
 * view slots found at inflation.
 */
public abstract class CompassFragmentBinding extends ViewDataBinding {
  /**
   * Each field is set from the view slot that the subclass found for the matching id, and none is
   * null once the binding is built.
   */
  @NonNull
  public final ImageView compassBg;

  @NonNull
  public final RelativeLayout compassLayout;

  @NonNull
  public final ImageView compassNeedle;

  @NonNull
  public final TextView currentDegree;

  @NonNull
  public final TemplateView nativeAd;

  @NonNull
  public final TextView qiblaDegree;

  @NonNull
  public final ImageView themeBtn;

  @NonNull
  public final TextView tryBtn;

  @NonNull
  public final LinearLayout tryLayout;

  /**
   * _localFieldCount is how many observable fields the subclass watches;
   * CompassFragmentBindingImpl passes 0.
   */
  protected CompassFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView compassBg, RelativeLayout compassLayout, ImageView compassNeedle,
      TextView currentDegree, TemplateView nativeAd, TextView qiblaDegree, ImageView themeBtn,
      TextView tryBtn, LinearLayout tryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compassBg = compassBg;
    this.compassLayout = compassLayout;
    this.compassNeedle = compassNeedle;
    this.currentDegree = currentDegree;
    this.nativeAd = nativeAd;
    this.qiblaDegree = qiblaDegree;
    this.themeBtn = themeBtn;
    this.tryBtn = tryBtn;
    this.tryLayout = tryLayout;
  }

  @NonNull
  public static CompassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set on DataBindingUtil, which can be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CompassFragmentBinding>inflateInternal(inflater, R.layout.compass_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CompassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false attaches nothing; the caller adds the root itself.
    return ViewDataBinding.<CompassFragmentBinding>inflateInternal(inflater, R.layout.compass_fragment, null, false, component);
  }

  public static CompassFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompassFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding made for R.layout.compass_fragment, which is cast
    // here to this base type.
    return (CompassFragmentBinding)bind(component, view, R.layout.compass_fragment);
  }
}
