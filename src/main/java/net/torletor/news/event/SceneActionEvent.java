package net.torletor.news.event;

/**
 * Bus event that a scene news item got a comment (action type 0) or a like (1).
 */
public class SceneActionEvent {
	private final int actionType;
	private final String sceneId;

	public SceneActionEvent(int actionType, String sceneId) {
		this.actionType = actionType;
		this.sceneId = sceneId;
	}

	public int getActionType() {
		return actionType;
	}

	public String getSceneId() {
		return sceneId;
	}
}
