/* Stand-in for RongCloud CallKit 2.x's single-call screen (the target of the intent actions
 * io.rong.intent.action.voip.SINGLEAUDIO and SINGLEVIDEO), which no registry serves: calls are
 * not available, so it tells the user and closes. */
package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class SingleCallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows a toast and closes at once, instead of showing CallKit's call screen.
        Toast.makeText(this, "通话功能暂不可用", Toast.LENGTH_SHORT).show();
        finish();
    }
}
