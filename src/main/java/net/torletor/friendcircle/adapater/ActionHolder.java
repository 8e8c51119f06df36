/*
 * Holds references to one row's image view, main and secondary text views and button.
 */
package net.torletor.friendcircle.adapater;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ActionHolder {
    ImageView image;
    TextView text, subText;
    Button button;
}
