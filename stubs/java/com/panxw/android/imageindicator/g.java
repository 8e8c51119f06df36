// Stand-in for android-image-indicator's item click listener, under the name the app calls
// (not served by any registry).
package com.panxw.android.imageindicator;

import android.view.View;

public interface g {
    void OnItemClick(View view, int position);
}
