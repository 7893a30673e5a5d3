/*
 * An abstract binding for the digital-scheme layout that exposes one RecyclerView named
 * schemeMenuDrawerList. Every static inflate and bind overload passes
 * R.layout.fragment_digital_scheme to ViewDataBinding, which returns the layout's concrete
 * binding.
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

public abstract class FragmentDigitalSchemeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView schemeMenuDrawerList;

  protected FragmentDigitalSchemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView schemeMenuDrawerList) {
    super(_bindingComponent, _root, _localFieldCount);
    // The list is final and assigned once, here.
    this.schemeMenuDrawerList = schemeMenuDrawerList;
  }

  @NonNull
  public static FragmentDigitalSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent, as the other overloads without a component do.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDigitalSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent gives layout params only and the view is returned
    // unattached.
    return ViewDataBinding.<FragmentDigitalSchemeBinding>inflateInternal(inflater, R.layout.fragment_digital_scheme, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentDigitalSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDigitalSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_* attributes from the XML are not applied.
    return ViewDataBinding.<FragmentDigitalSchemeBinding>inflateInternal(inflater, R.layout.fragment_digital_scheme, null, false, component);
  }

  public static FragmentDigitalSchemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDigitalSchemeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of fragment_digital_scheme; the result is cast to this type.
    return (FragmentDigitalSchemeBinding)bind(component, view, R.layout.fragment_digital_scheme);
  }
}
