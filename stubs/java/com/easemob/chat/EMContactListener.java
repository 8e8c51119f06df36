// Stand-in for the easemob chat SDK (no registry serves it): told when someone asks the signed-in
// user to be a contact, when someone the user asked agrees, and when the user gains contacts.
package com.easemob.chat;

import java.util.List;

public interface EMContactListener {
    void onContactAdded(List<String> usernames);

    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);
}
