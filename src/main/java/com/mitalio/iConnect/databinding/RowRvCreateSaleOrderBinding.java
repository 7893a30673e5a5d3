/*
 * Declares the typed binding for the row_rv_create_sale_order layout, holding its four TextViews
 * as non-null final fields. The inflate overloads create the view tree and the binding in one
 * step, and bind wraps a view already inflated from that layout. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the ones that take a component.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitalio.iConnect.R;

public abstract class RowRvCreateSaleOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivRemove;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvProductCode;

  @NonNull
  public final TextView tvQty;

  /**
   * Stores the views that a concrete subclass found, after handing the component, root and field
   * count to ViewDataBinding.
   */
  protected RowRvCreateSaleOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivRemove,
      TextView tvDescription,
      TextView tvProductCode,
      TextView tvQty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRemove = ivRemove;
    this.tvDescription = tvDescription;
    this.tvProductCode = tvProductCode;
    this.tvQty = tvQty;
  }

  @NonNull
  public static RowRvCreateSaleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For RecyclerView rows attachToParent must be false, because the RecyclerView adds item views
    // itself; parent still supplies the row's layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowRvCreateSaleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowRvCreateSaleOrderBinding>inflateInternal(inflater, R.layout.row_rv_create_sale_order, parent, attachToParent, component);
  }

  @NonNull
  public static RowRvCreateSaleOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowRvCreateSaleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root with no parent, so no layout params are resolved against a
    // container.
    return ViewDataBinding.<RowRvCreateSaleOrderBinding>inflateInternal(inflater, R.layout.row_rv_create_sale_order, null, false, component);
  }

  public static RowRvCreateSaleOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowRvCreateSaleOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class's result for this layout id; the view must be the root of a
    // row_rv_create_sale_order inflation.
    return (RowRvCreateSaleOrderBinding)bind(component, view, R.layout.row_rv_create_sale_order);
  }
}
