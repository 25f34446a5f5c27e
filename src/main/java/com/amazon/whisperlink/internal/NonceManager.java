package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.transport.NonceException;
import com.amazon.whisperlink.util.EncryptionUtil;
import com.amazon.whisperlink.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Implements a nonce generator and checker.<br><br>
 *
 * They have the following properties:<br>
 * - They can distinguish between locally and remote created.
 *         Nonces for the same identifier created on both sides
 *         will have opposite increments and will not be mixed
 *         together.<br>
 * - They contain a creation time stamp which allows nonces to be
 *         thrown out of a checker's table after some period of time
 *         to save space.
 *         The time stamp represents the milliseconds since the epoch
 *         divided by 4096(2^12), accurate to about 4 seconds.<br>
 * - Both creator and checker of the nonce can enforce this
 *         property inside one instance of the class. This is useful
 *         for nonce's that are used for mutual authentication.<br>
 *
 * <br>
 * The purpose of creating this class is to prevent replay attacks.<br>
 * A replay attack is done when you receive a valid message,
 *      save it, and send it again later.<br>
 *
 * The user need to ensure that both the nonce and the identifier
 *  associated with it is unique.<br>
 *
 * The user is also responsible for removing either nonces manually
 *  in the case it is not used in this class or removing the class
 *  when it is no longer needed with the identifier.<br>
 *
 * The highest 32 bits of the long created represent the nonce's
 *  time stamp and the lowest 32 bits of the long represents
 *  the nonce's increment or index.<br>
 * The first request is given a random increment from 1-65536
 *  (negated for the remote side) and the increment
 *  changes by one each time.<br>
 * If the nonce is not larger then the largest nonce then an
 *  iterative check is done to ensure that it is not
 *  in the table and that its increment fits the nonces
 *  in the table.<br>
 * If any of these checks fail it throws a NonceException.<br>
 *
 * Nonce controls provided are:<br>
 * - If the nonce time stamp is too far beyond the newest nonce
 *      it is declared invalid.<br>
 * - If the nonce time stamp is too old it is declared invalid.<br>
 * - If the increment has the wrong sign for the local or remote
 *      case it is declared invalid.<br>
 * - If the same nonce was used before it is declared
 *      invalid.<br>
 *
 * The class has a limit to the number of nonces it stores per
 *   identifier; when the limit is reached the oldest entries are
 *   removed.<br>
 */
public class NonceManager {

    /**
     * The maximum nonce entries per identifier.
     */
    public static final int MAX_NONCE_ENTRIES = 256;

    /**
     * The maximum window of time arrival for a nonce, in units of 4096 ms.
     * Cleans up nonces older then this limit, used to save space in tables.
     */
    private static final int MAX_NONCE_TTL = 2102400;

    private static final String TAG = "NonceManager";

    /**
     * Create new nonce manager.
     */
    public NonceManager() {
    }

    /**
     * Table of Nonces per connection which contains the nonces
     * created by this client.
     */
    public Map<String, SortedSet<Nonce>> creatorNonceTable = new HashMap<String, SortedSet<Nonce>>();

    /**
     * Table of Nonces per connection which contains the nonces
     * created by the remote client.
     */
    public Map<String, SortedSet<Nonce>> receiverNonceTable = new HashMap<String, SortedSet<Nonce>>();

