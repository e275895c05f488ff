/*
 * Two static slots that start as null until some caller assigns them.
 */
package device.info;

public final class ServiceRegistry {
    public static AesStreamDecryptor decryptor = null;
    public static Dispatcher dispatcher = null;
}
