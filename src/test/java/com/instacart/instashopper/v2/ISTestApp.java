package com.instacart.instashopper.v2;

import android.os.FileObserver;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Shared by the job tests (which run with @LazyApplication ON, like ISAppStart): the backend stand-in
 * started and the app pointed at it, with the seed shopper's token stored as the login stores it.
 */
public final class ISTestApp {

    private ISTestApp() {
    }

    public static BackendStandIn startSignedIn() throws Exception {
        BackendStandIn backend = ISAppStart.startBackend();
        Path prefs = RuntimeEnvironment.getTempDirectory()
                .createIfNotExists(BuildConfig.APPLICATION_ID + "-dataDir").resolve("shared_prefs/instashopper_prefs.xml");
        String token = backend.state().get("login").get("access_token").asText();
        String xml = new String(Files.readAllBytes(prefs), StandardCharsets.UTF_8)
                .replace("</map>", "<string name=\"access_token\">" + token + "</string></map>");
        Files.write(prefs, xml.getBytes(StandardCharsets.UTF_8));
        return backend;
    }

    /** startSignedIn against a copy of the stand-in's seed changed as given. */
    public static BackendStandIn startSignedIn(Consumer<ObjectNode> seedChange) throws Exception {
        ObjectMapper json = new ObjectMapper();
        ObjectNode seed = (ObjectNode) json.readTree(new File("stubs/backend/seed.json"));
        seedChange.accept(seed);
        File copy = File.createTempFile("seed", ".json");
        copy.deleteOnExit();
        json.writeValue(copy, seed);
        System.setProperty("backend.seed", copy.getPath());
        try {
            return startSignedIn();
        } finally {
            System.clearProperty("backend.seed");
        }
    }

    /**
     * Registered for every test in robolectric.properties: Robolectric's own FileObserver shadow keeps
     * an inotify instance per observer until the JVM ends, and each resumed screen makes one, so the
     * machine's limit is reached. The screenshot observers watch nothing here.
     */
    @Implements(FileObserver.class)
    public static class QuietFileObserver {
        @Implementation protected void startWatching() { }
        @Implementation protected void stopWatching() { }
    }
}
