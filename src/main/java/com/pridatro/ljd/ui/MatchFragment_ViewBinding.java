/*
 * Connects a MatchFragment's view fields to the views inside an inflated layout, and sends clicks
 * on four of those views to the fragment's onClick. The constructor finds each view by id in
 * source and casts it to the declared widget type. For each clickable view it keeps its own
 * reference so the listener can be removed later. unbind undoes all of this and may run only once
 * after construction; a second call throws IllegalStateException.
 */
package com.pridatro.ljd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

public class MatchFragment_ViewBinding implements Unbinder {
    private MatchFragment target;
    /**
     * These four views are held here as well as on the target because unbind nulls the target's
     * fields first and still needs the views to detach their listeners.
     */
    private View viewMatchTextGender;
    private View viewMatchText;
    private View viewMatchAudioGender;
    private View viewMatchAudio;

    @UiThread
    public MatchFragment_ViewBinding(final MatchFragment target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", QMUIWebView.class);
        target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
        target.userNumberLayout = Utils.findRequiredViewAsType(source, R.id.user_number_layout, "field 'userNumberLayout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.match_text_gender, "field 'matchTextGender' and method 'onClick'");
        target.matchTextGender = Utils.castView(view, R.id.match_text_gender, "field 'matchTextGender'", RelativeLayout.class);
        this.viewMatchTextGender = view;
        // The debouncing listener ignores clicks that follow one another before the main thread
        // resets it, so a fast double tap reaches onClick once. All four clickable views share the
        // fragment's single onClick, which receives the clicked view so the views can be told
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.match_text, "field 'matchText' and method 'onClick'");
        target.matchText = Utils.castView(view2, R.id.match_text, "field 'matchText'", LinearLayout.class);
        this.viewMatchText = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.matchAudioUserNumber = Utils.findRequiredViewAsType(source, R.id.match_audio_user_number, "field 'matchAudioUserNumber'", TextView.class);
        target.matchAudioUserNumberLayout = Utils.findRequiredViewAsType(source, R.id.match_audio_user_number_layout, "field 'matchAudioUserNumberLayout'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.match_audio_gender, "field 'matchAudioGender' and method 'onClick'");
        target.matchAudioGender = Utils.castView(view3, R.id.match_audio_gender, "field 'matchAudioGender'", RelativeLayout.class);
        this.viewMatchAudioGender = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.match_audio, "field 'matchAudio' and method 'onClick'");
        target.matchAudio = Utils.castView(view4, R.id.match_audio, "field 'matchAudio'", LinearLayout.class);
        this.viewMatchAudio = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and nulled before anything is cleared, so the null check
        // makes a repeated unbind throw instead of clearing twice.
        MatchFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webView = null;
        target.userNumber = null;
        target.userNumberLayout = null;
        target.matchTextGender = null;
        target.matchText = null;
        target.matchAudioUserNumber = null;
        target.matchAudioUserNumberLayout = null;
        target.matchAudioGender = null;
        target.matchAudio = null;
        // Each anonymous listener captures the fragment, so detaching the listeners stops these
        // views from keeping it reachable.
        this.viewMatchTextGender.setOnClickListener(null);
        this.viewMatchTextGender = null;
        this.viewMatchText.setOnClickListener(null);
        this.viewMatchText = null;
        this.viewMatchAudioGender.setOnClickListener(null);
        this.viewMatchAudioGender = null;
        this.viewMatchAudio.setOnClickListener(null);
        this.viewMatchAudio = null;
    }
}
