/*
 * Section2 subtype that also carries a message list, so sections can be handled through
 * HasMessages like responses.
 */
package app.cache;

import app.config.Section2;
import app.model.message.Message;

import java.util.List;

public class SectionMessages extends Section2 implements HasMessages {

    private List<Message> messages;

    @Override
    public List<Message> getMessages() {
        return messages;
    }
}
