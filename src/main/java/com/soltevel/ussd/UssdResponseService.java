/*
 * Joins the text pieces of every accessibility event it gets into one newline-separated string. It
 * passes that string to the app's shared executor, which decides which stored code receives it.
 */
package com.soltevel.ussd;

import android.accessibilityservice.AccessibilityService;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

/**
 * Reads the text of the phone app's USSD reply window and hands it to the executor.
 */
public class UssdResponseService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        String response = TextUtils.join("\n", event.getText());
        ((UssdApplication) getApplication()).getExecutor().setResponse(response);
    }

    @Override
    public void onInterrupt() {
    }
}
