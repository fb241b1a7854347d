/*
 * Small working replacement of the maker's form-model library (not available), written from its callers.
 */
package com.calbetra.O;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Deciphers an enciphered import file: AES/CBC/PKCS5Padding, the 16-byte IV first, the key the
 * first 16 bytes of the SHA-256 of the setting "import.file.key".
 */
public class A {

  /**
   * @param in the enciphered stream
   * @return the deciphered stream
   * @throws GeneralSecurityException when the cipher cannot be set up
   */
  public InputStream A(InputStream in) throws GeneralSecurityException {
    byte[] iv;
    try {
      iv = in.readNBytes(16);
    } catch (IOException e) {
      throw new GeneralSecurityException("cannot read the IV", e);
    }
    String password = com.calbetra.core.D.setting("import.file.key", "");
    byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)), 16);
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
    return new CipherInputStream(in, cipher);
  }
}
