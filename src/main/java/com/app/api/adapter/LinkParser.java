/*
 * Turns a paging link into a Video by running the link's element through the shared GSON instance;
 * a null link gives null without any parsing.
 */
package com.app.api.adapter;

import app.api.request.call.HttpCallback;
import app.model.Video;

import f.j.e.s;

/**
 * Reads a paging link of an answer ("next", "previous"), an item object, as the video it points
 * at; null when there is none.
 */
public final class LinkParser {

    private LinkParser() {
    }

    public static Video parse(s link) {
        if (link == null) {
            return null;
        }
        return HttpCallback.GSON.fromJson(link.element, Video.class);
    }
}
