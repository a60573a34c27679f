package encryption;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Writes the whole source file, AES-encrypted under this class's own key, into the target file.
 */
public class EncryptFile {
    private static final SecretKeySpec KEY = new SecretKeySpec(
            "tfRz8Qm2LwX5pN7c".getBytes(StandardCharsets.US_ASCII), "AES");

    /**
     * A failure to read, write or encrypt reaches the caller as an IOException.
     */
    public EncryptFile(File source, File target) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KEY);
            Files.write(target.toPath(), cipher.doFinal(Files.readAllBytes(source.toPath())));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
