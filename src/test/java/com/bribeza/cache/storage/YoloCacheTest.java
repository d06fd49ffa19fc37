/*
 * Tests YoloCache's key rules, round trips and defaults under Robolectric, with a fresh store for
 * each test. The raw reads show that keys starting with sp go to BaseStorage and the others to
 * PersistentCache. A key with neither prefix is refused. Server is a small nested class that the
 * round trips store and read back.
 */
package com.bribeza.cache.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import renlabex.BaseStorage;
import renlabex.PersistentCache;

@RunWith(RobolectricTestRunner.class)
public class YoloCacheTest {

    public static class Server {
        String name;
        int port;
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The store is a process-wide singleton: start each test from a fresh one on this app.
        FreshStore.open(app);
    }

    @Test
    public void plainAndEncryptedValuesRoundTripThroughBothBackEnds() throws Exception {
        Server server = new Server();
        server.name = "secret-host";
        server.port = 8388;
        // Runs four round trips, one per prefix with and without encryption. The raw stored text
        // contains the host name only when the value was not encrypted.
        for (String key : new String[] {"sp_key_test_server", "file_key_test_server"}) {
            for (boolean encrypt : new boolean[] {false, true}) {
                assertTrue(YoloCache.put(key, server, encrypt));
                Server back = YoloCache.get(key, null, Server.class);
                assertEquals("secret-host", back.name);
                assertEquals(8388, back.port);
                String raw = key.startsWith("sp") ? BaseStorage.getString(app, key) : PersistentCache.getString(key);
                assertEquals(encrypt, !raw.contains("secret-host"));
            }
            // exists is checked after the loop's last write, which is the encrypted one.
            assertTrue(YoloCache.exists(key));
        }

        // An encrypted value that was altered does not decrypt: the reader gets its default.
        String raw = BaseStorage.getString(app, "sp_key_test_server");
        // Replacing the last four characters of the encrypted text alters the stored value. get
        // then returns the null default instead of throwing.
        BaseStorage.putValue(app, "sp_key_test_server", raw.substring(0, raw.length() - 4) + "AAAA");
        assertNull(YoloCache.get("sp_key_test_server", null, Server.class));

        assertTrue(YoloCache.remove("file_key_test_server"));
        assertFalse(YoloCache.contains("file_key_test_server"));

        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<Long> got = new AtomicReference<>();
        // The read is issued only from the write's callback, so it follows the write. The latch
        // waits up to 5 s for the value before the test fails.
        YoloCache.putAsync("file_key_test_time", 1234L, true, ok ->
                YoloCache.getLongAsync("file_key_test_time", 0L, v -> {
                    got.set(v);
                    latch.countDown();
                }));
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertEquals(Long.valueOf(1234L), got.get());
    }

    @Test
    public void keyOfNeitherPrefixIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> YoloCache.put("key_test", 1));
        // With a null callback, the bad key must still throw at the call itself, so the exception
        // reaches assertThrows directly.
        assertThrows(IllegalArgumentException.class, () -> YoloCache.putAsync("key_test", 1, null));
        assertFalse(YoloCache.contains("key_test"));
    }

    @Test
    public void missingKeyGivesTypedDefaults() {
        // Every typed getter returns its given default for a missing key, and the keys alternate
        // between the two prefixes so both back ends are covered.
        assertEquals(7, YoloCache.getInt("sp_key_test_missing", 7));
        assertEquals(-1L, YoloCache.getLong("file_key_test_missing", -1L));
        assertTrue(YoloCache.getBoolean("sp_key_test_missing", true));
        assertEquals(Float.valueOf(1.5f), YoloCache.getFloat("file_key_test_missing", 1.5f));
        assertEquals(Double.valueOf(2.5), YoloCache.getDouble("sp_key_test_missing", 2.5));
        assertEquals("none", YoloCache.getString("file_key_test_missing", "none"));

        // The file back end's own typed getters keep the default too, and its object put reports success.
        assertTrue(PersistentCache.getBoolean("file_key_test_missing", true));
        assertEquals("none", PersistentCache.getStringOrDefault("file_key_test_missing", "none"));
        // putObject with the Integer 5 reads back as the string "5" through getString.
        assertTrue(PersistentCache.putObject("file_key_test_object", 5));
        assertEquals("5", PersistentCache.getString("file_key_test_object"));
    }

    @Test
    public void listMapAndSetEntriesReadBackAsSuch() {
        List<String> list = new ArrayList<>(Arrays.asList("de", "us"));
        Map<String, Integer> map = new HashMap<>();
        map.put("de", 3);
        Set<Long> set = new HashSet<>(Arrays.asList(5L, 6L));
        assertTrue(YoloCache.put("sp_key_test_list", list, true));
        assertTrue(YoloCache.put("file_key_test_map", map));
        assertTrue(YoloCache.put("sp_key_test_set", set));

        // Reading with the raw List, Map or Set class must give back equal collections; the list
        // was written encrypted.
        List<?> listBack = YoloCache.get("sp_key_test_list", null, List.class);
        Map<?, ?> mapBack = YoloCache.get("file_key_test_map", null, Map.class);
        Set<?> setBack = YoloCache.get("sp_key_test_set", null, Set.class);
        assertEquals(list, listBack);
        assertEquals(map, mapBack);
        // The map value must come back as an Integer, not as another Number type such as Double.
        assertEquals(Integer.class, mapBack.get("de").getClass());
        assertEquals(set, setBack);
    }
}