    /**
     * Checks if a nonce is valid and adds it to the table.<br>
     * Cleans up nonces older then {@link #MAX_NONCE_TTL}
     * and when the number of nonces reaches
     * {@link #MAX_NONCE_ENTRIES}<br><br>
     *
     * Throws a NonceException if a nonce fails a test
     * and logs possible hack attempts.
     *
     * @param identifier The identifier associated with this nonce.
     * @param inLocalTable Whether this nonce was built in the local table.
     * @param intnonce The serialized nonce.
     */
    public synchronized void checkNonce(String identifier, boolean inLocalTable,
                                        long intnonce) {
        // The sign of the increment tells who created the nonce: negative when it was made here in
        // the local table, positive when the remote side made it.
        Nonce nonce = new Nonce(intnonce);

        Nonce oldNonce = null;
        Map<String, SortedSet<Nonce>> table;
        if (inLocalTable) {
            if (nonce.increment >= 0) {
                createAndThrowNonceException("Invalid positive increment from local created secret: "
                        + nonce.increment);
            }
            // A nonce we created for a local-table exchange comes back to be checked in the
            // receiver table, so the two tables cross over between create and check.
            table = receiverNonceTable;
        } else {
            if (nonce.increment <= 0) {
                createAndThrowNonceException("Invalid negative increment from remote created secret: "
                        + nonce.increment);
            }
            table = creatorNonceTable;
        }

        SortedSet<Nonce> nonces = table.get(identifier);
        if (nonces == null) {
            nonces = new TreeSet<Nonce>();
        }
        // Checks are only done if there are nonces in the table
        if (nonces.size() != 0) {
            // The set is ordered by compareTo, so last is the newest time and first is the oldest
            // time.
            Nonce newest = nonces.last();
            Nonce oldest = nonces.first();

            // If the nonce is too far beyond the newest nonce then
            // it is invalid
            if ((newest.approxTime + MAX_NONCE_TTL) < nonce.approxTime) {
                createAndThrowNonceException("Nonce too far beyond newest nonce");
            }
            // If the nonce is too old
            if (oldest.approxTime > nonce.approxTime) {
                createAndThrowNonceException("Nonce too old");
            }

            // If the nonce is not newer then the newest nonce
            if (newest.compareTo(nonce) >= 0) {
                // Check the nonces to ensure that it was never
                // used or that it is not a hacking attempt
                for (Nonce nonceCheck : nonces) {
                    // The scan runs from oldest to newest. Entries smaller than the nonce are
                    // skipped, which leaves the largest of them in oldNonce.
                    if (nonceCheck.equals(nonce)) {
                        // This nonce was reused -> hacking attempt
                        createAndThrowNonceException("Nonce was used before!", 2);
                    } else if (nonceCheck.compareTo(nonce) < 0) {
                        // Entry smaller than the nonce
                        oldNonce = nonceCheck;
                        continue;
                    }
                    // Ensure that this nonce is valid
                    if (compareIncrements(inLocalTable, nonceCheck.increment, nonce.increment)) {
                        createAndThrowNonceException("Nonce increment broken");
                    }
                }
            }
            // Check if is incremental with the nonce found in the table
            if (oldNonce != null) {
                if (compareIncrements(inLocalTable, nonce.increment, oldNonce.increment)) {
                    createAndThrowNonceException("Nonce not incremental");
                }
            }
            // if oldest nonce is too old cleanup all out-dated nonces
            // to save space
            if (((oldest.approxTime + MAX_NONCE_TTL) < nonce.approxTime)) {
                for (Iterator<Nonce> it = nonces.iterator(); it.hasNext(); ) {
                    Nonce cleanup = it.next();
                    if ((cleanup.approxTime + MAX_NONCE_TTL) < nonce.approxTime) {
                        it.remove();
                    }
                }
            }
            // Re-read because the TTL cleanup above may have removed the first entry.
            oldest = nonces.first();
            // If the table is too full
            if (nonces.size() >= MAX_NONCE_ENTRIES) {
                // If they are equal the table is full of nonces
                // with the same time value
                if (oldest.approxTime == nonce.approxTime) {
                    // If every stored entry has the same time as the new nonce, dropping the
                    // oldest time would empty the table without making room, so the nonce is
                    // rejected and logged at level 1.
                    createAndThrowNonceException("Table full of nonces with same time values", 1);
                }
                // Cleanup all of the oldest entries
                for (Iterator<Nonce> it = nonces.iterator(); it.hasNext(); ) {
                    // oldest is used as base
                    Nonce cleanup = it.next();
                    // Removes every entry sharing the oldest time stamp, which may be more than
                    // one entry.
                    if (cleanup.approxTime == oldest.approxTime) {
                        it.remove();
                    }
                }
            }
        }
        nonces.add(nonce);
        // The put is needed for a brand new identifier, whose set was created locally and is not
        // yet in the table.
        table.put(identifier, nonces);
    }

