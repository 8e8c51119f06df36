/*
 * Callback interface with one method through which an implementer receives the EaseUser that was
 * selected.
 */
package net.torletor.friendcircle.fragment.base;

import net.torletor.friendcircle.domain.EaseUser;

public interface UserSelectListener{
    void onUserSelected(EaseUser user);
}
