/*
 * Activity that adds nothing to DefaultActivity, so it inherits its light status bar.
 */
package com.pridatro.ljd.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class GameActivity extends DefaultActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
