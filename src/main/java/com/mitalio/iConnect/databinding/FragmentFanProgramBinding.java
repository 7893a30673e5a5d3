/*
 * Wraps the fragment_fan_program layout for data binding without any view fields, so callers use
 * only the root view. The inflate methods turn the layout id into a fresh view tree, and the bind
 * methods attach a binding to a tree that already exists. The component-less overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitalio.iConnect.R;

public abstract class FragmentFanProgramBinding extends ViewDataBinding {
  /**
   * The count passes straight through to ViewDataBinding, which sizes its observer bookkeeping
   * from it.
   */
  protected FragmentFanProgramBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFanProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whether the root joins parent depends on attachToParent; parent may be null, in which case
    // nothing is attached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFanProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentFanProgramBinding>inflateInternal(inflater, R.layout.fragment_fan_program, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFanProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFanProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFanProgramBinding>inflateInternal(inflater, R.layout.fragment_fan_program, null, false, component);
  }

  public static FragmentFanProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFanProgramBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the existing root view under the fragment_fan_program layout id
    // instead of inflating a new tree.
    return (FragmentFanProgramBinding)bind(component, view, R.layout.fragment_fan_program);
  }
}
