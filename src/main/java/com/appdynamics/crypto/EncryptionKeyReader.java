/*
 * Builds a Cryptor2 from a key in properties: first the ad.tools.encryption.key value, otherwise
 * the first line of the file named by ad.tools.encryption.key.file. The key file is deleted after
 * reading unless ad.tools.encryption.key.file.donotdelete is exactly "true". When neither source
 * gives a key, a null key reaches Cryptor2 and its factory uses the default key.
 */
package com.appdynamics.crypto;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EncryptionKeyReader {

    public static final Logger logger = LoggerFactory.getLogger(EncryptionKeyReader.class);

    public Cryptor2 createCrypto(Properties properties){
        String encryptionKey = null;

        String property = properties.getProperty("ad.tools.encryption.key");
        // isEmpty does not trim, so a whitespace-only value counts as present and the key file is
        // not consulted.
        if (!StringUtils.isEmpty(property)){
            encryptionKey = property.trim();
        }else {
            logger.debug("The property [ad.tools.encryption.key] is not found");
        }


        if (encryptionKey == null){
            String keyFile = properties.getProperty("ad.tools.encryption.key.file");
            if (!StringUtils.isEmpty(keyFile)){
                File file = new File(keyFile);
                // A named but missing file is an error, not a fallback to the default key.
                if (!file.exists()){
                    String msg = String.format("The password file doesn't exist at [%s]", file.getAbsolutePath());
                    throw new RuntimeException(msg);
                }
                try {
                    List<String> lines = FileUtils.readLines(file);
                    // Only the first line is used, trimmed; an empty file leaves the key null, yet
                    // the file is still deleted below.
                    if (!lines.isEmpty()){
                        encryptionKey =  lines.get(0).trim();
                    }
                } catch (IOException e) {
                    String msg = String.format("The password file can't be read at [%s]", file.getAbsolutePath());
                    throw new RuntimeException(msg, e);
                }

                String doNotDelete = properties.getProperty("ad.tools.encryption.key.file.donotdelete");
                if (!"true".equals(doNotDelete)){

                    boolean deleted = FileUtils.deleteQuietly(file);
                    logger.info("Deleting the password file at {} and the response is {}", file.getAbsolutePath(), deleted);
                }
            }else {
                logger.debug("The property [ad.tools.encryption.key.file] is not found");
            }
        }

        char[] chars = null;
        if (encryptionKey != null){
            chars = encryptionKey.toCharArray();
        }

        return new Cryptor2(chars);
    }
}
