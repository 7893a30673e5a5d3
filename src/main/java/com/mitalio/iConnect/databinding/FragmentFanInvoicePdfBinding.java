/*
 * Inflates or binds the fragment_fan_invoice_pdf layout through the AndroidX data binding library
 * and exposes no view fields of its own, so callers reach the view tree only through getRoot().
 * Each factory method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * one layout id. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take it.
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

public abstract class FragmentFanInvoicePdfBinding extends ViewDataBinding {
  /**
   * The protected constructor can only be reached from a subclass; the local field count says how
   * many observable fields that subclass tracks.
   */
  protected FragmentFanInvoicePdfBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFanInvoicePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent; with false, parent only
    // supplies the root's layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFanInvoicePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentFanInvoicePdfBinding>inflateInternal(inflater, R.layout.fragment_fan_invoice_pdf, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFanInvoicePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFanInvoicePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's XML layout parameters are not applied, so the caller must add
    // the returned root to a container.
    return ViewDataBinding.<FragmentFanInvoicePdfBinding>inflateInternal(inflater, R.layout.fragment_fan_invoice_pdf, null, false, component);
  }

  public static FragmentFanInvoicePdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFanInvoicePdfBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an already inflated fragment_fan_invoice_pdf, and the cast narrows
    // the library's general binding type to this class.
    return (FragmentFanInvoicePdfBinding)bind(component, view, R.layout.fragment_fan_invoice_pdf);
  }
}
