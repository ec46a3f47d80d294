package com.instacart.instashopper.v2;

import backend.BackendStandIn;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.robolectric.RuntimeEnvironment;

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
}