    /**
     * Creates a new nonce with an increment value.
     *
     * The increment is added to the previous nonces in this
     * table or starts randomly.
     *
     * @param identifier The identifier associated with this nonce.
     * @param inLocalTable Whether this nonce is being built in the local table.
     * @return The serialized nonce.
     * @throws NonceException if a nonce is attempted to be created which is less than largest previous nonce.
     */
    public synchronized long createNonce(String identifier, boolean inLocalTable) throws NonceException {
        Map<String, SortedSet<Nonce>> table;
        if (inLocalTable) {
            table = creatorNonceTable;
        } else {
            table = receiverNonceTable;
        }

        SortedSet<Nonce> nonces = table.get(identifier);
        if (nonces == null) {
            nonces = new TreeSet<Nonce>();
        }

        Nonce nonce;
        if (nonces.size() == 0) {
            // Generate a number from 0-65535
            int number = EncryptionUtil.randomGenerator.nextInt(2 << 15);
            if (inLocalTable) {
                // +1 to ensure that 0 is never issued
                number += 1;
            } else {
                // ensure that 0 is also never issued
                number = (-1) * (1 + number);
            }
            nonce = new Nonce(number, System.currentTimeMillis());
        } else {
            // Get the last entry from the table
            Nonce last = nonces.last();

            int increment = last.increment;
            if (inLocalTable) {
                increment += 1;
            } else {
                // Remote-side increments grow more negative. compareTo ranks a more negative
                // increment as larger, so both sides still move upward in order.
                increment -= 1;
            }

            nonce = new Nonce(increment, System.currentTimeMillis());
            // This only fails if the clock went back far enough to lower approxTime below the last
            // nonce's time.
            if (nonce.compareTo(last) < 0) {
                throw new NonceException("Attempted to create a nonce that was smaller than largest previous nonce");
            }
        }
        nonces.add(nonce);
        table.put(identifier, nonces);
        return nonce.serializeNonce();
    }

    /**
     * Removes the nonces associated with identifier.
     *
     * @param identifier The identifier associated with the deleted nonces.
     */
    public synchronized void removeNonces(String identifier) {
        creatorNonceTable.remove(identifier);
        receiverNonceTable.remove(identifier);
    }

    /**
     * Creates and throws the exception; levels above 0 are logged
     * as a hacking attempt.
     */
    private void createAndThrowNonceException(String reason, int hacking) {
        NonceException exp = new NonceException(reason, hacking);
        if (exp.getErrorLevel() > 0) {
            Log.error(TAG, "Hacking attempt detected!");
        }
        // Thrown without being declared by the callers
        throw NonceManager.<RuntimeException>sneakyThrow(exp);
    }

