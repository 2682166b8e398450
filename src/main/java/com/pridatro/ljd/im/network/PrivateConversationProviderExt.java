/*
 * Titles private conversations with the peer's cached remark when one exists, and falls back to
 * the inherited title otherwise. The remark is read from IMCache, where IMInfoProvider stores
 * UserExt entries keyed by user id.
 */
package com.pridatro.ljd.im.network;

import android.text.TextUtils;
import android.view.View;

import com.pridatro.ljd.im.cache.IMCache;
import com.pridatro.ljd.im.model.UserExt;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class PrivateConversationProviderExt extends PrivateConversationProvider {
    @Override
    public String getTitle(String userId) {
        Object object = IMCache.getInstance().get(userId);
        // instanceof is false for null, so an uncached user goes straight to the fallback. A null
        // or empty remark also falls back.
        if (object instanceof UserExt) {
            String remark = ((UserExt) object).getRemark();
            if (!TextUtils.isEmpty(remark)) {
                return remark;
            }
        }
        return super.getTitle(userId);
    }

    @Override
    public void bindView(View view, int i, UIConversation uiConversation) {
        super.bindView(view,i,uiConversation);
    }
}
