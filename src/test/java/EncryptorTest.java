/*
 * Tests the command-line entry point by capturing what Encryptor.main prints. run points
 * System.out at a UTF-8 stream that writes into a buffer, and restore puts the original stream
 * back after each test. One test takes the ciphertext from between the brackets of the printed
 * line and checks that Cryptor2 with the same key decrypts it. The other checks the usage message
 * printed for a single argument.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

import com.appdynamics.crypto.Cryptor2;

public class EncryptorTest {

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @After
    public void restore(){
        System.setOut(stdout);
    }

    private String run(String... args) throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Encryptor.main(args);
        // Trimming drops the trailing line separator so the whole output can be compared as one
        // line.
        return out.toString("UTF-8").trim();
    }

    @Test
    public void printsPasswordThatCryptor2DecryptsWithTheSameKey() throws Exception {
        String line = run("my-key", "p@ssw0rd");
        assertTrue(line, line.startsWith("The encrypted password is [") && line.endsWith("]"));
        String encrypted = line.substring("The encrypted password is [".length(), line.length() - 1);
        assertEquals("p@ssw0rd", new Cryptor2("my-key".toCharArray()).decrypt(encrypted));
    }

    @Test
    public void printsUsageForWrongArgumentCount() throws Exception {
        assertEquals("[ERROR] Invalid usage" + System.lineSeparator()
                + "Usage: java -jar crypto-1.0.0.jar key password", run("only-key"));
    }
}
