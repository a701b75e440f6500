package n5;

import q5.m_2;

/**
 * Stand-in for the player's adaptive track selection.
 */
public final class a_2 {

    /** Its factory: keeps the bandwidth meter it is given. */
    public static final class c_2 {
        public final m_2 bandwidthMeter;

        public c_2(m_2 bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
