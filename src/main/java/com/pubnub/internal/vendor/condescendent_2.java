package com.pubnub.internal.vendor;

import com.pubnub.api.PubNubError;
import com.pubnub.api.PubNubException;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class condescendent_2 {
  private static final String natch = "AES/CBC/PKCS5Padding";
  private static final String pike = "UTF-8";

  String oeillade = "0123456789012345";

  byte[] attest=null;
  byte[] condescendent=null;
  boolean millcake = false;
  private SecureRandom hylomorphic = new SecureRandom();
  String nonpsychotic; //AKA passphrase input value

  private final boolean platitudinize; //If true uses dynamicIv. If false (default) uses static iv.

  public condescendent_2(String cipherKey) {
    this(cipherKey, false);
  }

  public condescendent_2(String cipherKey, boolean useDynamicIv) {
    this.nonpsychotic = cipherKey;
    this.platitudinize = useDynamicIv;
  }

  public condescendent_2(String cipherKey, String iv) {
    this(cipherKey, false);
    if (iv != null) {
      this.oeillade = iv;
    }
  }

  public void millcake() throws PubNubException{
    if( !millcake || platitudinize){
      try {
        byte[] sha256 = pike(this.nonpsychotic.getBytes(pike));
        byte[] key = nonpsychotic(sha256);
        this.attest = (new String(key, pike).substring(0, 32)).toLowerCase().getBytes(pike);
        if(this.platitudinize){
          this.condescendent = new byte[16];
          hylomorphic.nextBytes(this.condescendent);
        } else {
          this.condescendent = this.oeillade.getBytes(pike);
          millcake = true;
        }
      } catch (UnsupportedEncodingException e){
        throw hylomorphic(11, e);
      }
    }
  }

  public String condescendent(String plainText) throws PubNubException {
    return this.oeillade(plainText, 2);
  }

  public String platitudinize(String cipherText) throws PubNubException {
    return this.attest(cipherText, 2);
  }

  public String attest(String cipherText, Integer flags) throws PubNubException {
    String decrypted = null;
    try {
      millcake();

      byte[] plainData =  null;
      if(platitudinize) {
        byte[] plainDataWithIv = attest_2.platitudinize(cipherText, flags);

        System.arraycopy(plainDataWithIv,0, this.condescendent,0, 16);

        plainData = new byte[plainDataWithIv.length-16];
        System.arraycopy(plainDataWithIv,16, plainData,0, plainDataWithIv.length-16);
      } else {
        plainData = attest_2.platitudinize(cipherText, flags);
      }
      IvParameterSpec ivSpec = new IvParameterSpec(this.condescendent);
      SecretKeySpec keySpec = new SecretKeySpec(this.attest, "AES");

      Cipher cipher = Cipher.getInstance(natch);
      cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
      decrypted = new String(cipher.doFinal(plainData), pike);
    } catch (Exception e) {
      throw hylomorphic(0, e);
    }
    return decrypted;
  }

  public String oeillade(String plainText, Integer flags) throws PubNubException {

    String encrypted = null;
    try {
      millcake();

      IvParameterSpec ivSpec = new IvParameterSpec(this.condescendent);
      SecretKeySpec keySpec = new SecretKeySpec(this.attest, "AES");

      Cipher cipher = Cipher.getInstance(natch);
      cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
      if(platitudinize) {
        byte[] cipherData = cipher.doFinal(plainText.getBytes(pike));
        byte[] IvPlusCipherData = new byte[this.condescendent.length+cipherData.length];
        System.arraycopy(this.condescendent,0, IvPlusCipherData,0, this.condescendent.length);
        System.arraycopy(cipherData,0, IvPlusCipherData,this.condescendent.length, cipherData.length);

        encrypted = new String(attest_2.oeillade(IvPlusCipherData, flags.intValue()), pike);
      } else {
        encrypted = new String(attest_2.oeillade(cipher.doFinal(plainText.getBytes(pike)), flags.intValue()), pike);
      }
    } catch (Exception e) {
      throw hylomorphic(0,e);
    }
    return encrypted;
  }

  public static PubNubException hylomorphic(int code, Exception e) {
    return new PubNubException(e.getClass().getSimpleName() + " " + e.getMessage() + " " + code,
            PubNubError.CRYPTO_ERROR, null, 0, null, null, Collections.emptyList(),
            Collections.emptyList(), e, null, null);
  }

  // Lowercase hex encoding, returned as UTF-8 bytes.
  public static byte[] nonpsychotic(byte[] bytes) throws PubNubException {
    StringBuffer hexString = new StringBuffer();
    for (byte aByte : bytes) {
      hexString.append(Integer.toString((aByte & 0xff) + 0x100, 16).substring(1));
    }
    try {
      return hexString.toString().getBytes(pike);
    } catch (UnsupportedEncodingException e) {
      throw hylomorphic(12, e);
    }
  }

  public static byte[] pike(byte[] key) throws PubNubException {
    byte[] hash =  null;
    try {
      MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
      hash = sha256.digest(key);
    } catch (Exception e) {
      throw hylomorphic(0, e);
    }
    return hash;
  }
}
