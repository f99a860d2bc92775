/*
 * Checks that a string was signed by the private key matching an embedded RSA public key, using
 * SHA1withRSA over the data's bytes. Empty inputs, a signature that is not valid Base64, an
 * incompatible key and a mismatched signature all return false. A malformed embedded key raises
 * IOException, and a missing standard algorithm becomes a RuntimeException.
 */
package com.tallavia.HeartRatf;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class SignatureVerifier {
    public static boolean verifySignature(String data, String signature)
            throws IOException {
        // This is the Base64 form of an X.509 SubjectPublicKeyInfo RSA key, and it must be
        // replaced as a whole if the signing key changes.
        String BASE64_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnNLjOQRWNLT2ORv7hCkJMwVyBJjnZz0m+/60ob4jO+O+G4wgoY+V9M4E4bKre09WpF/o0RIzEMA3YaV4X1H0/ogPpqnVKDqEujQK3WBTWiTFkFCucje3WuLfOqUD6HqKfoHrJffSju6iF9RV0YyofeddlN9ziauciyux9JrpGcDzsIisgsFpTLDSIBBs+IeDC1Evs6UCDn+dEkdT0Zb4fTW9YPTt9u8auEeKEhnWA9PJSSdv4tFXq8djPm4NItDCnKQXQdERC/y4rz5NkgOcv2QG/+L5d1wimp3HInlFwIcLD6XDVc0xTvL7KpZIkbmZVmJTrz9ioZJng+7g+pvNqQIDAQAB";
        // TextUtils.isEmpty treats null as empty, so a null or empty data or signature returns
        // false before any crypto work starts.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(BASE64_PUBLIC_KEY) ||
                TextUtils.isEmpty(signature)){
            return false;
        }
        PublicKey key;
        try {
            // Flag 0 is Base64.DEFAULT.
            byte[] bytes = Base64.decode(BASE64_PUBLIC_KEY, 0);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            key = keyFactory.generatePublic(new X509EncodedKeySpec(bytes));
        } catch (NoSuchAlgorithmException e) {
            // "RSA" is a standard algorithm.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification: " + e;
            // A key that decodes but is not a valid X.509 RSA key is reported as an IOException
            // the caller must handle, unlike a bad signature, which returns false.
            throw new IOException(msg);
        }
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, 0);
        } catch (IllegalArgumentException e) {
            // A signature that is not valid Base64 makes decode throw, and it is counted as not
            // verified.
            return false;
        }
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // getBytes() uses the platform default charset, UTF-8 on Android, so the signature
            // must cover those exact bytes.
            sig.update(data.getBytes());
            return sig.verify(signatureBytes);
        } catch (NoSuchAlgorithmException e) {
            // "SHA1withRSA" is a standard algorithm.
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            // Assume the key is not compatible with signature algorithm.
        } catch (SignatureException e) {
            // Assume the signature is not correct.
        }
        // Reached only after an InvalidKeyException or a SignatureException.
        return false;
    }
}
