/*
 * Immutable event carrying the credentials and the profile together. They are set once in the
 * constructor and read through public final fields.
 */
package app.event;

import app.model.Post;

/**
 * Posted when a user logged in or registered: the credentials used and the profile the server
 * returned.
 */
public class LoginEvent {

    public final String username;
    public final String password;
    public final Post profile;

    public LoginEvent(String username, String password, Post profile) {
        this.username = username;
        this.password = password;
        this.profile = profile;
    }
}
