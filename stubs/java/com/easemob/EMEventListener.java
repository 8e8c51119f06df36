// Stand-in for the easemob chat SDK (no registry serves it): a listener the chat store tells of
// new messages and of changes to the conversation list.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
