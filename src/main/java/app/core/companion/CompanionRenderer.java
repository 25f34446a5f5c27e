package app.core.companion;

/**
 * The companion-banner renderer an ExoVastPlayer may hold (companionRenderer); the player code only
 * checks whether it has one, and nothing gives it one.
 */
public class CompanionRenderer {
}
