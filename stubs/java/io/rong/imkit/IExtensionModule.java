/* Stand-in for RongCloud IMKit 2.x's IExtensionModule, which no registry serves: a module that
 * contributes plugin buttons and emoticon tabs to the chat input (RongExtension). */
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * Lacks the kit's connect, disconnect and received-message callbacks.
 */
public interface IExtensionModule {
    void onInit(String appKey);

    void onAttachedToExtension(RongExtension extension);

    void onDetachedFromExtension();

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);

    List<IEmoticonTab> getEmoticonTabs();
}
