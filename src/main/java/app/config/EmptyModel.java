/*
 * Declares no members, so it adds nothing to what TrackedValue defines.
 */
package app.config;

public final class EmptyModel extends TrackedValue {
}
