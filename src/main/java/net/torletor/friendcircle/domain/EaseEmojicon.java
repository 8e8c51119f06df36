package net.torletor.friendcircle.domain;

/**
 * One expression of the chat's expression panel: its icon, its big icon, name and code.
 */
public class EaseEmojicon {
	public enum Type {
		NORMAL, BIG_EXPRESSION
	}

	private final int icon;
	private final String emojiText;
	private final Type type;
	private int bigIcon;
	private String name;
	private String identityCode;

	public EaseEmojicon(int icon, String emojiText, Type type) {
		this.icon = icon;
		this.emojiText = emojiText;
		this.type = type;
	}

	public void setBigIcon(int bigIcon) {
		this.bigIcon = bigIcon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIdentityCode(String identityCode) {
		this.identityCode = identityCode;
	}
}
