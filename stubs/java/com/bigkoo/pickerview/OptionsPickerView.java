// Stand-in for Android-PickerView (com.bigkoo.pickerview), which the app uses in an old build that no
// registry serves; written for this project from the app's calls, by the library's names. The
// options picker: a dialog with one wheel of items, or two where the second lists the sub-items of
// the first wheel's choice. An item shows its getPickerViewText() if it has one, else its text.
// setPicker sets the items, setCyclic the wrapping, setSelectOptions the first selection and
// setOnoptionsSelectListener (the library's own spelling) the listener that OK calls; show() shows it.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView {
    /** The listener, given the index chosen in each column (0 for a column not shown). */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final Dialog dialog;
    private final NumberPicker first;
    private final NumberPicker second;
    private List<?> items;
    private List<? extends List<?>> subItems;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        first = PickerDialogs.wheel(context, 0, 0);
        second = PickerDialogs.wheel(context, 0, 0);
        second.setVisibility(View.GONE);
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (subItems != null) {
                    show(second, subItems.get(newVal));
                }
            }
        });
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(first, PickerDialogs.column());
        wheels.addView(second, PickerDialogs.column());
        dialog.setContentView(PickerDialogs.withButtons(dialog, wheels, new Runnable() {
            @Override
            public void run() {
                if (listener != null && items != null && !items.isEmpty()) {
                    listener.onOptionsSelect(first.getValue(), subItems == null ? 0 : second.getValue(), 0);
                }
            }
        }));
    }

    /** One wheel of these items. */
    public void setPicker(List<?> options) {
        items = options;
        subItems = null;
        show(first, options);
        second.setVisibility(View.GONE);
    }

    /** Two wheels: the second lists options2.get(i) for the first wheel's item i. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2, boolean linkage) {
        items = options1;
        subItems = options2;
        show(first, options1);
        show(second, options1.isEmpty() ? null : options2.get(0));
        second.setVisibility(View.VISIBLE);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        first.setWrapSelectorWheel(cyclic1);
        second.setWrapSelectorWheel(cyclic2);
    }

    /** The first wheel's selection, kept within its items. */
    public void setSelectOptions(int option1) {
        first.setValue(Math.min(option1, first.getMaxValue()));
        if (subItems != null) {
            show(second, subItems.get(first.getValue()));
        }
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1);
        second.setValue(Math.min(option2, second.getMaxValue()));
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    private static void show(NumberPicker wheel, List<?> options) {
        int count = options == null ? 0 : options.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = text(options.get(i));
        }
        // The shown texts must never be fewer than the wheel's values, so they are cleared first.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }

    private static String text(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (NoSuchMethodException e) {
            return String.valueOf(item);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
