/*
 * Three-argument consumer whose two methods default to each other; an implementation must override
 * at least one, or either call recurses until the stack overflows.
 */
package app.ui.helpers;

/**
 * An operation on three values, e.g. the authority and path of a link and the navigation target
 * (Router.routeWithAuthorityPath). Implementations give it under one of its two names.
 */
public interface TriConsumer<A, B, C> {

    default void accept(A first, B second, C third) {
        applyTriple(first, second, third);
    }

    /** Same as accept. */
    default void applyTriple(A first, B second, C third) {
        accept(first, second, third);
    }
}
