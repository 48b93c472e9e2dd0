/*
 * Command-line entry point: with exactly a key and a password, builds a Cryptor from the key and
 * prints the password encrypted; otherwise prints usage.
 */
import com.appdynamics.crypto.CipherFactory;
import com.appdynamics.crypto.Cryptor;

public class Encryptor {
    public static void main(String[] args) {
        if (args.length == 2){
            Cryptor cryptor = new Cryptor(args[0], new CipherFactory());
            String encryptedPassword = cryptor.encrypt(args[1]);
            System.out.println("The encrypted password is [" + encryptedPassword + "]");
        }else{
            System.out.println("[ERROR] Invalid usage");
            System.out.println("Usage: java -jar crypto-1.0.0.jar key password");
        }
    }

}
