// Stand-in for Android-PickerView (com.bigkoo.pickerview), which the app uses in an old build that no
// registry serves; written for this project: what TimePickerView and OptionsPickerView share, a wheel
// and a dialog body of Cancel and OK over the wheels.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

final class PickerDialogs {
    private PickerDialogs() {
    }

    static NumberPicker wheel(Context context, int min, int max) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        return wheel;
    }

    static LinearLayout.LayoutParams column() {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    }

    /** Cancel closes the dialog; OK runs onConfirm, then closes it. */
    static View withButtons(final Dialog dialog, View wheels, final Runnable onConfirm) {
        Context context = dialog.getContext();
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm.run();
                dialog.dismiss();
            }
        });
        bar.addView(cancel, column());
        bar.addView(ok, column());
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.addView(bar);
        body.addView(wheels);
        return body;
    }
}
