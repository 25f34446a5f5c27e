// Stand-in for the Facebook SDK's Profile (Facebook SDK not rebuilt): nobody is signed in to Facebook, so there is no current profile.
package com.facebook;

import android.net.Uri;

public final class Profile {
    private final String id;
    private final String firstName;
    private final String lastName;
    private final String name;

    public Profile(String id, String firstName, String lastName, String name) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.name = name;
    }

    /** Always null: Facebook sign-in is not available. */
    public static Profile getCurrentProfile() {
        return null;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    /** No picture can be fetched without the Graph API, so there is none. */
    public Uri getProfilePictureUri(int width, int height) {
        return null;
    }
}
