// Stand-in for Android-PickerView (com.bigkoo.pickerview), which the app uses in an old build that no
// registry serves; written for this project from the app's calls, names as called: the options
// picker a_2's listener, given the index chosen in each column (0 for a column not shown).
package com.bigkoo.pickerview;

public interface b_2 {
    void a(int options1, int options2, int options3);
}
