/*
 * Lets subclasses save and restore their own view state through two abstract hooks. The fragment
 * keeps the last Bundle a subclass returned, and uses it as a fallback when the system gives back
 * no state.
 */
package com.mitalio.iConnect.core.base_config;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mitalio.iConnect.core.utilities.CommonUtility;

public abstract class BaseFragment extends Fragment {

    /**
     * Holds the Bundle returned by the most recent onSaveInstance call. It is read only when
     * onViewStateRestored receives null.
     */
    private Bundle savedState;

    public abstract Bundle onSaveInstance(Bundle bundle);

    public abstract void onViewRestore(Bundle bundle);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The subclass writes into outState and returns the Bundle to keep. Whatever it returns is
        // stored, even if that is not outState.
        savedState = onSaveInstance(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // State from the system comes first, then the stored Bundle. If neither exists,
        // onViewRestore is not called at all.
        Bundle state = savedInstanceState != null ? savedInstanceState : savedState;
        if (state != null) {
            onViewRestore(state);
        }
    }

    public void showProgressDialog(Context context) {
        CommonUtility.showProgressDialog(context);
    }

    public void dismissProgressDialog() {
        CommonUtility.dismissProgressDialog();
    }
}
