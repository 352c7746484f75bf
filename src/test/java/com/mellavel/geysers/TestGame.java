package com.mellavel.geysers;

import host.GameHost;

/**
 * Starts the mod once per test run, through the host's entrypoint loading, as the game does.
 */
public final class TestGame {
    static {
        try {
            GameHost.loadMods();
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void boot() {
    }
}
