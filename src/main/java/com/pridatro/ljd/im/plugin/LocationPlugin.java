/*
 * Adds a location entry to the plugin panel. A click records the conversation and opens the
 * location picker under request code 5, and any returned data becomes a location message sent to
 * the recorded target.
 */
package com.pridatro.ljd.im.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.im.activity.NewLocationActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

public class LocationPlugin implements IPluginModule {

    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return LJApp.getContext().getResources().getDrawable(R.mipmap.icon_rm_postion);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Stored so onActivityResult can address the message after the picker returns.
        this.conversationType = extension.getConversationType();
        this.targetId = extension.getTargetId();
        Intent intent = new Intent(currentFragment.getActivity(), NewLocationActivity.class);
        extension.startActivityForPluginResult(intent, 5, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are not checked; a non-null intent is all this needs.
        if (data != null) {
            Message msg;
            // Missing latitude or longitude extras default to 0.0; the address and "locuri"
            // strings come from the picker activity.
            LocationMessage lm = LocationMessage.obtain(data.getDoubleExtra("latitude", 0.0D), data.getDoubleExtra("longitude", 0.0D), data.getStringExtra("address"), Uri.parse(data.getStringExtra("locuri")));
            msg = Message.obtain(targetId, conversationType, lm);
            RongIM.getInstance().sendLocationMessage(msg, null, null, null);
        }
    }

    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }
}
