package ui.crop;

import u5.q_2;

/**
 * Overrides a() with an empty body, so the callback has no effect.
 */
public final class NoOpAdListener extends q_2.a_2 {
    @Override public void a() {}
}
