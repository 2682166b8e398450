/*
 * Customizes the chat input extension: it registers the short-video message type, rebuilds the
 * plugin panel for each conversation, and supplies one emoji tab that writes into the input field.
 * onAttachedToExtension must run before getPluginModules, because that method reads the target id
 * from the stored extension. Detaching clears only the edit text, so emoji taps after detach do
 * nothing while the extension reference stays.
 */
package com.pridatro.ljd.im.plugin;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

import io.rong.callkit.AudioPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.EmojiTab;
import io.rong.imkit.emoticon.IEmojiItemClickListener;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imkit.widget.provider.SightMessageItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.message.SightMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 覆写 扩展功能, 融云IM聊天输入框及下方扩展功能模块
 */
public class LJRecognizeExtensionModule extends DefaultExtensionModule {

    private static LJRecognizeExtensionModule singleInstance = null;

    private RongExtension extension;
    private EditText mEditText;


    private LJRecognizeExtensionModule() {

    }

    /**
     * Created lazily; the second null check inside the class lock stops two threads that both
     * passed the first check from building two instances.
     */
    public static LJRecognizeExtensionModule getInstence() {
        if (singleInstance == null) {

            synchronized (LJRecognizeExtensionModule.class) {
                if (singleInstance == null) {
                    singleInstance = new LJRecognizeExtensionModule();

                }
            }
        }
        return singleInstance;
    }


    @Override
    public void onInit(final String appKey) {
        // Registers SightMessage and its item provider after the default setup, so short-video
        // messages can be parsed and shown.
        super.onInit(appKey);
        RongIM.registerMessageType(
                SightMessage.class);
        RongIM.registerMessageTemplate(
                new SightMessageItemProvider());
    }

    @Override
    public void onAttachedToExtension(final RongExtension extension) {
        super.onAttachedToExtension(extension);
        this.extension = extension;
        mEditText = extension.getInputEditText();
    }

    @Override
    public void onDetachedFromExtension() {
        super.onDetachedFromExtension();
        mEditText = null;
    }

    @Override
    public List<IPluginModule> getPluginModules(final Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);

/** 修改图片选择插件**/
        ListIterator<IPluginModule> iterator = pluginModules.listIterator();
        // Removes the file plugin in every conversation, the call-kit video and audio plugins
        // outside private chats, and the stock image plugin, which the local ImagePlugin added
        // below replaces.
        while (iterator.hasNext()) {
            IPluginModule module = iterator.next();
            if (module instanceof FilePlugin) {
                iterator.remove();
            }
            if (!conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                if (module instanceof io.rong.callkit.VideoPlugin) {
                    iterator.remove();
                } else if (module instanceof AudioPlugin) {
                    iterator.remove();
                }
            }
            if (module instanceof io.rong.imkit.plugin.ImagePlugin) {
                iterator.remove();
            }
        }
        pluginModules.add(new ImagePlugin());

/** 修改聊天模块按照需求修改 **/
        String targetId = extension.getTargetId();
        // Targets ending in "-d" get the C2C call plugins whatever the conversation type; for
        // example "123-d" gains them and "123" does not.
        if (targetId.endsWith("-d")) {
            pluginModules.add(new C2CVideoPlugin(extension));
            pluginModules.add(new C2CAudioPlugin(extension));
        }
        //自定义视频录制
        pluginModules.add(new VideoPlugin());
        //增加位置插件
        pluginModules.add(new LocationPlugin());
        SignInPlugin signInPlugin = new SignInPlugin();
        // Sign-in appears only in group chats without the "-d" suffix, so a group "123" shows it
        // while "123-d" shows the call plugins instead.
        if (conversationType.equals(Conversation.ConversationType.GROUP) && !extension.getTargetId().endsWith("-d")) {
            pluginModules.add(signInPlugin);
        }


        return pluginModules;
    }

    /**
     * 获得表情页面List
     *
     * @return 要展示的表情页面
     */
    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        List<IEmoticonTab> tabs = new ArrayList<>();

        EmojiTab emojiTab = new EmojiTab();
        emojiTab.setOnItemClickListener(new IEmojiItemClickListener() {
            @Override
            public void onEmojiClick(String text) {
                // The field is null after detach, so taps are dropped then.
                if (mEditText == null) {
                    return;
                }

                int index = mEditText.getSelectionStart();
                Editable editable = mEditText.getText();
                // Inserts at the selection start; when a range is selected, the text goes in
                // before it instead of replacing it.
                editable.insert(index, text);
            }

            @Override
            public void onDeleteClick() {
                // Sends a key-down delete so the field removes text as a hardware backspace would.
                mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });

        tabs.add(emojiTab);
        return tabs;
    }
}
