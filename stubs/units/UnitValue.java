package units;

/**
 * Stand-in for Unit: the one value of a call that gives nothing back.
 */
public enum UnitValue {
    INSTANCE
}
