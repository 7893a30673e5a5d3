/*
 * Exposes the three id'd views of fragment_program_information: a back ImageView, a RecyclerView
 * and a title text view. They are fixed by the protected constructor. The static inflate methods
 * create a new tree, and the bind methods wrap an existing one. Every overload without a component
 * argument supplies DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload
 * that accepts a component.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

public abstract class FragmentProgramInformationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackProgramInfo;

  @NonNull
  public final RecyclerView programInfoList;

  @NonNull
  public final TextViewRegular titleProgramInfo;

  protected FragmentProgramInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackProgramInfo,
      RecyclerView programInfoList,
      TextViewRegular titleProgramInfo) {
    // The base constructor must run before the fields are set because Java demands super as the
    // first statement.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackProgramInfo = ivBackProgramInfo;
    this.programInfoList = programInfoList;
    this.titleProgramInfo = titleProgramInfo;
  }

  @NonNull
  public static FragmentProgramInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null; only when it is non-null and attachToParent is true does the root get
    // added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProgramInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Always uses the fragment_program_information layout id, so the result's views match the
    // three fields above.
    return ViewDataBinding.<FragmentProgramInformationBinding>inflateInternal(inflater, R.layout.fragment_program_information, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentProgramInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProgramInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is unattached and has no layout parameters from a parent, so the caller
    // must place it in a container.
    return ViewDataBinding.<FragmentProgramInformationBinding>inflateInternal(inflater, R.layout.fragment_program_information, null, false, component);
  }

  public static FragmentProgramInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProgramInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing fragment_program_information root; passing the root of a different
    // layout breaks the cast's expectation.
    return (FragmentProgramInformationBinding)bind(component, view, R.layout.fragment_program_information);
  }
}
