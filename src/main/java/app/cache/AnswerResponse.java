/*
 * Answer result carrying a correctness string, the user as a Post, and gamification progress,
 * which is wrapped with t.h.
 */
package app.cache;

import app.model.Post;
import app.model.gamification.Progress;

import h.a.t;

public class AnswerResponse extends MessageResponse {
    private String correct;
    private Post user;
    private Progress gamification;

    public String getCorrect() {
        // A missing value is replaced by "-1" and stored, so later calls return the same string.
        if (correct == null) {
            correct = "-1";
        }
        return correct;
    }

    public t<Progress> getGamification() {
        return t.h(gamification);
    }

    public Post getUser() {
        return user;
    }
}
