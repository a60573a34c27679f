package encryption;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncryptFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** TestFrame relies on a failed read reaching its catch (IOException), which deletes the plain file and asks for another folder. */
    @Test(expected = IOException.class)
    public void missingSourceFailsWithIOException() throws Exception {
        new EncryptFile(new File(tmp.getRoot(), "missing.txt"), tmp.newFile());
    }
}
