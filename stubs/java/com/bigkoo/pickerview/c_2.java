// Stand-in for Android-PickerView (com.bigkoo.pickerview), which the app uses in an old build that no
// registry serves; written for this project from the app's calls, names as called: TimePickerView's
// listener, given the date the user confirmed.
package com.bigkoo.pickerview;

import java.util.Date;

public interface c_2 {
    void a(Date date);
}
