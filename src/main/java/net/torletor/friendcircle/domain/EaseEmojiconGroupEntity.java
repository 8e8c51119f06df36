package net.torletor.friendcircle.domain;

import java.util.List;

/**
 * A tab of the expression panel: its expressions, its tab icon and their type.
 */
public class EaseEmojiconGroupEntity {
	private List<EaseEmojicon> emojiconList;
	private int icon;
	private EaseEmojicon.Type type;

	public void setEmojiconList(List<EaseEmojicon> emojiconList) {
		this.emojiconList = emojiconList;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setType(EaseEmojicon.Type type) {
		this.type = type;
	}
}
