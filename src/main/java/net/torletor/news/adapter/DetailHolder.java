/*
 * Caches the nine child views of one detail row, found once in the constructor so later binding
 * code reads fields instead of searching the view tree again.
 */
package net.torletor.news.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.news.widget.RoundImageView;

final class DetailHolder {
    ImageView icon;
    TextView title;
    TextView subtitle;
    RoundImageView avatar;
    TextView description;
    TextView tag;
    CheckBox followCheck;
    Button actionButton;
    CheckBox favoriteCheck;

    /**
     * Each lookup casts its result to the field's type, so the given view must hold a child of the
     * matching class under each id or the cast throws ClassCastException; an id with no child
     * leaves that field null.
     */
    public DetailHolder(View view) {
        this.icon = (ImageView) view.findViewById(2131231480);
        this.title = (TextView) view.findViewById(2131230948);
        this.subtitle = (TextView) view.findViewById(2131230844);
        this.avatar = (RoundImageView) view.findViewById(2131231453);
        this.description = (TextView) view.findViewById(2131231454);
        this.tag = (TextView) view.findViewById(2131230805);
        this.followCheck = (CheckBox) view.findViewById(2131230823);
        this.actionButton = (Button) view.findViewById(2131230815);
        this.favoriteCheck = (CheckBox) view.findViewById(2131231481);
    }
}
