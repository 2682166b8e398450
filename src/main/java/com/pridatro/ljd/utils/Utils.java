/*
 * Static helpers for display and data conversion. They turn a score into a row of tiered icons
 * inside a layout, compute the great-circle distance between two coordinates and format it as
 * metres or kilometres, and parse bracketed list text. They also convert dp to pixels, round-trip
 * objects through Gson into maps, lists and JSON, and append a fixed image-processing suffix to a
 * URL. The methods share no state: getDistance passes its raw metre value to distanceChange, and
 * listStrToStr builds on strToList.
 */
package com.pridatro.ljd.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Utils {

    /**
     * Tier values, each a multiple of the next; drawGradeIconByScore uses the same numbers as
     * literals, so changing these constants does not change the icons drawn.
     */
    public static final int HG_SCORE = 80;
    public static final int TY_SCORE = 16;
    public static final int YL_SCORE = 4;
    public static final int XX_SCORE = 1;

    /**
     * Greedy breakdown from the largest tier down, e.g. score 101 gives one icon each for 80, 16,
     * 4 and 1. The parent is cleared first, so repeated calls replace the icons; each icon is
     * added at 24x24 pixels, and a negative score adds none.
     */
    public static View drawGradeIconByScore(Context context, int score, ViewGroup parent) {
        parent.removeAllViews();
        int hgCount = score / 80;
        for (int i = 0; i < hgCount; i++) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(R.mipmap.icon_hg);
            parent.addView(iv, 24, 24);
        }
        int scoreTemp = score % 80;
        int tyCount = scoreTemp / 16;
        for (int i = 0; i < tyCount; i++) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(R.mipmap.sunlight_icon);
            parent.addView(iv, 24, 24);
        }
        scoreTemp = scoreTemp % 16;
        int ylCount = scoreTemp / 4;
        for (int i = 0; i < ylCount; i++) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(R.mipmap.moon_icon);
            parent.addView(iv, 24, 24);
        }
        scoreTemp = scoreTemp % 4;
        int xxCount = scoreTemp / 1;
        for (int i = 0; i < xxCount; i++) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(R.mipmap.stars_icon);
            parent.addView(iv, 24, 24);
        }
        return parent;
    }

    /**
     * 距离转化
     */
    public static String distanceChange(double distance) {
        // Negative input becomes "0m". Below 1000 the value rounds to whole metres, so 999.6
        // prints as "1000m"; otherwise it is shown in kilometres with two decimals, e.g. 1500
        // gives "1.50km".
        if (distance < 0)
            return "0m";
        if (distance < 1000)
            return String.format("%.0f", distance) + "m";
        else
            return String.format("%.2f", distance / 1000) + "km";
    }

    /**
     * 通过经纬度计算距离
     */
    public static String getDistance(double lat1, double lng1, double lat2, double lng2) {
        // Haversine formula on degree inputs: s is the central angle in radians between the two
        // points.
        double radLat1 = getRadian(lat1);
        double radLat2 = getRadian(lat2);
        double a = radLat1 - radLat2;
        double b = getRadian(lng1) - getRadian(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
       //地球半径计算=6378.137km 距离单位m
        s = s * 6378.137 * 1000;
        // s is now in metres; the formatting and the metre/kilometre switch are left to
        // distanceChange.
        String result = distanceChange(s);
        return result;
    }

    private static final double EARTH_RADIUS = 6378.137;

    /**
     * Converts degrees to radians, e.g. 180 gives PI.
     */
    private static double getRadian(double degrees) {
        return degrees * Math.PI / 180.0;
    }

    public static ArrayList<String> strToList(String listStr) {
        ArrayList<String> list = new ArrayList<>();
        // Null, blank or one-character text yields an empty list rather than null.
        if (listStr == null || listStr.trim().equals("") || listStr.length() < 2) {
            return list;
        }
        // Drops the first and last characters whatever they are, expecting brackets, then removes
        // every double quote, e.g. ["a", "b"] becomes a, b.
        listStr = listStr.substring(1, listStr.length() - 1);
        listStr = listStr.replace("\"", "");
        String arrayFlag = listStr;
        // Splits on every comma, so an item that itself contains a comma is split apart; pieces
        // are trimmed and blank ones skipped.
        String[] arr = arrayFlag.split(",");
        for (String astr : arr) {
            if (!"".equals(astr.trim())) {
                list.add(astr.trim());
            }
        }
        return list;
    }

    /**
     * 判断集合中是否包含某一元素
     */
    public static <T> boolean listContainsElement(List<T> list, T t) {
        // Null or empty lists give false; equals is called on each element, so elements must be
        // non-null.
        if (list == null || list.size() == 0)
            return false;
        for (T tmp : list) {
            if (tmp.equals(t)) {
                return true;
            }
        }
        return false;
    }

    public static String listStrToStr(String listStr) {
        if (listStr == null) {
            return "";
        }
        List<String> list = strToList(listStr);
        List<String> list1 = new ArrayList<>();
        // Keeps at most the first three parsed items.
        int j = 0;
        for (String str : list) {
            if (j < 3) {
                list1.add(str);
                j++;
            } else {
                break;
            }

        }
        // List.toString gives "[x, y, z]"; stripping the brackets and replacing commas gives "x、
        // y、 z", with "..." added when more than three items were parsed. An empty list yields "".
        String gs = list1.toString();
        gs = gs.substring(1, gs.length() - 1);
        gs = gs.replaceAll("\"", "");
        gs = gs.trim().replace(',', '、');
        if (list.size() > 3) {
            gs = gs + "...";
        }
        return gs;
    }

    private void getColor() {

    }

    private void getBgColor() {

    }

    public static int dip2px(Context context, float dpValue) {
        // Scales by screen density and adds 0.5 so the cast rounds to nearest for positive values,
        // e.g. 10dp at density 2.75 gives 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Serializes to JSON, then reads it back as string-to-string pairs. Null input gives null.
     * Fields whose values are objects or arrays make parsing fail, which is logged and yields
     * null.
     */
    public static Map<String, String> toMap(Object object) {
        //使用gson解析
        if (object == null) {
            return null;
        }
        Map<String, String> map;
        try {
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(object);
            map = gson.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            map = null;
            Applog.e(e);
        }
        return map;
    }

    public static List<String> toList(String data) {
        //使用gson解析
        List<String> list;
        // Null or empty text returns null, not an empty list; malformed JSON is logged and also
        // yields null.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            Gson gson = new GsonBuilder().create();
            list = gson.fromJson(data, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            list = null;
            Applog.e(e);
        }
        return list;
    }


    public static String toJson(Object object) {
        // Uses Gson defaults, so null fields are omitted and a null argument produces "null".
        Gson gson = new GsonBuilder().create();
        return gson.toJson(object);

    }

    public static String url2watermark(String url) {
        // Appends a fixed processing suffix after "?" without checking the URL; a URL that already
        // has a query string ends up with a second "?".
        return url + "?watermark/2/text/5p2l55uR552j/font/5a6L5L2T/fontsize/1080/fill/I0Y1MzgxNQ==/dissolve/83/gravity/SouthEast/dx/10/dy/10|imageslim";
    }
}
