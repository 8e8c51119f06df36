/*
 * Caches the views of one profile row, including two check boxes and an action button;
 * implementing TypeViewHolder lets it pass where that type is expected, and every field starts
 * null until assigned.
 */
package net.torletor.news.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.base.adapter.TypeViewHolder;
import net.torletor.news.widget.RoundImageView;

final class ProfileHolder implements TypeViewHolder{
    ImageView icon;
    TextView title;
    TextView subtitle;
    RoundImageView avatar;
    TextView nickname;
    TextView createTime;
    TextView field;
    CheckBox followCheck;
    Button actionButton;
    CheckBox selectBox;
}
