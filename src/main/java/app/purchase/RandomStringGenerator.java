package app.purchase;

import java.security.SecureRandom;
import java.util.Random;

/**
 * The purchase payload's parts: MainActivity fills buffer with symbols picked by random.
 */
public class RandomStringGenerator {

    /**
     * 62 symbols, so each picked character carries about 5.95 bits.
     */
    public static final char[] symbols = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public final char[] buffer;
    public final Random random = new SecureRandom();

    public RandomStringGenerator(int length) {
        buffer = new char[length];
    }
}
