package r5;

/**
 * Stand-in for the player's parsable byte array: a holds the bytes.
 */
public final class m_2 {
    public final byte[] a;

    public m_2(int limit) {
        a = new byte[limit];
    }
}
