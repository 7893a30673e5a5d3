/*
 * Concrete binding for the secondary scheme report layout. Its constructor asks mapBindings to
 * walk the root once and fill a 23-slot array, with slot 0 as the root and slots 1 to 22 from the
 * sViewsWithIds table. It casts each slot into the superclass's 22 fields, tags the root with this
 * binding and requests a rebind. The layout has no variables or observed fields. The only state is
 * the dirty flag, set by invalidateAll and cleared by executeBindings, both under the instance
 * lock.
 */
package com.mitalio.iConnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitalio.iConnect.R;

public class ActivitySecondarySchemeReportBindingImpl extends ActivitySecondarySchemeReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table keys ids as written in the layout, so underscored ids feed camel-case fields.
        // For example, auto_complete_edit_text gets slot 4, which feeds autoCompleteEditText, and
        // tvNO_of_Coupon gets slot 20, which feeds tvNOOfCoupon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivbackSecondaryScheme, 1);
        sViewsWithIds.put(R.id.titleSchemeFlyer, 2);
        sViewsWithIds.put(R.id.relsearch, 3);
        sViewsWithIds.put(R.id.auto_complete_edit_text, 4);
        sViewsWithIds.put(R.id.linDealerInfo, 5);
        sViewsWithIds.put(R.id.txtRetailerId, 6);
        sViewsWithIds.put(R.id.txtSecOwnerName, 7);
        sViewsWithIds.put(R.id.txtSecPhoneNo, 8);
        sViewsWithIds.put(R.id.lininputReport, 9);
        sViewsWithIds.put(R.id.tvSecInvoice, 10);
        sViewsWithIds.put(R.id.etSecInvoice, 11);
        sViewsWithIds.put(R.id.tvSecInvoiceValue, 12);
        sViewsWithIds.put(R.id.etSecInvoiceValue, 13);
        sViewsWithIds.put(R.id.tvSecondarySchemeDate, 14);
        sViewsWithIds.put(R.id.etSecondarySchemeDate, 15);
        sViewsWithIds.put(R.id.tvSecFanValue, 16);
        sViewsWithIds.put(R.id.etSecFanValue, 17);
        sViewsWithIds.put(R.id.tvSecLightValue, 18);
        sViewsWithIds.put(R.id.etSecLightValue, 19);
        sViewsWithIds.put(R.id.tvNO_of_Coupon, 20);
        sViewsWithIds.put(R.id.btnSecSchemeSub, 21);
        sViewsWithIds.put(R.id.bottomNavigation, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySecondarySchemeReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 23 is the root slot plus 22 mapped ids. This count and the highest slot (22) must
        // move together if a view is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySecondarySchemeReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's name-sorted parameters, not slot numbers. For example,
        // etSecInvoice comes from bindings[11] but is the fifth view argument, after bindings[4],
        // [22], [21] and [17].
        super(bindingComponent, root, 0
            , (com.toptoche.searchablespinnerlibrary.SearchableSpinner) bindings[4]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[22]
            , (android.widget.Button) bindings[21]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.mitalio.iConnect.custom_text_view.TextViewRegular) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (com.mitalio.iConnect.custom_text_view.TextViewRegular) bindings[16]
            , (com.mitalio.iConnect.custom_text_view.TextViewRegular) bindings[10]
            , (com.mitalio.iConnect.custom_text_view.TextViewRegular) bindings[12]
            , (com.mitalio.iConnect.custom_text_view.TextViewRegular) bindings[18]
            , (com.mitalio.iConnect.custom_text_view.TextViewRegular) bindings[14]
            , (com.mitalio.iConnect.custom_text_view.TextViewRegular) bindings[6]
            , (com.mitalio.iConnect.custom_text_view.TextViewRegular) bindings[7]
            , (com.mitalio.iConnect.custom_text_view.TextViewRegular) bindings[8]
            );
        // Slot 0 is the layout root, which mapBindings always fills, and is held as a
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root so looking up the binding from the root
        // returns it. invalidateAll then sets the flag and requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only flag value used, since the layout has nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so the
            // check sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing anything, and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag. No view is written during binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
