package net.torletor.friendcircle.model.result;

import java.util.List;

import net.torletor.base.model.HttpBaseResult;
import net.torletor.friendcircle.domain.GroupFaceInfo;

/**
 * The faces and names of the user's group chats, one entry per group.
 */
public class GroupFacesInfoResult extends HttpBaseResult<List<GroupFaceInfo>> {
	private static final long serialVersionUID = 1L;
}
