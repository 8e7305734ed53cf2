/*
 * Single-method contract that maps a child view to its position.
 */
package com.soltevel.ussd.utils;

import android.view.View;

@FunctionalInterface
public interface ItemViewPositionProvider {

    int getPosition(View child);
}
