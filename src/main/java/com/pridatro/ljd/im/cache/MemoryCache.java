package com.pridatro.ljd.im.cache;

/**
 * A Cache Interface.
 *
 * @param <K> The type of the keys used to cache objects.
 * @param <V> The type of the cached objects.
 * Note that the getSize(V item) and onItemEvicted(K key, V item) are protected and you have to
 * override them to get what you want.
 */
public interface MemoryCache<K, V>
{
    /**
     * Sets a size multiplier that will be applied to the size provided in the constructor to put a
     * limit on the maximum size of the cache.
     *
     * @param sizeMultiplier The multiplier to apply, or 0 to disable the cache.
     *
     * @throws IllegalArgumentException If the multiplier is less than 0.
     */
    void setSizeMultiplier(float sizeMultiplier);

    /**
     * Returns the absolute value of the maximum sum of the sizes of the Objects in the cache.
     */
    int getMaxSize();

    /**
     * Returns the sum of the sizes of the Objects in the cache.
     *
     * @return The sum of the sizes of the Objects in the cache.
     */
    int getCurrentSize();

    /**
     * Returns if an object with the given key is in the cache. It does not "get" the object.
     *
     * @param key The key.
     * @return True if the cache contains the object with the given key.
     */
    boolean contains(K key);

    /**
     * Returns the object cached with the given key or null if no such object is in the cache.
     *
     * @param key The key.
     * @return The object with the given key.
     */
    V get(K key);

    /**
     * Adds the Object with the given key to the cache if its size less than the maximum size. Else
     * it calls the onItemEvicted callback method.
     *
     * @param key The key.
     * @param item The object to put in the cache.
     * @return The previous object in the cache or null if the object has been put in the cache (and
     * not passed to onItemEvicted callback) or nothing was present for the given key.
     */
    V put(K key, V item);

    /**
     * Removes the item with the given key from the cache.
     *
     * @param key The key.
     * @return The object with the given key or null if no object was present for the given key.
     */
    V remove(K key);

    /**
     * Clear the cache. Call the onItemEvicted method for each item it removes.
     */
    void clearMemory();
}
