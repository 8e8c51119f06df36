package net.torletor.news.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.news.widget.RoundImageView;

/**
 * Holder that looks up all its child views once, when it is built.
 */
final class DetailHolder {
    ImageView imageView;
    TextView titleView;
    TextView contentView;
    RoundImageView faceView;
    TextView nicknameView;
    TextView timeView;
    CheckBox commentCheckBox;
    Button actionButton;
    CheckBox selectCheckBox;

    /**
     * findViewById returns null for an id missing from the view, so the view must come from a
     * layout that has all nine ids.
     */
    public DetailHolder(View view) {
        this.imageView = (ImageView) view.findViewById(2131231480);
        this.titleView = (TextView) view.findViewById(2131230948);
        this.contentView = (TextView) view.findViewById(2131230844);
        this.faceView = (RoundImageView) view.findViewById(2131231453);
        this.nicknameView = (TextView) view.findViewById(2131231454);
        this.timeView = (TextView) view.findViewById(2131230805);
        this.commentCheckBox = (CheckBox) view.findViewById(2131230823);
        this.actionButton = (Button) view.findViewById(2131230815);
        this.selectCheckBox = (CheckBox) view.findViewById(2131231481);
    }
}
