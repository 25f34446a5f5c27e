/*
 * Mapping function that appends "/node/" and the stored node id to the incoming base string.
 */
package app.model;

import h.a.j0.g_2;

public final class NodeUrlMapper implements g_2 {
    public final String nodeId;

    public NodeUrlMapper(String nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public final Object apply(Object obj) {
        // E.g. base "api" and id "42" give "api/node/42"; a non-String input throws
        // ClassCastException.
        return String.format("%s/node/%s", new Object[]{(String) obj, this.nodeId});
    }
}
