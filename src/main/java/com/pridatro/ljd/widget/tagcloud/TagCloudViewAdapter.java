/*
 * Fills 100 views, each inflated from one layout with its text set to a random nickname.
 * getRandomNick picks a length and joins that many characters from getRandomSingleCharacter, which
 * decodes two random bytes as GBK. Popularity cycles by position, and theme colour changes are
 * ignored.
 */
package com.pridatro.ljd.widget.tagcloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatro.ljd.R;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class TagCloudViewAdapter extends TagsAdapter {
    private Context context;
    private TextView textView;
    private ImageView imageView;

    public TagCloudViewAdapter(Context context) {

    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        // The view is not attached to parent, so the caller must add the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tagcloudview_layout, parent, false);
        this.textView = (TextView) view.findViewById(R.id.tv1);
        this.imageView = (ImageView) view.findViewById(R.id.im1);
        this.textView.setText(getRandomNick());
        this.textView.setSelected(true);
        return view;
    }

    @Override
    public int getCount() {
        // The count is fixed and independent of any data, and getView ignores position.
        return 100;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getPopularity(int position) {
        // Gives levels 0 to 4 repeating; for example, position 7 gives 2.
        return position % 5;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor, float fraction) {
    }

    private String getRandomNick() {
        int NICK_MAX_LEN = 12;
        // nextInt(12) yields 0 to 11, so the nickname has 1 to 12 characters.
        int rd = new Random().nextInt(NICK_MAX_LEN) + 1;

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < rd; i++) {
            builder.append(getRandomSingleCharacter());
        }
        return builder.toString();
    }

    // Builds one random GBK-encoded Chinese character from a high and a low byte
    private String getRandomSingleCharacter() {
        String str = "";
        Random rd = new Random();
        // The high byte falls in 176 to 214 and the low byte in 161 to 253; byteValue keeps the
        // low eight bits, so 176 is stored as -80.
        int highPos = (176 + Math.abs(rd.nextInt(39)));
        int lowPos = (161 + Math.abs(rd.nextInt(93)));

        byte[] bts = new byte[2];
        bts[0] = (new Integer(highPos)).byteValue();
        bts[1] = (new Integer(lowPos)).byteValue();
        try {
            str = new String(bts, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }
}
