/* Stand-in for RongCloud IMKit 2.x's PictureSelectorActivity, which no registry serves. The kit's
 * own picture browser is not reproduced: the screen tells the user and returns RESULT_CANCELED. */
package io.rong.imkit.plugin.image;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class PictureSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "图片选择不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
