/*
 * Shows a full-screen popup holding one image that steps through two pictures: the constructor
 * inflates the layout and shows the first resource, the first tap on the image swaps in the
 * second, and the next tap dismisses the popup. showPopupWindow toggles it, dropping it below the
 * anchor when hidden and dismissing it when shown.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pridatro.ljd.R;

public class FristLoginPopupWindow extends PopupWindow {
    private Context context;
    private ImageView img;
    /**
     * Counts taps: 0 while the first image shows, 1 after the swap to the second.
     */
    private int page=0;
    public FristLoginPopupWindow(final Context context, final int Resource, final int secondResource) {
        this.context=context;
        View view = LayoutInflater.from(context).inflate(R.layout.fristlogin_pup, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setAnimationStyle(R.style.DialogStyle);
        img = view.findViewById(R.id.backimg);
        img.setImageResource(Resource);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(page==0){
                    img.setImageResource(secondResource);
                    page++;
                }else if(page==1){
                    dismiss();
                }
            }
        });
    }

    public void showPopupWindow(View view) {

        if (!isShowing()) {
              showAsDropDown(view);
        } else {
         dismiss();
        }
    }

}
