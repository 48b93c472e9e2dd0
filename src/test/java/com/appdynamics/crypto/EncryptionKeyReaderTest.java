/*
 * Tests how EncryptionKeyReader turns Properties into a Cryptor2, checking each result by
 * decrypting a value encrypted under "file-key". The key comes from ad.tools.encryption.key, or
 * from the first line of the file named by ad.tools.encryption.key.file, and the spaces around it
 * do not change the key. The file is deleted after reading unless the donotdelete property is
 * "true". With neither property set, the reader must behave like Cryptor2 built with a null key.
 */
package com.appdynamics.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncryptionKeyReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final String encrypted = new Cryptor2("file-key".toCharArray()).encrypt("password".getBytes());

    private Cryptor2 read(String... keysAndValues){
        Properties properties = new Properties();
        // Arguments come as key, value pairs, so an odd count would index past the end of the
        // array.
        for (int i = 0; i < keysAndValues.length; i += 2){
            properties.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new EncryptionKeyReader().createCrypto(properties);
    }

    private File keyFile() throws Exception {
        File file = folder.newFile("key.txt");
        Files.write(file.toPath(), " file-key \nsecond line\n".getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void keyFromProperty(){
        assertEquals("password", read("ad.tools.encryption.key", " file-key ").decrypt(encrypted));
    }

    @Test
    public void keyFromFirstLineOfKeyFileWhichIsDeleted() throws Exception {
        File file = keyFile();
        assertEquals("password", read("ad.tools.encryption.key.file", file.getPath()).decrypt(encrypted));
        assertFalse(file.exists());
    }

    @Test
    public void keyFileKeptWhenDoNotDeleteIsTrue() throws Exception {
        File file = keyFile();
        assertEquals("password", read("ad.tools.encryption.key.file", file.getPath(),
                "ad.tools.encryption.key.file.donotdelete", "true").decrypt(encrypted));
        assertTrue(file.exists());
    }

    @Test
    public void missingOrUnreadableKeyFileThrowsWithItsPathAndIsKept() throws Exception {
        File missing = new File(folder.getRoot(), "missing.txt");
        // A directory cannot be read as a key file, and the test then checks that the failed read
        // left it in place.
        File unreadable = folder.newFolder("key-folder");
        for (File file : new File[]{missing, unreadable}){
            try {
                read("ad.tools.encryption.key.file", file.getPath());
                fail(file.getPath());
            } catch (RuntimeException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(file.getAbsolutePath()));
            }
        }
        assertTrue(unreadable.exists());
    }

    @Test
    public void defaultKeyWithNeitherProperty(){
        String byDefault = new Cryptor2(null).encrypt("password".getBytes());
        assertEquals("password", read().decrypt(byDefault));
    }
}
