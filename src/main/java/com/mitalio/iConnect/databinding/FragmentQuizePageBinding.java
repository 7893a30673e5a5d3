/*
 * Holds typed references to the fourteen id'd views of fragment_quize_page. These are a RadioGroup
 * and four RadioButton options, text views for the question, its number, a countdown and the
 * answer results, a LinearLayout and a submit button. FragmentQuizePageBindingImpl builds them
 * from its mapped view array and passes them to the protected constructor. The static inflate and
 * bind methods choose between building a new tree and wrapping an existing one, and both route
 * through the default binding component unless one is given.
 */
package com.mitalio.iConnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitalio.iConnect.R;

public abstract class FragmentQuizePageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnQuizeSubmit;

  @NonNull
  public final LinearLayout linQuizeAns;

  /**
   * The option fields are declared in the order Four, One, Three, Two, which sorts their names
   * alphabetically, and the constructor parameters use the same order. Code passing views
   * positionally must match by name, not by option number.
   */
  @NonNull
  public final RadioButton rbQuizeOptFour;

  @NonNull
  public final RadioButton rbQuizeOptOne;

  @NonNull
  public final RadioButton rbQuizeOptThree;

  @NonNull
  public final RadioButton rbQuizeOptTwo;

  @NonNull
  public final RadioGroup rgQuize;

  /**
   * The txtCorrectAns/txtYourAns pairs are plain TextView fields, so any TextView subclass in the
   * layout is accepted here.
   */
  @NonNull
  public final TextView txtCorrectAns;

  @NonNull
  public final TextView txtCorrectAnsValue;

  @NonNull
  public final TextView txtCoundownTimer;

  @NonNull
  public final TextView txtQuizeNo;

  @NonNull
  public final TextView txtQuizeQuest;

  @NonNull
  public final TextView txtYourAns;

  @NonNull
  public final TextView txtYourAnsStaus;

  /**
   * The three base arguments come first, then the fourteen views in field declaration order.
   * FragmentQuizePageBindingImpl relies on this order when it passes its casts.
   */
  protected FragmentQuizePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnQuizeSubmit,
      LinearLayout linQuizeAns,
      RadioButton rbQuizeOptFour,
      RadioButton rbQuizeOptOne,
      RadioButton rbQuizeOptThree,
      RadioButton rbQuizeOptTwo,
      RadioGroup rgQuize,
      TextView txtCorrectAns,
      TextView txtCorrectAnsValue,
      TextView txtCoundownTimer,
      TextView txtQuizeNo,
      TextView txtQuizeQuest,
      TextView txtYourAns,
      TextView txtYourAnsStaus) {
    // ViewDataBinding must be constructed before the views are stored, as Java requires of super
    // calls.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuizeSubmit = btnQuizeSubmit;
    this.linQuizeAns = linQuizeAns;
    this.rbQuizeOptFour = rbQuizeOptFour;
    this.rbQuizeOptOne = rbQuizeOptOne;
    this.rbQuizeOptThree = rbQuizeOptThree;
    this.rbQuizeOptTwo = rbQuizeOptTwo;
    this.rgQuize = rgQuize;
    this.txtCorrectAns = txtCorrectAns;
    this.txtCorrectAnsValue = txtCorrectAnsValue;
    this.txtCoundownTimer = txtCoundownTimer;
    this.txtQuizeNo = txtQuizeNo;
    this.txtQuizeQuest = txtQuizeQuest;
    this.txtYourAns = txtYourAns;
    this.txtYourAnsStaus = txtYourAnsStaus;
  }

  @NonNull
  public static FragmentQuizePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component. With attachToParent true the inflated root is immediately a
    // child of parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuizePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates fragment_quize_page and returns the matching binding, typed here by
    // the explicit type argument.
    return ViewDataBinding.<FragmentQuizePageBinding>inflateInternal(inflater, R.layout.fragment_quize_page, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentQuizePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuizePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must add the returned root to a parent itself, because it is inflated with no
    // parent.
    return ViewDataBinding.<FragmentQuizePageBinding>inflateInternal(inflater, R.layout.fragment_quize_page, null, false, component);
  }

  public static FragmentQuizePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuizePageBinding bind(@NonNull View view, @Nullable Object component) {
    // Intended for a view that is already the root of fragment_quize_page, for example one
    // inflated without data binding.
    return (FragmentQuizePageBinding)bind(component, view, R.layout.fragment_quize_page);
  }
}
