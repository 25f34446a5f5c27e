package video.cue;

/**
 * Cue with no behaviour beyond the base class.
 */
public class SimpleCue extends Cue {

}
