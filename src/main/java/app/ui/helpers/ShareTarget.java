/*
 * A marker type with no methods; the email share listener casts it to ShareHelper.
 */
package app.ui.helpers;

public interface ShareTarget {
}
