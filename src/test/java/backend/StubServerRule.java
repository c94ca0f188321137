/*
 * A JUnit rule around StubServer. Before each test it starts the server with the seed paths given
 * to the constructor, and after each test it stops it. While the server runs, stored reads one of
 * its collections.
 */
package backend;

import com.google.gson.JsonArray;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in server with the given seed files (or folders) before a test and stops it after:
 * {@code @Rule public StubServerRule server = new StubServerRule("src/test/resources/seed/report.json");}
 */
public class StubServerRule extends ExternalResource {
    private final String[] seeds;

    public StubServerRule(String... seeds) {
        // Kept as passed, so every test using this rule starts the server with the same seeds.
        this.seeds = seeds;
    }

    @Override
    protected void before() throws Throwable {
        StubServer.start(seeds);
    }

    @Override
    protected void after() {
        StubServer.stop();
    }

    /** All that the collection holds now: its seed records, then what the app stored. */
    public JsonArray stored(String collection) {
        return StubServer.stored(collection);
    }
}
