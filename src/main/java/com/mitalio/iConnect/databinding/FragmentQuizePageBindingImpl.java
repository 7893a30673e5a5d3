/*
 * Concrete binding for fragment_quize_page. The public constructor walks the view tree once
 * through mapBindings, using the static id-to-slot table, and the private constructor casts each
 * slot into the parent's fields. The layout has no variables or observable fields. invalidateAll
 * marks a dirty bit, requestRebind schedules a pass and executeBindings clears the bit, so the
 * cycle updates no views and only keeps hasPendingBindings accurate.
 */
package com.mitalio.iConnect.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitalio.iConnect.R;

public class FragmentQuizePageBindingImpl extends FragmentQuizePageBinding {

  /**
   * Null because the layout has no included layouts that need their own bindings.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is kept for the root, and the fourteen ids take slots 1 to 14.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.txtCoundownTimer, 1);
    sViewsWithIds.put(R.id.txtQuizeNo, 2);
    sViewsWithIds.put(R.id.txtQuizeQuest, 3);
    sViewsWithIds.put(R.id.rgQuize, 4);
    sViewsWithIds.put(R.id.rbQuizeOptOne, 5);
    sViewsWithIds.put(R.id.rbQuizeOptTwo, 6);
    sViewsWithIds.put(R.id.rbQuizeOptThree, 7);
    sViewsWithIds.put(R.id.rbQuizeOptFour, 8);
    sViewsWithIds.put(R.id.linQuizeAns, 9);
    sViewsWithIds.put(R.id.txtYourAns, 10);
    sViewsWithIds.put(R.id.txtYourAnsStaus, 11);
    sViewsWithIds.put(R.id.txtCorrectAns, 12);
    sViewsWithIds.put(R.id.txtCorrectAnsValue, 13);
    sViewsWithIds.put(R.id.btnQuizeSubmit, 14);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentQuizePageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 is the root slot plus the 14 ids. Adding an id with slot 15 without raising this count
    // would put it outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentQuizePageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 means no observable local fields. Each cast reads the slot from the table, so
    // R.id.btnQuizeSubmit stored as 14 makes bindings[14] the Button. A layout change that alters
    // a view's type makes its cast throw ClassCastException.
    super(bindingComponent, root, 0
        , (Button) bindings[14]
        , (LinearLayout) bindings[9]
        , (RadioButton) bindings[8]
        , (RadioButton) bindings[5]
        , (RadioButton) bindings[7]
        , (RadioButton) bindings[6]
        , (RadioGroup) bindings[4]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's plain tag is cleared, and setRootTag then stores this binding on root so
    // DataBindingUtil.getBinding(root) returns it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is assigned, so the first scheduled rebind sees a fully built object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0, the single flag in the mapping below. The field's all-ones initial
        // value has already been applied by the time the constructor reaches this call.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A non-zero value means a rebind was requested and executeBindings has not yet cleared it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, since the local field count is 0, so no change
    // notification ever forces a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flags under the same lock invalidateAll uses. There are no expressions to
      // evaluate, so the views keep what the layout set.
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
