package app.model.cue;

import app.config.RequestParams;

/**
 * The request a cue package defines, read for its parameters and sent through the request
 * factory; video.cue.CueDefinition is the stored form.
 */
public interface CueParameters extends RequestParams {
}
