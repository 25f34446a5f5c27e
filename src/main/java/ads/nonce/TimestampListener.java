/*
 * Completion listener: when the interface method a is called with a task, it stamps the owning
 * NonceSession's taskCompletedAtMillis with the wall-clock time in milliseconds.
 */
package ads.nonce;

public final class TimestampListener implements f.j.b.e.o.c {

    public final NonceSession owner;

    @Override
    public final void a(f.j.b.e.o.g_2 task) {
        // Records when the task completed.
        this.owner.taskCompletedAtMillis = System.currentTimeMillis();
    }

    public TimestampListener(NonceSession owner) {
        this.owner = owner;
    }
}