    /**
     * No Hacking attempt when creating exception.
     *
     */
    private void createAndThrowNonceException(String reason) {
        createAndThrowNonceException(reason, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Compares the increments of 2 nonces.
     */
    private boolean compareIncrements(boolean inLocalTable, int localIncrement,
                                      int remoteIncrement) {
        if (inLocalTable) {
            // Returns true (broken) unless the first increment is strictly below the second; the
            // second side compares the other way round.
            if (localIncrement < remoteIncrement) {
                return false;
            }
        } else {
            if (remoteIncrement < localIncrement) {
                return false;
            }
        }
        return true;
    }

    /**
     * Class to implement a nonce.<br>
     *
     * Represented as the higher 32 bits of the long holding the
     * approximate time it was created (milliseconds/4096)
     * and the lowest 32 bits of the long will hold
     * an increment created by the creating client.<br>
     * <br>
     *
     * See the class description above for an explanation.
     */
    public class Nonce implements Comparable<Nonce> {

        /**
         * The increment for this nonce.<br>
         * Used to compare 2 nonces together and each client<br>
         * will try and generates a higher value
         * then the previous nonce.
         */
        public final int increment;

        /*
         * The time this nonce was created<br>
         * Represented in milliseconds since the epoch / (2^12)<br>
         */
        public final int approxTime;

        /**
         * The number of bits we shift.
         */
        private static final int SHIFT_BITS = 32;

        /**
         * Creates a nonce from an increment and a time in milliseconds.
         */
        public Nonce(int intincrement, long intApproxTime) {
            increment = intincrement;
            // Dividing by 4096 via the shift gives about 4 s resolution. The mask clears the sign
            // bit so time values stay non-negative and fit the top 32 bits.
            approxTime = (0x7fffffff)
                    & (int) (intApproxTime >>> 12);
        }

        /**
         * Loads a nonce from a serialized nonce.
         */
        public Nonce(long serial) {
            // highest 32 bits are the time stamp, with the first bit cleared
            this.approxTime = 0x7fffffff & (int) (serial >>> SHIFT_BITS);
            // lowest 32 bits is the increment
            this.increment = (int) serial;
        }

        /**
         * Checks if 2 nonces are equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Nonce) {
                return (this.compareTo((Nonce) obj) == 0);
            } else {
                return false;
            }
        }

        /**
         * Generates a hash code for this nonce.
         */
        @Override
        public int hashCode() {
            // Built from the same two fields as compareTo, so equal nonces give equal hashes.
            int hash = Integer.valueOf(increment).hashCode();
            hash = Integer.valueOf(approxTime).hashCode() * 31 + hash;
            return hash;
        }

        /**
         * Returns a serialized nonce created based on this object.
         */
        public long serializeNonce() {
            // Left shift approxTime by 32 bits and convert signed to unsigned increment
            long serialized = ((long) approxTime) << SHIFT_BITS;
            int tempIncrement = increment;
            // Together with the added 2^31 below this rebuilds the two's-complement bits. For
            // example, -1 gives 0x7fffffff + 0x80000000 = 0xffffffff, so the low word matches
            // (int) serial on reload and the sign never spreads into the time bits.
            long serialIncrement = tempIncrement & 0x7fffffffL;
            if (increment < 0) {
                serialIncrement += (1L << 31);
            }
            // Merge increment into the lower 32 bits
            serialized |= serialIncrement;
            return serialized;
        }

        /**
         * Returns a string representation of this nonce.
         */
        @Override
        public String toString() {
            return approxTime + "|" + increment + " (" + serializeNonce() + ")";
        }

        /**
         * Compares 2 nonces.<br>
         * Required for Comparable interface.
         */
        @Override
        public int compareTo(Nonce o) {
            if (o.approxTime != this.approxTime) {
                // Highest time is largest
                if (approxTime > o.approxTime) {
                    return 1;
                } else {
                    return -1;
                }
            } else {
                // Times same: Largest increment is larger
                if (this.increment > 0) {
                    // Sanity check
                    if (o.increment <= 0) {
                        Log.error(TAG, "Comparing increments of different sign!");
                    }
                    if (this.increment > o.increment) {
                        return 1;
                    } else if (this.increment < o.increment) {
                        return -1;
                    }
                } else {
                    // Sanity check
                    if (o.increment >= 0) {
                        Log.error(TAG, "Comparing increments of different sign!");
                    }
                    // For negative (remote) increments the ordering is reversed: -5 ranks above
                    // -3.
                    if (this.increment < o.increment) {
                        return 1;
                    } else if (this.increment > o.increment) {
                        return -1;
                    }
                }
            }
            // Nonce's the same
            return 0;
        }
    }
}
