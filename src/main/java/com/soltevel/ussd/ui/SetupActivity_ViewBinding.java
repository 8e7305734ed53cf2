/*
 * Wires the setup screen's views into a SetupActivity and releases them later. The constructor
 * looks up five views by resource id and assigns each to its target field, failing if any view is
 * absent or of the wrong type. unbind nulls those fields and the stored target, and it may run
 * only once.
 */
package com.soltevel.ussd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltevel.ussd.R;

@UiThread
public class SetupActivity_ViewBinding implements Unbinder {
    private SetupActivity target;

    @UiThread
    public SetupActivity_ViewBinding(SetupActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when the view is missing or has a
        // different type.
        target.ivPermissionStatus = Utils.findRequiredViewAsType(source, R.id.permissions_status, "field 'ivPermissionStatus'", ImageView.class);
        target.ivAccessibilityStatus = Utils.findRequiredViewAsType(source, R.id.accessibility_status, "field 'ivAccessibilityStatus'", ImageView.class);
        target.tvPermissionDescription = Utils.findRequiredViewAsType(source, R.id.permissions_description, "field 'tvPermissionDescription'", TextView.class);
        target.tvAccessibilityDescription = Utils.findRequiredViewAsType(source, R.id.accessibility_description, "field 'tvAccessibilityDescription'", TextView.class);
        target.bNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'bNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means a second unbind finds null and throws instead of
        // touching the activity again.
        this.target = null;

        target.ivPermissionStatus = null;
        target.ivAccessibilityStatus = null;
        target.tvPermissionDescription = null;
        target.tvAccessibilityDescription = null;
        target.bNext = null;
    }
}
