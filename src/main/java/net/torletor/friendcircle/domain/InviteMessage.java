/*
 * Plain holder for one invitation: its sender, time, reason and status, the group id and name, and
 * an int id. fromUser is a public field with no getter or setter.
 */
package net.torletor.friendcircle.domain;

/**
 * A friend or group invitation, as stored by FriendCircleDao.
 */
public class InviteMessage {
	private String from;
	private long time;
	private String reason;
	private InviteMesageStatus status;
	private String groupId;
	private String groupName;
	private int id;
	/** The sender's name and face, as the backend gives them; null until looked up. */
	public UserMinInfo fromUser;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public InviteMesageStatus getStatus() {
		return status;
	}

	public void setStatus(InviteMesageStatus status) {
		this.status = status;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * setStatus accepts any of these values; this class checks no order between them.
	 */
	public enum InviteMesageStatus {
		BEINVITEED, BEAGREED, BEREFUSED, AGREED, REFUSED, BEAPPLYED
	}
}
