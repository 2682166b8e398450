/*
 * Orders objects by one named field read through ReflectionUtils, comparing either as ints or by
 * String.compareTo on the values' text.
 */
package com.pridatro.ljd.utils;

import java.util.Comparator;

public class ListComparator implements Comparator {

    private boolean isConvertInteger;
    private String comparedProperty;

    public ListComparator(boolean isConvertInteger, String comparedProperty) {
        this.isConvertInteger = isConvertInteger;
        this.comparedProperty = comparedProperty;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // If either object is null, the pair counts as equal (0); the same happens when reading or
        // parsing the field throws.
        if (obj1 != null && obj2 != null) {
            try {
                Object property1 = ReflectionUtils.getFieldValue(obj1, this.comparedProperty);
                Object property2 = ReflectionUtils.getFieldValue(obj2, this.comparedProperty);

                if (isConvertInteger) {
                    int _property1 = property1 instanceof Integer ? (int) property1 : Integer.parseInt(property1.toString());
                    int _property2 = property1 instanceof Integer ? (int) property2 : Integer.parseInt(property2.toString());
                    if (_property1 > _property2) {
                        return 1;
                    } else if (_property1 < _property2) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else {
                    // Text order compares character by character, so "10" sorts before "9";
                    // isConvertInteger gives numeric order instead.
                    return property1.toString().compareTo(property2.toString());
                }


            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        return 0;
    }
}
