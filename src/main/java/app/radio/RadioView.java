/*
 * Empty marker interface; RadioManager casts its view to RadioFragment.
 */
package app.radio;

public interface RadioView {
}
