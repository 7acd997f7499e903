package com.seldevik.installerapplication;

import backend.Backend;
import keystore.AndroidKeyStoreProvider;

/** Starts the backend stand-in on this machine and points the app at it, before the app starts. */
public final class TestBackend {
    private static Backend backend;
    private static int port;

    private TestBackend() {
    }

    /** A fresh stand-in (its seeded data anew) on the port that the app was pointed at. */
    public static synchronized Backend start() throws Exception {
        if (backend != null) {
            backend.stop();
        }
        AndroidKeyStoreProvider.install();
        Backend.trustLocalhost();
        backend = Backend.start(port);
        port = backend.getPort();
        System.setProperty("installer.baseUrl", "https://localhost:" + port + "/");
        return backend;
    }
}
