/*
 * Holds a member cell's avatar, name and remove button so recycled cells skip findViewById.
 */
package net.torletor.friendcircle.activity;

import android.widget.ImageButton;
import android.widget.TextView;

import net.torletor.base.widget.CircleImageView;

class MemberViewHolder {
	CircleImageView avatar;
	TextView nameText;
	ImageButton removeButton;
}
