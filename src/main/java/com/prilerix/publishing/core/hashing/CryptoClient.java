package com.prilerix.publishing.core.hashing;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class provides functions that encrypt and decrypt Strings using a password.
 */
public class CryptoClient {

    /**
     * This method will encrypt a String using the seed as the password
     * The resulting encrypted bytes will be returned as a String.
     *
     * @param seed - The String to use as a seed. Cannot be null.
     * @param toEncrypt - The plain-text version of the string to encrypt
     * @return the encrypted version of the String as a String object.
     * @throws Exception in case of cryptographic error
     */
    public String encryptToString(String seed, String toEncrypt) throws Exception {

        // ISO-8859-1 maps each cipher byte to one char, so decrypt(String, String) gets the same bytes back
        return new String(encrypt(seed, toEncrypt), "ISO-8859-1");
    }

    /**
     * This method will encrypt a String using the seed as the password
     * The resulting encrypted bytes will be returned.
     *
     * @param seed - The String to use as a seed. Cannot be null.
     * @param toEncrypt - The plain-text version of the string to encrypt
     * @return the encrypted version of the String as a byte array.
     * @throws Exception in case of cryptographic error
     */
    public byte[] encrypt(String seed, String toEncrypt) throws Exception {

        SecretKeySpec skey = generateKey(seed);

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); //hardset cipher type
        cipher.init(Cipher.ENCRYPT_MODE, skey);
        byte[] encryptedBytes = cipher.doFinal(toEncrypt.getBytes("UTF8"));


        return encryptedBytes;
    }

    /**
     * This method will decrypt a String (byte array) using the seed as the password
     * The resulting decrypted String will be returned.
     *
     * @param seed -  The secret to use as the seed for decryption
     * @param encrypted - The already-encrypted version of the String to decrypt
     * @return the decrypted version of the String as a String object.
     * @throws Exception - in case of cryptographic error
     */
    public String decrypt(String seed, String encrypted) throws Exception {
        return decrypt(seed, encrypted.getBytes("ISO-8859-1"));
    }

    /**
     * This method will decrypt a String (byte array) using the seed as the password
     * The resulting decrypted String will be returned.
     *
     * @param seed -  The secret to use as the seed for decryption
     * @param encrypted - The byteArray-encrypted version of the String to decrypt
     * @return the decrypted version of the String as a String object.
     * @throws Exception - in case of cryptographic error
     */
    public String decrypt(String seed, byte[] encrypted) throws Exception {
        SecretKeySpec skey = generateKey(seed);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); //hardset cypher type
        cipher.init(Cipher.DECRYPT_MODE, skey);
        byte[] clearBytes = cipher.doFinal(encrypted);
        return new String(clearBytes, "UTF8");
    }

    /**
     * This method will generate an AES key from the MD5 hash of a passphrase
     *
     * @param passphrase - The passphrase to use as the seed for the hashing algorithm.
     * @return The key.
     * @throws NoSuchAlgorithmException in case of cryptographic error
     */
    public SecretKeySpec generateKey(String passphrase) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(passphrase.getBytes());
        SecretKeySpec key = new SecretKeySpec(digest.digest(), 0, 16, "AES"); //hardset AES
        return key;
    }
}
