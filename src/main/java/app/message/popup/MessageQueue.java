/*
 * Static queue that collects server messages and shows each one as a MessageDialog over the
 * current host activity. received posts to the main looper, so adding and showing happen on the
 * main thread. Messages arriving while there is no host, or while its state is saved, wait in the
 * list until a later setHost flushes them.
 */
package app.message.popup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.cache.HasMessages;
import app.model.message.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages the server's answers carry (HasMessages), each shown in a MessageDialog over the
 * main screen while it is in front; messages that come while it is not wait for it.
 */
public final class MessageQueue {

    private static final List<Message> pending = new ArrayList<>();
    private static FragmentActivity host;

    private MessageQueue() {
    }

    /** Queues the messages of an answer, if it carries any, on the main thread. */
    public static void received(Object answer) {
        List<Message> messages = answer instanceof HasMessages ? ((HasMessages) answer).getMessages() : null;
        if (messages != null && !messages.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                pending.addAll(messages);
                show();
            });
        }
    }

    /** The screen the messages are shown over; null while it is not in front. */
    public static void setHost(FragmentActivity activity) {
        host = activity;
        show();
    }

    private static void show() {
        // Showing a dialog after state is saved would throw, so the messages stay queued for the
        // next setHost call.
        if (host == null || host.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        for (Message message : pending) {
            Bundle args = new Bundle();
            args.putSerializable("param_message", message);
            MessageDialog dialog = new MessageDialog();
            dialog.setArguments(args);
            dialog.show(host.getSupportFragmentManager(), "message");
        }
        // Clearing only after the loop means every queued message is shown exactly once, all under
        // the same "message" tag.
        pending.clear();
    }
}
