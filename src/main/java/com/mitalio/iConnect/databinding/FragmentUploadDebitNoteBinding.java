/*
 * Holds typed references to the five id'd views of fragment_upload_debit_note: three Buttons, a
 * RecyclerView and a back ImageView. A subclass hands them to the protected constructor once.
 * Static inflate overloads build a new tree from the layout id, and bind overloads wrap an
 * existing root. Every path without an explicit component first fetches
 * DataBindingUtil.getDefaultComponent() and then delegates to ViewDataBinding.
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

public abstract class FragmentUploadDebitNoteBinding extends ViewDataBinding {
  /**
   * The three Button fields are declared as plain Button, so the layout may use Button or a
   * subclass for each.
   */
  @NonNull
  public final Button btnDownloadUploadDebitNoteGenerated;

  @NonNull
  public final Button btnShareUploadDebitNoteGenerated;

  @NonNull
  public final Button btnSubUploadDebitNoteGenerated;

  @NonNull
  public final RecyclerView recyclerViewUploadDebitNoteGenerated;

  /**
   * Final and set once; every view field here keeps the same object for the binding's lifetime.
   */
  @NonNull
  public final ImageView uploadDebitNoteGeneratedBackImage;

  protected FragmentUploadDebitNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDownloadUploadDebitNoteGenerated,
      Button btnShareUploadDebitNoteGenerated,
      Button btnSubUploadDebitNoteGenerated,
      RecyclerView recyclerViewUploadDebitNoteGenerated,
      ImageView uploadDebitNoteGeneratedBackImage) {
    // The base class must be constructed first, as Java requires, before the five views are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownloadUploadDebitNoteGenerated = btnDownloadUploadDebitNoteGenerated;
    this.btnShareUploadDebitNoteGenerated = btnShareUploadDebitNoteGenerated;
    this.btnSubUploadDebitNoteGenerated = btnSubUploadDebitNoteGenerated;
    this.recyclerViewUploadDebitNoteGenerated = recyclerViewUploadDebitNoteGenerated;
    this.uploadDebitNoteGeneratedBackImage = uploadDebitNoteGeneratedBackImage;
  }

  @NonNull
  public static FragmentUploadDebitNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the inflated root to parent at once; false uses parent only for
    // layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUploadDebitNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_upload_debit_note through inflateInternal, and the explicit type argument
    // types the result as this class.
    return ViewDataBinding.<FragmentUploadDebitNoteBinding>inflateInternal(inflater, R.layout.fragment_upload_debit_note, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentUploadDebitNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUploadDebitNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root has no parent, so its XML layout parameters are not applied until the caller
    // attaches it.
    return ViewDataBinding.<FragmentUploadDebitNoteBinding>inflateInternal(inflater, R.layout.fragment_upload_debit_note, null, false, component);
  }

  public static FragmentUploadDebitNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadDebitNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a fragment_upload_debit_note tree that already exists, such as one
    // inflated elsewhere.
    return (FragmentUploadDebitNoteBinding)bind(component, view, R.layout.fragment_upload_debit_note);
  }
}
