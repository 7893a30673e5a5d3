/*
 * An abstract binding for the fan-invoice history layout that exposes four views: a back image,
 * the invoice RecyclerView, a Spinner and a title. The static inflate and bind overloads all pass
 * R.layout.fragment_fan_invoice_history to ViewDataBinding, which builds the layout's concrete
 * binding and fills these fields.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

public abstract class FragmentFanInvoiceHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivbackFanInvoiceHist;

  @NonNull
  public final RecyclerView recycleViewInvoiceHistory;

  @NonNull
  public final Spinner spInvoiceFanHistory;

  @NonNull
  public final TextViewRegular titleFanInvoiceHist;

  /**
   * The views arrive already cast by the concrete binding, in this parameter order. Reordering the
   * parameters means changing that caller too.
   */
  protected FragmentFanInvoiceHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivbackFanInvoiceHist,
      RecyclerView recycleViewInvoiceHistory,
      Spinner spInvoiceFanHistory,
      TextViewRegular titleFanInvoiceHist) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view field is final and set only here, so the fields stay fixed for the life of the
    // binding.
    this.ivbackFanInvoiceHist = ivbackFanInvoiceHist;
    this.recycleViewInvoiceHistory = recycleViewInvoiceHistory;
    this.spInvoiceFanHistory = spInvoiceFanHistory;
    this.titleFanInvoiceHist = titleFanInvoiceHist;
  }

  @NonNull
  public static FragmentFanInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default DataBindingComponent, as the other overloads without a component do.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFanInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent provides layout params. The view is attached to it only when attachToParent is
    // true.
    return ViewDataBinding.<FragmentFanInvoiceHistoryBinding>inflateInternal(inflater, R.layout.fragment_fan_invoice_history, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFanInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFanInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_* attributes are ignored, so width and height fall
    // back to what the eventual container sets.
    return ViewDataBinding.<FragmentFanInvoiceHistoryBinding>inflateInternal(inflater, R.layout.fragment_fan_invoice_history, null, false, component);
  }

  public static FragmentFanInvoiceHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFanInvoiceHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_fan_invoice_history, and the result is cast to this
    // type.
    return (FragmentFanInvoiceHistoryBinding)bind(component, view, R.layout.fragment_fan_invoice_history);
  }
}
