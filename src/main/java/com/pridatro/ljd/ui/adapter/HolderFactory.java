/*
 * Creates a view holder by reflection. findHolderClass reads the holder type from the adapter's
 * generic superclass chain. create then calls the (View) constructor for top-level and static
 * nested classes, or the (enclosing adapter, View) constructor for inner ones, and turns every
 * reflective failure into null.
 */
package com.pridatro.ljd.ui.adapter;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds the view holder type an adapter subclass declares as a type argument of its base
 * adapter, e.g. {@code ChallengeAdapter extends BaseAdapter<Challenge, ChallengeViewHolder>}.
 * Inner (non-static) holder classes get the adapter as their enclosing instance.
 */
final class HolderFactory {

    private HolderFactory() {
    }

    /**
     * @return a new holder of the declared type, or null when it cannot be found or built (the
     * caller then uses its plain holder type)
     */
    static Object create(Object adapter, Class<?> baseAdapterClass, int holderArgIndex, View view) {
        Class<?> holderClass = findHolderClass(adapter.getClass(), baseAdapterClass, holderArgIndex);
        // Abstract classes, interfaces included, cannot be instantiated, so they fall back at
        // once.
        if (holderClass == null || Modifier.isAbstract(holderClass.getModifiers())) {
            return null;
        }
        try {
            Class<?> outer = holderClass.getEnclosingClass();
            boolean inner = outer != null && holderClass.isMemberClass()
                    && !Modifier.isStatic(holderClass.getModifiers());
            if (inner) {
                // An inner holder needs an instance of its enclosing class as the hidden first
                // constructor argument; when the adapter is not one, there is nothing to pass.
                if (!outer.isInstance(adapter)) {
                    return null;
                }
                Constructor<?> c = holderClass.getDeclaredConstructor(outer, View.class);
                // Lets private and package-private constructors be used.
                c.setAccessible(true);
                return c.newInstance(adapter, view);
            }
            Constructor<?> c = holderClass.getDeclaredConstructor(View.class);
            c.setAccessible(true);
            return c.newInstance(view);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Class<?> findHolderClass(Class<?> type, Class<?> baseAdapterClass, int index) {
        Class<?> c = type;
        // Walks upward from the concrete class. For MyAdapter extends ChallengeAdapter,
        // MyAdapter's plain superclass is skipped and index 1 of ChallengeAdapter's
        // BaseAdapter<Challenge, ChallengeViewHolder> gives ChallengeViewHolder.
        while (c != null && c != Object.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType
                    && ((ParameterizedType) sup).getRawType() == baseAdapterClass) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                // The nearest parameterization decides. An index past its arguments, or an
                // argument that is a type variable such as an intermediate class's own T, yields
                // null without searching further.
                if (index < args.length) {
                    Type arg = args[index];
                    if (arg instanceof Class) {
                        return (Class<?>) arg;
                    }
                    if (arg instanceof ParameterizedType
                            && ((ParameterizedType) arg).getRawType() instanceof Class) {
                        return (Class<?>) ((ParameterizedType) arg).getRawType();
                    }
                }
                return null;
            }
            c = c.getSuperclass();
        }
        return null;
    }
}
