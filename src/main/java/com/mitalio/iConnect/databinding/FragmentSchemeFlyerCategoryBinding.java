/*
 * Wraps the fragment_scheme_flyer_category layout, whose only named view is the RecyclerView
 * schemeList, and supplies static inflate and bind entry points. The non-deprecated overloads fill
 * in DataBindingUtil's default component and forward to the deprecated ones, which hand the layout
 * id to ViewDataBinding.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;

public abstract class FragmentSchemeFlyerCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView schemeList;

  /**
   * _localFieldCount tells the base class how many observable fields to track, and the shown
   * subclass passes 0.
   */
  protected FragmentSchemeFlyerCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView schemeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.schemeList = schemeList;
  }

  @NonNull
  public static FragmentSchemeFlyerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchemeFlyerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; when it is false, root is
    // used only for layout parameters.
    return ViewDataBinding.<FragmentSchemeFlyerCategoryBinding>inflateInternal(inflater, R.layout.fragment_scheme_flyer_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchemeFlyerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchemeFlyerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentSchemeFlyerCategoryBinding>inflateInternal(inflater, R.layout.fragment_scheme_flyer_category, null, false, component);
  }

  @NonNull
  public static FragmentSchemeFlyerCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchemeFlyerCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (FragmentSchemeFlyerCategoryBinding)bind(component, view, R.layout.fragment_scheme_flyer_category);
  }
}
