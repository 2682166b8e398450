/* Stand-in for Android-PickerView 4.1.x's OnOptionsSelectListener, which no registry serves. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
