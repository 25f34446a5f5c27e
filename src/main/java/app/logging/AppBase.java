/*
 * An empty public class with no fields, methods or constructors declared.
 */
package app.logging;

public class AppBase {}
