/* Stand-in for RongCloud IMKit 2.x's RongExtension, which no registry serves: the chat input bar,
 * built in code. It has a text field with a send button (sends a TextMessage through RongIM), an
 * emoji board from the modules' emoticon tabs, and a panel with one button per plugin of the
 * registered extension modules; a button calls the plugin's onClick. Plugins start activities
 * and ask for permissions through it, and the hosting fragment hands the answers back with
 * onActivityPluginResult and onRequestPermissionResult. Typing "@" in a group calls the
 * RongMentionManager listener. */
package io.rong.imkit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {

    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final EditText input;
    private final LinearLayout pluginPanel;
    private final LinearLayout emoticonPanel;
    private final Button emojiToggle;
    private final List<IExtensionModule> attachedModules = new ArrayList<>();
    private final SparseArray<IPluginModule> pendingResults = new SparseArray<>();
    private final SparseArray<IPluginModule> pendingPermissions = new SparseArray<>();

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        // This bar has no voice-input toggle, unlike the kit's bar, which can switch the text
        // field to a hold-to-talk button.
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        input.setMaxLines(4);
        bar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        emojiToggle = smallButton(context, "\u263A");
        bar.addView(emojiToggle);
        Button pluginToggle = smallButton(context, "+");
        bar.addView(pluginToggle);
        Button send = smallButton(context, "发送");
        bar.addView(send);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        emoticonPanel = new LinearLayout(context);
        emoticonPanel.setOrientation(VERTICAL);
        emoticonPanel.setVisibility(GONE);
        addView(emoticonPanel);

        HorizontalScrollView scroller = new HorizontalScrollView(context);
        pluginPanel = new LinearLayout(context);
        scroller.addView(pluginPanel);
        scroller.setVisibility(GONE);
        addView(scroller);

        send.setOnClickListener(v -> sendText());
        emojiToggle.setOnClickListener(v -> {
            emoticonPanel.setVisibility(emoticonPanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
            scroller.setVisibility(GONE);
        });
        pluginToggle.setOnClickListener(v -> {
            scroller.setVisibility(scroller.getVisibility() == VISIBLE ? GONE : VISIBLE);
            emoticonPanel.setVisibility(GONE);
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean typedAt = count == 1 && s.charAt(start) == '@';
                IMentionedInputListener listener = RongMentionManager.getInstance().getMentionedInputListener();
                if (typedAt && listener != null && (conversationType == Conversation.ConversationType.GROUP
                        || conversationType == Conversation.ConversationType.DISCUSSION)) {
                    listener.onMentionedInput(conversationType, targetId);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private static Button smallButton(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        return button;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Binds the bar to a conversation and (re)attaches the registered extension modules. */
    public void setConversation(Conversation.ConversationType type, String targetId) {
        onDestroy();
        this.conversationType = type;
        this.targetId = targetId;
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        for (IExtensionModule module : modules) {
            module.onAttachedToExtension(this);
            attachedModules.add(module);
        }
        pluginPanel.removeAllViews();
        emoticonPanel.removeAllViews();
        Context context = getContext();
        for (IExtensionModule module : modules) {
            List<IPluginModule> plugins = module.getPluginModules(type);
            if (plugins != null) {
                for (IPluginModule plugin : plugins) pluginPanel.addView(pluginButton(context, plugin));
            }
            List<IEmoticonTab> tabs = module.getEmoticonTabs();
            if (tabs != null) {
                for (IEmoticonTab tab : tabs) emoticonPanel.addView(tab.obtainTabPager(context));
            }
        }
        emojiToggle.setVisibility(emoticonPanel.getChildCount() > 0 ? VISIBLE : GONE);
    }

    private Button pluginButton(Context context, final IPluginModule plugin) {
        Button button = smallButton(context, plugin.obtainTitle(context));
        try {
            Drawable icon = plugin.obtainDrawable(context);
            if (icon != null) {
                int size = (int) (40 * context.getResources().getDisplayMetrics().density);
                icon.setBounds(0, 0, size, size);
                button.setCompoundDrawables(null, icon, null, null);
            }
        } catch (RuntimeException ignored) {
            // An icon that cannot be loaded leaves a text-only button.
        }
        button.setOnClickListener(v -> plugin.onClick(fragment, this));
        return button;
    }

    /** Detaches the extension modules; the hosting fragment calls this when its view goes. */
    public void onDestroy() {
        for (IExtensionModule module : attachedModules) module.onDetachedFromExtension();
        attachedModules.clear();
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || conversationType == null || targetId == null) return;
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, null);
        input.setText("");
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public EditText getInputEditText() {
        return input;
    }

    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule pluginModule) {
        // This stub does no range check and passes the caller's code straight to the fragment,
        // while the kit takes only codes below 256 and folds the plugin's position into the code
        // it starts the activity with.
        pendingResults.put(requestCode, pluginModule);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Hands an activity result to the plugin that asked for it. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = pendingResults.get(requestCode);
        pendingResults.remove(requestCode);
        if (plugin != null) plugin.onActivityResult(requestCode, resultCode, data);
    }

    public void requestPermissionForPluginResult(String[] permissions, int requestCode, IPluginModule pluginModule) {
        pendingPermissions.put(requestCode, pluginModule);
        fragment.requestPermissions(permissions, requestCode);
    }

    /** Hands a permission answer to the plugin that asked; false when no plugin took it. */
    public boolean onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        IPluginModule plugin = pendingPermissions.get(requestCode);
        pendingPermissions.remove(requestCode);
        return plugin instanceof IPluginRequestPermissionResultCallback
                && ((IPluginRequestPermissionResultCallback) plugin).onRequestPermissionResult(fragment, this, requestCode, permissions, grantResults);
    }

    public void showRequestPermissionFailedAlter(String content) {
        new AlertDialog.Builder(getContext()).setMessage(content).setPositiveButton(android.R.string.ok, null).show();
    }
}
