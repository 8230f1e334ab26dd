package app.preferences;

/**
 * This is the interface for a simple store of string values by key.
 */
public interface KeyValueStore {

    /**
     * This is a method that will store the value under the given key.
     *
     * @param key is the key that the value is stored under
     * @param value is the value that we need to store.
     */
    void set(String key, String value);

    /**
     * This is a method that will get the value that is stored under the key.
     *
     * @param key is the key that will help us find the value.
     * @return the stored value.
     */
    String get(String key);
}
