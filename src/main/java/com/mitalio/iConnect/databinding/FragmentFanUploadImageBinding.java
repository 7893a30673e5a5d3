/*
 * Holds typed references to the five views of the fan upload-image layout and provides static
 * inflate and bind entry points for it. A subclass locates the views and passes them to the
 * protected constructor, which stores each one in a final field. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and forward to the overloads that take
 * one, which call into ViewDataBinding with R.layout.fragment_fan_upload_image.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

public abstract class FragmentFanUploadImageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUploadPic;

  @NonNull
  public final ImageView ivBackFanUpload;

  @NonNull
  public final ImageView ivUploadPic;

  @NonNull
  public final TextViewRegular titleFanUploadTitle;

  @NonNull
  public final Toolbar toolbarFanUpload;

  /**
   * The two ImageView parameters share a type, so their order alone decides which view becomes
   * ivBackFanUpload and which becomes ivUploadPic.
   */
  protected FragmentFanUploadImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnUploadPic, ImageView ivBackFanUpload, ImageView ivUploadPic,
      TextViewRegular titleFanUploadTitle, Toolbar toolbarFanUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUploadPic = btnUploadPic;
    this.ivBackFanUpload = ivBackFanUpload;
    this.ivUploadPic = ivUploadPic;
    this.titleFanUploadTitle = titleFanUploadTitle;
    this.toolbarFanUpload = toolbarFanUpload;
  }

  @NonNull
  public static FragmentFanUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFanUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentFanUploadImageBinding>inflateInternal(inflater, R.layout.fragment_fan_upload_image, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFanUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root has no parent, so the caller must add it to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFanUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFanUploadImageBinding>inflateInternal(inflater, R.layout.fragment_fan_upload_image, null, false, component);
  }

  public static FragmentFanUploadImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFanUploadImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library built this layout's binding for the given view.
    return (FragmentFanUploadImageBinding)bind(component, view, R.layout.fragment_fan_upload_image);
  }
}
