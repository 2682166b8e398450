/* Stand-in for Android-PickerView 4.1.x's OptionsPickerView, which no registry serves: up to three
 * option wheels, either linked (setPicker: the second and third lists depend on the wheels before
 * them) or independent (setNPicker). Changes go to optionsSelectChangeListener; confirm reports the
 * three indexes to optionsSelectListener. Items are shown with toString(). */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selected = new int[3];
    private boolean linked;
    private List<T> options1;
    private List<List<T>> linked2;
    private List<List<List<T>>> linked3;
    private List<T> options2;
    private List<T> options3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews();
        for (int i = 0; i < 3; i++) {
            final int index = i;
            wheels[i] = addWheel();
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected[index] = newVal;
                refresh();
                if (mPickerOptions.optionsSelectChangeListener != null) {
                    mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
                }
            });
        }
        refresh();
    }

    /** Linked lists: options2.get(i) belongs to options1 item i, options3.get(i).get(j) to its item j. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked = true;
        options1 = options1Items;
        linked2 = options2Items;
        linked3 = options3Items;
        refresh();
    }

    /** Independent lists; null leaves that wheel out. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        refresh();
    }

    /**
     * Unlike the library, this stub applies these indexes at once through refresh(). The library
     * keeps them and applies them again when setPicker or setNPicker is called later. So when this
     * is called before the lists are set, every index is clamped to 0 and the selection is lost.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh();
    }

    private void refresh() {
        List<?> l1 = options1;
        List<?> l2 = options2;
        List<?> l3 = options3;
        selected[0] = clampIndex(selected[0], l1);
        if (linked) {
            l2 = linked2 != null && selected[0] < linked2.size() ? linked2.get(selected[0]) : null;
        }
        selected[1] = clampIndex(selected[1], l2);
        if (linked) {
            List<List<T>> forFirst = linked3 != null && selected[0] < linked3.size() ? linked3.get(selected[0]) : null;
            l3 = forFirst != null && selected[1] < forFirst.size() ? forFirst.get(selected[1]) : null;
        }
        selected[2] = clampIndex(selected[2], l3);
        List<?>[] lists = {l1, l2, l3};
        for (int i = 0; i < 3; i++) {
            List<?> list = lists[i];
            String[] labels = new String[list == null ? 0 : list.size()];
            for (int k = 0; k < labels.length; k++) {
                labels[k] = String.valueOf(list.get(k));
            }
            fill(wheels[i], labels, selected[i]);
        }
    }

    private static int clampIndex(int index, List<?> list) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(index, list.size() - 1));
    }

    @Override
    protected void onSubmit() {
        if (mPickerOptions.optionsSelectListener != null) {
            // The library passes the clicked confirm view as the last argument, but this stub
            // always passes null.
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], null);
        }
        dismiss();
    }
}
