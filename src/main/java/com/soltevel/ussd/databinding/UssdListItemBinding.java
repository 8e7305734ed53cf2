/*
 * Binds one Ussd to a list row made of a container and two text views, tracking pending changes in
 * a dirty-flag word guarded by the instance lock. setUssd or invalidateAll sets a flag and
 * requests a rebind. executeBindings later takes and clears the flags, then writes the code and
 * the response into the text views. When the response is null, a default string is shown instead.
 */
package com.soltevel.ussd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.soltevel.ussd.R;
import com.soltevel.ussd.domain.Ussd;

public class UssdListItemBinding extends ViewDataBinding {

    private final ConstraintLayout containerLayout;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvResponse;
    /**
     * Bit 1 means the Ussd changed and bit 2 means a full refresh; the constructor's invalidateAll
     * replaces the initial -1 with 2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private Ussd mUssd;

    public UssdListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views are mapped: index 0 is the root container, and indexes 1 and 2 are the code
        // and response text views.
        final Object[] bindings =
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.tvCode = (TextView) bindings[1];
        this.tvCode.setTag(null);
        this.tvResponse = (TextView) bindings[2];
        this.tvResponse.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending bit 1, but bit 2 alone still passes the
            // mask 3 in executeBindings, so both texts are rewritten.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is routed to setUssd; any other id leaves the binding unchanged and
        // returns false.
        if (1 == variableId) {
            setUssd((Ussd) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUssd(@Nullable Ussd ussd) {
        this.mUssd = ussd;
        synchronized (this) {
            // OR-ing keeps a pending full refresh (bit 2) while adding bit 1.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a setUssd that arrives during binding
        // sets a fresh bit and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ussdResponse = null;
        String ussdCode = null;
        String responseText = null;
        Ussd ussd = mUssd;
        boolean isResponseNull = false;

        // Mask 3 matches bit 1 or bit 2; for example, after invalidateAll the flags are 2, and 2 &
        // 3 = 2, so the texts are refreshed.
        if ((dirtyFlags & 3) != 0) {
            if (ussd != null) {
                // read ussd.response
                ussdResponse = ussd.getResponse();
                // read ussd.code
                ussdCode = ussd.getCode();
            }

            // A null Ussd leaves ussdResponse null too, so it is treated as a missing response and
            // tvCode receives null.
            isResponseNull = ussdResponse == null;

            if ((dirtyFlags & 3) != 0) {
                if (isResponseNull) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
        }

        if ((dirtyFlags & 3) != 0) {
            // A null response shows the default_ussd_response string resource rather than an empty
            // view.
            if (isResponseNull) {
                // read tvResponse.getResources().getString(R.string.default_ussd_response)
                responseText = tvResponse.getResources().getString(R.string.default_ussd_response);
            } else {
                responseText = ussdResponse;
            }
        }

        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvCode, ussdCode);
            TextViewBindingAdapter.setText(this.tvResponse, responseText);
        }
    }

    @NonNull
    public static UssdListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as inflated from the ussd_list_item layout is accepted; any other
        // tag, including null, throws.
        if (!"layout/ussd_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UssdListItemBinding(bindingComponent, view);
    }
}
