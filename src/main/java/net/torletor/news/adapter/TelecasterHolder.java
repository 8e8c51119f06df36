/*
 * Caches the avatar, nickname and field views of one Telecaster row; TelecasterAdapter fills and
 * reads these fields.
 */
package net.torletor.news.adapter;

import android.widget.TextView;

import net.torletor.base.adapter.ViewHolder;
import net.torletor.news.widget.RoundImageView;

public class TelecasterHolder implements ViewHolder{

    /**
     * 名字
     */
    TextView nicknameView;
    /**
     * 领域
     */
    TextView fieldView;
    /**
     * 头像
     */
    RoundImageView faceView;

}
