/*
 * Base for the responses here. It holds a message list that is returned as stored, possibly null.
 */
package app.cache;

import app.model.message.Message;

import java.util.List;

public class MessageResponse implements HasMessages {

    private List<Message> messages;

    @Override
    public List<Message> getMessages() {
        return messages;
    }

}
