/*
 * Hashes the package name with SHA-256 and compares lower-case hex with the key. Each byte becomes
 * two digits and negative bytes are read as unsigned, so -1 gives ff and the string is 64
 * characters long. A null key, or a missing algorithm, gives false.
 */
package com.raldator.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityVerify {

    /**
     * A key belongs to a package when it is the hex SHA-256 digest of the package name.
     */
    public static boolean securityPackageName(String packageName, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(packageName.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equals(key);
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }
}
