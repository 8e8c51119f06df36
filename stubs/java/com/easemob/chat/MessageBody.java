// Stand-in for the easemob chat SDK (no registry serves it): the content of a chat message.
package com.easemob.chat;

public abstract class MessageBody {
}
