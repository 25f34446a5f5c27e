/*
 * Implemented by items whose content is split into ShowGroup sections.
 */
package app.model;

import java.util.List;

public interface HasGroups {
    List<ShowGroup> getGroups();
}
