/* Stand-in for the video recorder screen of Tencent's LiteAV demo
   (com.tencent.liteav.demo.videorecord.TCVideoRecordActivity), which is not part of any served
   artifact. Recording is NOT rebuilt: the activity tells the user that video recording is not
   available and finishes at once with RESULT_CANCELED (no EXTRA_OUTPUT), which the caller treats
   as "nothing recorded". The record_config_* extras are ignored. Declare it in the app manifest. */
package com.tencent.liteav.demo.videorecord;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class TCVideoRecordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(getApplicationContext(), "视频录制功能暂不可用", Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
