/*
 * Shows a single image full screen in a popup centred on an anchor's window, closing it when the
 * image is tapped. The constructor only records the context and image and asks for the window to
 * be laid out over the status bar; the layout is inflated and attached on each showPopupWindow
 * call, which shows the popup if hidden and dismisses it if already showing. of builds and shows
 * one in a single call.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pridatro.ljd.R;
import com.pridatro.ljd.utils.Applog;

import java.lang.reflect.Field;

public class FullImagePopupWindow extends PopupWindow {
    private Context context;
    private int resource;
    private ImageView img;

    public static void of(Context context, int resource, View view) {
        new FullImagePopupWindow(context, resource).showPopupWindow(view);
    }

    public FullImagePopupWindow(final Context context, final int Resource) {
        this.context = context;
        this.resource = Resource;
        fitPopupWindowOverStatusBar(this, true);
    }

    /**
     * On Lollipop and later, writes needFullScreen into PopupWindow's private mLayoutInScreen
     * field through reflection; any failure, such as the field not existing, is printed and the
     * popup keeps its default layout.
     */
    public static void fitPopupWindowOverStatusBar(PopupWindow mPopupWindow, boolean needFullScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(needFullScreen);
                field.set(mPopupWindow, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showPopupWindow(View view) {
        View conentView = LayoutInflater.from(context).inflate(R.layout.fristlogin_pup, null);
        img = conentView.findViewById(R.id.backimg);
        img.setImageResource(resource);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowing()) {
                    return;
                } else {
                    dismiss();
                }
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.DialogStyle);
        setContentView(conentView);

        // Errors thrown by showAtLocation are logged rather than propagated to the caller.
        if (!isShowing()) {
            try {
                showAtLocation(view, Gravity.CENTER, 0, 0);
            } catch (Exception e) {
                Applog.e(e);
            }
        } else {
            dismiss();
        }
    }
}
