/*
 * Builds the binding for the reward coupon history layout: mapBindings gathers the root
 * LinearLayout and six id-tagged views into a seven-slot array, and the constructor hands six of
 * them to the parent's public fields and tags the root with this binding. The layout has no
 * variables and no observed fields, so the only state is mDirtyFlags. invalidateAll sets it to one
 * bit and executeBindings clears it, and a rebind pass updates no views.
 */
package com.mitalio.iConnect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.custom_text_view.TextViewBold;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;

public class FragmentRewardCouponHistoryBindingImpl extends FragmentRewardCouponHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills; slot 0 is kept for the
        // root, so the numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spRewardHistory, 1);
        sViewsWithIds.put(R.id.linRedeemGiftAvailable, 2);
        sViewsWithIds.put(R.id.tvTotalValueAvailable, 3);
        sViewsWithIds.put(R.id.tvTotalValueAvailableTitle, 4);
        sViewsWithIds.put(R.id.linCurl, 5);
        sViewsWithIds.put(R.id.rewardHistoryList, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentRewardCouponHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the highest slot index, 6, plus one, and it must stay one more than the
        // largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRewardCouponHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so
        // bindings[5], the linCurl view, comes first. The 0 is the number of observed fields,
        // which is why onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[6]
            , (Spinner) bindings[1]
            , (TextViewBold) bindings[3]
            , (TextViewRegular) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
