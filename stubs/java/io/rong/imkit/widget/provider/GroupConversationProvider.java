/* Stand-in for RongCloud IMKit 2.x's GroupConversationProvider, which no registry serves: the
 * conversation-list row of a group chat; like the private row, titled from the group info cache. */
package io.rong.imkit.widget.provider;

import android.net.Uri;
import android.text.TextUtils;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Group;

@ConversationProviderTag(conversationType = "group", portraitPosition = 1)
public class GroupConversationProvider extends PrivateConversationProvider {

    @Override
    public String getTitle(String groupId) {
        Group group = RongUserInfoManager.getInstance().getGroupInfo(groupId);
        return group == null || TextUtils.isEmpty(group.getName()) ? null : group.getName();
    }

    @Override
    public Uri getPortraitUri(String groupId) {
        Group group = RongUserInfoManager.getInstance().getGroupInfo(groupId);
        return group == null ? null : group.getPortraitUri();
    }
}
