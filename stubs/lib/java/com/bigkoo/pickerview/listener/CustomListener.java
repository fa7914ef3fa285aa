/*
 * Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview): handed the caller's
 * own picker layout once it is inflated, to bind its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
