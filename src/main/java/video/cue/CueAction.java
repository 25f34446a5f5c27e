/*
 * CuePollOption implements it by returning its action field.
 */
package video.cue;

/**
 * Something with an action: the address a tap opens (a local route such as the cancel route, or a
 * link).
 */
public interface CueAction {
    String getAction();
}
