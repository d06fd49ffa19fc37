/*
 * Round-trips text through Crypto with a fixed key. Without a dynamic IV, encrypting the same
 * input twice gives the same text. With one, the two outputs differ, yet a fresh instance on the
 * same key decrypts each. Decrypting with a different key must raise a PubNubException carrying
 * CRYPTO_ERROR.
 */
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
        String encrypted = new Crypto("secret-key").encrypt("hello, world");
        // Two separate instances are compared, so the equal output can't come from state kept
        // inside one instance.
        assertEquals(encrypted, new Crypto("secret-key").encrypt("hello, world"));
        assertEquals("hello, world", new Crypto("secret-key").decrypt(encrypted));
    }

    @Test
    public void dynamicIvPutsARandomIvInFrontAndStillRoundTrips() throws Exception {
        Crypto crypto = new Crypto("secret-key", true);
        String first = crypto.encrypt("hello, world");
        String second = crypto.encrypt("hello, world");
        assertNotEquals(first, second);
        // A new instance decrypts both outputs, so everything needed besides the key travels
        // inside the encrypted text.
        assertEquals("hello, world", new Crypto("secret-key", true).decrypt(first));
        assertEquals("hello, world", new Crypto("secret-key", true).decrypt(second));
    }

    @Test
    public void wrongKeyFailsWithACryptoError() throws Exception {
        String encrypted = new Crypto("secret-key").encrypt("hello, world");
        try {
            new Crypto("other-key").decrypt(encrypted);
            fail("decrypted with the wrong key");
        } catch (PubNubException e) {
            assertSame(PubNubError.CRYPTO_ERROR, e.getPubnubError());
        }
    }
}
