/*
 * Immutable event holding the loaded parent as a Visitable, fixed at construction.
 */
package app.event;

import app.model.Visitable;

/**
 * Posted with the parent object of a shown list once it was loaded.
 */
public class ParentObjectEvent {

    public final Visitable parent;

    public ParentObjectEvent(Visitable parent) {
        this.parent = parent;
    }
}
