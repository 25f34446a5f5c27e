/*
 * Contract for types that expose a message list, here MessageResponse and SectionMessages.
 */
package app.cache;

import app.model.message.Message;

import java.util.List;

public interface HasMessages {
    List<Message> getMessages();
}
