package f.f.stubs;

/**
 * Class with no members or behaviour.
 */
public class EmptyStub {
    
}
