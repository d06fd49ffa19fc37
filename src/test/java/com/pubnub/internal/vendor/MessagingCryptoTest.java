package com.pubnub.internal.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.pubnub.api.PubNubError;
import com.pubnub.api.PubNubException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagingCryptoTest {

    @Test
    public void fixedIvRoundTripsAndGivesTheSameTextForTheSameInput() throws Exception {
        String encrypted = new condescendent_2("secret-key").condescendent("hello, world");
        assertEquals(encrypted, new condescendent_2("secret-key").condescendent("hello, world"));
        assertEquals("hello, world", new condescendent_2("secret-key").platitudinize(encrypted));
    }

    @Test
    public void dynamicIvPutsARandomIvInFrontAndStillRoundTrips() throws Exception {
        condescendent_2 crypto = new condescendent_2("secret-key", true);
        String first = crypto.condescendent("hello, world");
        String second = crypto.condescendent("hello, world");
        assertNotEquals(first, second);
        assertEquals("hello, world", new condescendent_2("secret-key", true).platitudinize(first));
        assertEquals("hello, world", new condescendent_2("secret-key", true).platitudinize(second));
    }

    @Test
    public void wrongKeyFailsWithACryptoError() throws Exception {
        String encrypted = new condescendent_2("secret-key").condescendent("hello, world");
        try {
            new condescendent_2("other-key").platitudinize(encrypted);
            fail("decrypted with the wrong key");
        } catch (PubNubException e) {
            assertSame(PubNubError.CRYPTO_ERROR, e.getPubnubError());
        }
    }
}
