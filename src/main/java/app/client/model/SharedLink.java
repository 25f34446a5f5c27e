/*
 * Lets share-sheet code ask a visitable model object for the link text it should share unchanged.
 */
package app.client.model;

import app.model.Visitable;

/**
 * A link handed to the share sheet and shared as it is: a text routed from a share link
 * (app.model.TextContentItem, from share://, nav://share and nav://invite).
 */
public interface SharedLink extends Visitable {

    String getShareLink();
}
