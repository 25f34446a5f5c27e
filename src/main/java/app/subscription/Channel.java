/*
 * Value holder for a channel's id, name and programme list, with a lookup of the programme airing
 * now.
 */
package app.subscription;

import app.model.Media;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

/**
 * A linear channel and its programme schedule.
 */
public class Channel {
    public final String id;
    public final String name;
    public final List<Media> programs;

    public Channel(String id, String name, List<Media> programs) {
        this.id = id;
        this.name = name;
        // A null list becomes an empty one, so getCurrentProgram can iterate without a check.
        this.programs = programs != null ? programs : new ArrayList<Media>();
    }

    /**
     * The programme on air now: the one whose start (inclusive) and end (exclusive) times, in
     * seconds, enclose the current time; null between programmes. Programmes with unreadable
     * times are skipped.
     */
    public Media getCurrentProgram() {
        // The current time is truncated to whole seconds, the same unit the programme times are
        // parsed in.
        long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        // If programmes overlap, the first match in list order wins.
        for (Media program : programs) {
            try {
                long start = Long.parseLong(program.getStartTime());
                long end = Long.parseLong(program.getEndTime());
                // For example, a programme with start 100 and end 200 matches for now values 100
                // to 199. At 200 the next programme is tried.
                if (start <= now && now < end) {
                    return program;
                }
            } catch (NumberFormatException e) {
                Timber.w("program %s has no readable times", program.getTitle());
            }
        }
        return null;
    }
}
