/*
 * A stateless comparator shared through one instance, for sorting friend lists. compare first puts
 * index letter "#" last, then compares index letters as strings, then breaks ties with the
 * lower-cased spelling of the display names from CharacterParser. Null models, or models with no
 * letters, count as "#".
 */
package com.pridatro.ljd.im.server.pinyin;

import android.text.TextUtils;

import com.pridatro.ljd.model.UserModel;

import java.util.Comparator;

/**
 * Orders friends by their index letter (UserModel.getLetters, "A"-"Z" or "#") with "#" (and
 * missing letters) last, and within one letter by the spelling of their display name.
 */
public class PinyinComparator implements Comparator<UserModel> {

    private static final PinyinComparator INSTANCE = new PinyinComparator();

    public static PinyinComparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(UserModel o1, UserModel o2) {
        String l1 = letterOf(o1);
        String l2 = letterOf(o2);
        // "#" is checked before compareTo because '#' sorts before every letter in a plain string
        // comparison and would otherwise come first.
        boolean last1 = "#".equals(l1);
        boolean last2 = "#".equals(l2);
        if (last1 != last2) {
            return last1 ? 1 : -1;
        }
        int result = l1.compareTo(l2);
        if (result != 0) {
            return result;
        }
        // The spelling is lowercased so ASCII case does not change the order. A null or empty
        // display name spells as "#".
        return spellingOf(o1).compareTo(spellingOf(o2));
    }

    private static String letterOf(UserModel model) {
        String letters = model == null ? null : model.getLetters();
        return TextUtils.isEmpty(letters) ? "#" : letters;
    }

    private static String spellingOf(UserModel model) {
        String name = model == null ? null : model.getDisplayName();
        return CharacterParser.getInstance().getSpelling(name).toLowerCase();
    }
}
