/*
 * Decrypts a whole input stream into a byte buffer using a password-based key. Two Base64 password
 * parts are joined and stretched with a salt through a SecretKeyFactory into a key, which is
 * paired with an IV to put a Cipher in decrypt mode. The input is then read in chunks, and each
 * piece of plaintext is appended to the caller's output stream, ending with doFinal. Within
 * decrypt, the catalog given to the constructor is only null-checked.
 */
package device.info;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import ru.dalvoza.data.catalog.FloatPackingKt;

public final class AesStreamDecryptor implements ActionEvent {

    public static final String defaultValue = ByteStringDecoder.decode(new byte[]{});

    public final FloatPackingKt catalog;

    public AesStreamDecryptor(@NonNull FloatPackingKt catalog) {
        this.catalog = catalog;
    }

    /**
     * Reads the input to its end but closes neither stream, so the caller owns both. A wrong key,
     * a wrong IV or truncated ciphertext shows up at doFinal as BadPaddingException or
     * IllegalBlockSizeException, and by then some plaintext may already be in the output.
     */
    public final void decrypt(@NonNull InputStream inputStream, @NonNull ByteArrayOutputStream byteArrayOutputStream) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        FloatPackingKt catalog = this.catalog;
        // getClass() throws NullPointerException when the catalog field is null, before any key
        // work starts.
        catalog.getClass();
        byte[] firstPartBytes = Base64.decode(KeyParts.encoded.getBytes(), 0);
        String firstPart = new String(firstPartBytes);
        byte[] secondPartBytes = Base64.decode("".getBytes(), 0);
        String secondPart = new String(secondPartBytes);
        byte[] saltBytes = Base64.decode("".getBytes(), 0);
        String salt = new String(saltBytes);
        byte[] ivBytes = Base64.decode("".getBytes(), 0);
        // The IV and the key derived below must match those used for encryption, or doFinal fails
        // or yields wrong bytes. The PBEKeySpec asks for 16 iterations and 256 bits, which is a
        // 32-byte key.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
        // Key derived from the two password parts and the salt
        SecretKeySpec secretKeySpec = new SecretKeySpec(SecretKeyFactory.getInstance(ByteStringDecoder.decode(new byte[]{})).generateSecret(new PBEKeySpec((firstPart + secondPart).toCharArray(), salt.getBytes(), 16, 256)).getEncoded(), ByteStringDecoder.decode(new byte[]{}));
        Cipher cipher = Cipher.getInstance(ByteStringDecoder.decode(new byte[]{}));
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, secretKeySpec, ivParameterSpec);
        // read may fill fewer than 64 bytes, so only the first read bytes are passed to update.
        byte[] buffer = new byte[64];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                break;
            }
            // update returns null when this chunk produced no output yet, for example while a
            // partial block is being held back, hence the null check.
            byte[] decryptedChunk = cipher.update(buffer, 0, read);
            if (decryptedChunk != null) {
                byteArrayOutputStream.write(decryptedChunk);
            }
        }
        // doFinal must run once after the loop: it flushes the last held-back block and checks the
        // padding if the transformation uses any.
        byte[] finalChunk = cipher.doFinal();
        if (finalChunk != null) {
            byteArrayOutputStream.write(finalChunk);
        }
    }
}
