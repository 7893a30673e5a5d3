/*
 * Declares the typed binding for the fragment_upload_delivery_challan layout, exposing its three
 * buttons, its RecyclerView and its ImageView as non-null final fields. Callers get an instance in
 * one of two ways: an inflate overload builds the view tree and the binding together, and bind
 * wraps a view already inflated from that layout. Each overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent() to its sibling, so every path ends in the base
 * class's inflateInternal or bind with the same layout id.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;

public abstract class FragmentUploadDeliveryChallanBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDownloadUploadDeliveryChallanGenerated;

  @NonNull
  public final Button btnShareUploadDeliveryChallanGenerated;

  @NonNull
  public final Button btnSubUploadDeliveryChallanGenerated;

  @NonNull
  public final RecyclerView recyclerViewUploadDeliveryChallanGenerated;

  @NonNull
  public final ImageView uploadDeliveryChallanGeneratedBackImage;

  /**
   * Receives views that a concrete subclass has already looked up and stores them. The first three
   * arguments go straight to ViewDataBinding, where _localFieldCount sizes its table of observed
   * fields.
   */
  protected FragmentUploadDeliveryChallanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDownloadUploadDeliveryChallanGenerated,
      Button btnShareUploadDeliveryChallanGenerated,
      Button btnSubUploadDeliveryChallanGenerated,
      RecyclerView recyclerViewUploadDeliveryChallanGenerated,
      ImageView uploadDeliveryChallanGeneratedBackImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownloadUploadDeliveryChallanGenerated = btnDownloadUploadDeliveryChallanGenerated;
    this.btnShareUploadDeliveryChallanGenerated = btnShareUploadDeliveryChallanGenerated;
    this.btnSubUploadDeliveryChallanGenerated = btnSubUploadDeliveryChallanGenerated;
    this.recyclerViewUploadDeliveryChallanGenerated = recyclerViewUploadDeliveryChallanGenerated;
    this.uploadDeliveryChallanGeneratedBackImage = uploadDeliveryChallanGeneratedBackImage;
  }

  @NonNull
  public static FragmentUploadDeliveryChallanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that container; with
    // attachToParent true the root is also added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUploadDeliveryChallanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentUploadDeliveryChallanBinding>inflateInternal(inflater, R.layout.fragment_upload_delivery_challan, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentUploadDeliveryChallanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUploadDeliveryChallanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach set to false, the root comes back detached and its layout params
    // are not resolved against any container.
    return ViewDataBinding.<FragmentUploadDeliveryChallanBinding>inflateInternal(inflater, R.layout.fragment_upload_delivery_challan, null, false, component);
  }

  public static FragmentUploadDeliveryChallanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadDeliveryChallanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_upload_delivery_challan; the base bind looks up the
    // binding for that layout id, and the result is cast here.
    return (FragmentUploadDeliveryChallanBinding)bind(component, view, R.layout.fragment_upload_delivery_challan);
  }
}
