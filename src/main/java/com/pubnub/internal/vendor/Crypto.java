/*
 * AES/CBC/PKCS5Padding encryption of strings to Base64 text and back, keyed by a passphrase.
 * encrypt and decrypt both call initCiphers first, which derives the key: SHA-256 of the
 * passphrase, hex-encoded, with the first 32 hex characters used as 32 ASCII bytes, an AES-256
 * key. In static mode the IV is the configured 16-character string and derivation runs once; in
 * dynamic mode each call draws a fresh random IV, which encrypt puts in front of the ciphertext
 * and decrypt reads back. Every failure is rethrown as a PubNubException with CRYPTO_ERROR.
 */
package com.pubnub.internal.vendor;

import android.util.Base64;

import com.pubnub.api.PubNubError;
import com.pubnub.api.PubNubException;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
  private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
  private static final String CHARSET = "UTF-8";

  /**
   * Its bytes are the IV in static mode, so it must encode to exactly 16 bytes or cipher init
   * fails.
   */
  String initializationVector = "0123456789012345";

  byte[] keyBytes=null;
  byte[] ivBytes=null;
  /**
   * Set only after a static-mode derivation, so dynamic mode derives again on every call.
   */
  boolean initialized = false;
  private SecureRandom random = new SecureRandom();
  String cipherKey; //AKA passphrase input value

  private final boolean dynamicIv; //If true uses dynamicIv. If false (default) uses static iv.

  public Crypto(String cipherKey) {
    this(cipherKey, false);
  }

  public Crypto(String cipherKey, boolean useDynamicIv) {
    this.cipherKey = cipherKey;
    this.dynamicIv = useDynamicIv;
  }

  /**
   * A null iv keeps the default one.
   */
  public Crypto(String cipherKey, String iv) {
    this(cipherKey, false);
    if (iv != null) {
      this.initializationVector = iv;
    }
  }

  public void initCiphers() throws PubNubException{
    if( !initialized || dynamicIv){
      try {
        // A 32-byte digest becomes 64 hex characters, of which only the first 32 are kept.
        byte[] sha256 = sha256(this.cipherKey.getBytes(CHARSET));
        byte[] key = hexEncode(sha256);
        this.keyBytes = (new String(key, CHARSET).substring(0, 32)).toLowerCase().getBytes(CHARSET);
        if(this.dynamicIv){
          this.ivBytes = new byte[16];
          // Sixteen new random bytes per call; decrypt overwrites them with the IV stored in the
          // message.
          random.nextBytes(this.ivBytes);
        } else {
          this.ivBytes = this.initializationVector.getBytes(CHARSET);
          initialized = true;
        }
      } catch (UnsupportedEncodingException e){
        throw newCryptoError(11, e);
      }
    }
  }

  public String encrypt(String plainText) throws PubNubException {
    // Flag 2 is Base64.NO_WRAP, so the text has no line breaks.
    return this.encrypt(plainText, 2);
  }

  public String decrypt(String cipherText) throws PubNubException {
    return this.decrypt(cipherText, 2);
  }

  public String decrypt(String cipherText, Integer flags) throws PubNubException {
    String decrypted = null;
    try {
      initCiphers();

      byte[] plainData =  null;
      if(dynamicIv) {
        byte[] plainDataWithIv = Base64.decode(cipherText, flags);

        // The first 16 decoded bytes are the IV that encrypt wrote; input shorter than 16 bytes
        // throws here and surfaces as a crypto error with code 0.
        System.arraycopy(plainDataWithIv,0, this.ivBytes,0, 16);

        plainData = new byte[plainDataWithIv.length-16];
        System.arraycopy(plainDataWithIv,16, plainData,0, plainDataWithIv.length-16);
      } else {
        plainData = Base64.decode(cipherText, flags);
      }
      IvParameterSpec ivSpec = new IvParameterSpec(this.ivBytes);
      SecretKeySpec keySpec = new SecretKeySpec(this.keyBytes, "AES");

      Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
      cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
      decrypted = new String(cipher.doFinal(plainData), CHARSET);
    } catch (Exception e) {
      // Any failure, including a padding error from a wrong key, becomes code 0.
      throw newCryptoError(0, e);
    }
    return decrypted;
  }

  public String encrypt(String plainText, Integer flags) throws PubNubException {

    String encrypted = null;
    try {
      initCiphers();

      IvParameterSpec ivSpec = new IvParameterSpec(this.ivBytes);
      SecretKeySpec keySpec = new SecretKeySpec(this.keyBytes, "AES");

      Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
      cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
      if(dynamicIv) {
        byte[] cipherData = cipher.doFinal(plainText.getBytes(CHARSET));
        // Layout is 16 IV bytes then the ciphertext; for example a 5-byte plaintext pads to 16
        // cipher bytes, giving 32 bytes before Base64.
        byte[] IvPlusCipherData = new byte[this.ivBytes.length+cipherData.length];
        System.arraycopy(this.ivBytes,0, IvPlusCipherData,0, this.ivBytes.length);
        System.arraycopy(cipherData,0, IvPlusCipherData,this.ivBytes.length, cipherData.length);

        encrypted = new String(Base64.encode(IvPlusCipherData, flags.intValue()), CHARSET);
      } else {
        encrypted = new String(Base64.encode(cipher.doFinal(plainText.getBytes(CHARSET)), flags.intValue()), CHARSET);
      }
    } catch (Exception e) {
      throw newCryptoError(0,e);
    }
    return encrypted;
  }

  public static PubNubException newCryptoError(int code, Exception e) {
    // The message joins the exception's class name, its message and the code.
    return new PubNubException(e.getClass().getSimpleName() + " " + e.getMessage() + " " + code,
            PubNubError.CRYPTO_ERROR, null, 0, null, null, Collections.emptyList(),
            Collections.emptyList(), e, null, null);
  }

  // Lowercase hex encoding, returned as UTF-8 bytes.
  public static byte[] hexEncode(byte[] bytes) throws PubNubException {
    StringBuffer hexString = new StringBuffer();
    for (byte aByte : bytes) {
      // Adding 0x100 gives every byte three hex digits, and dropping the first keeps the leading
      // zero: 0x0a becomes "10a", then "0a".
      hexString.append(Integer.toString((aByte & 0xff) + 0x100, 16).substring(1));
    }
    try {
      return hexString.toString().getBytes(CHARSET);
    } catch (UnsupportedEncodingException e) {
      throw newCryptoError(12, e);
    }
  }

  public static byte[] sha256(byte[] key) throws PubNubException {
    byte[] hash =  null;
    try {
      MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
      hash = sha256.digest(key);
    } catch (Exception e) {
      throw newCryptoError(0, e);
    }
    return hash;
  }
}
