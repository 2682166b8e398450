package com.pridatro.ljd.im.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A class that LRU caches items using a {@link LinkedHashMap}.
 *
 * @param <K> The type of the keys used to cache objects.
 * @param <V> The type of the cached objects.
 */
public class LruCache<K, V> implements MemoryCache<K, V>
{
    /**
     * Access order is true, so iteration runs from least to most recently used, and the first
     * entry is always the one trimToSize removes. The 100 is only the initial table capacity, not
     * the size limit.
     */
    private final LinkedHashMap<K, V> cache = new LinkedHashMap<K, V>(100, 0.75f,
            true);
    /**
     * Kept so every multiplier applies to the constructor size and multipliers never compound.
     */
    private final int initialMaxSize;
    private int maxSize;
    private int currentSize = 0;

    /**
     * Constructor for LruCache.
     *
     * @param maxSize The maximum sum of the sizes of the objects in the cache
     *                (by default their number, but that can be changed by overriding
     *                {@link #getSize(Object)}).
     */
    public LruCache(int maxSize)
    {
        this.initialMaxSize = maxSize;
        this.maxSize = maxSize;
    }

    /**
     * Sets a size multiplier that will be applied to the size provided in the constructor to put a
     * limit on the maximum size of the cache.
     *
     * @param multiplier The multiplier to apply.
     */
    @Override
    public void setSizeMultiplier(float multiplier)
    {
        if (multiplier < 0)
        {
            throw new IllegalArgumentException("Multiplier must be >= 0");
        }
        // With a size of 1000, a multiplier of 0.5 gives 500. A multiplier of 0 gives 0, and the
        // following evict empties the cache.
        maxSize = Math.round(initialMaxSize * multiplier);
        evict();
    }

    /**
     * Returns the absolute value of the maximum sum of the sizes of the Objects
     * in the cache.
     *
     * @return The maximum sum of the sizes of the Objects. The value returned is
     * calculated by the given multiplier.
     */
    @Override
    public int getMaxSize()
    {
        return maxSize;
    }

    /**
     * Returns the sum of the sizes of the Objects in the cache.
     *
     * @return The sum of the sizes of the Objects in the cache. By default their number.
     */
    @Override
    public int getCurrentSize()
    {
        return currentSize;
    }

    /**
     * Returns if an object with the given key is in the cache or not. It does not "get" the object.
     *
     * @param key The key.
     * @return True if the cache contains the object with the given key.
     */
    @Override
    public boolean contains(K key)
    {
        // containsKey does not change the access order.
        return cache.containsKey(key);
    }

    /**
     * Returns the object cached with the given key or null if no such object is in the cache. It
     * marks the requested object as the most recently used one.
     *
     * @param key The key.
     * @return The object with the given key.
     */
    @Override
    public V get(K key)
    {
        // Get and move to the most recently used end of the access order
        return cache.get(key);
    }

    /**
     * Adds the Object with the given key to the cache if its size is less than the maximum size.
     * Else it calls the onItemEvicted callback method.
     *
     * @param key  The key.
     * @param item The object to put in the cache.
     * @return The previous value in the cache or null if the object has been put in the cache (and
     * not passed to onItemEvicted callback) or the key was not present.
     */
    @Override
    public V put(K key, V item)
    {
        final int itemSize = getSize(item);
        // Simple way to avoid cluttering the memory cache (and flushing it at the same time)
        if (itemSize >= maxSize)
        {
            // An item whose size is at least maxSize is never stored and goes straight to
            // onItemEvicted. Any entry already under this key stays in place.
            onItemEvicted(key, item);
            return null;
        }

        final V result = cache.put(key, item);
        // A null item is stored but adds nothing to currentSize.
        if (item != null)
        {
            currentSize += getSize(item);
        }
        // When a key is replaced, the old size is taken back out so each key is counted once.
        if (result != null)
        {
            // Remove the old size in case there was already an object with the given key
            currentSize -= getSize(result);
        }
        // Runs after the size update. The new entry is the most recently used, so older entries
        // are removed before it.
        evict();

        return result;
    }

    /**
     * Removes the item with the given key from the cache if the item is present.
     *
     * @param key The key.
     * @return The object with the given key or null if no object was present for the given key.
     */
    @Override
    public V remove(K key)
    {
        final V value = cache.remove(key);
        if (value != null)
        {
            currentSize -= getSize(value);
        }
        return value;
    }

    /**
     * Clear the cache. Call the onItemEvicted method on every element before removing it.
     */
    @Override
    public void clearMemory()
    {
        trimToSize(0);
    }

    /**
     * Removes the oldest used value until the sizes of the cached Objects are less than the given
     * size. Calls the onItemEvicted method on every Object it removes.
     *
     * @param size The maximum sum of the sizes of the Objects that the cache should hold.
     */
    protected void trimToSize(int size)
    {
        Map.Entry<K, V> last;
        // Relies on getSize returning the same value for an item every time it is asked, so
        // currentSize matches the stored entries.
        while (currentSize > size)
        {
            last = cache.entrySet().iterator().next();
            final V toRemove = last.getValue();
            currentSize -= getSize(toRemove);
            final K key = last.getKey();
            cache.remove(key);
            onItemEvicted(key, toRemove);
        }
    }

    /**
     * Calls {@link #trimToSize(int)} with the maximum size of the cache.
     */
    private void evict()
    {
        trimToSize(maxSize);
    }

    /**
     * Returns the size of the item as its number, unless that is changed by overriding this method.
     *
     * @param item The item.
     * @return The size of the item.
     */
    protected int getSize(V item)
    {
        // Returning 1 makes maxSize a maximum entry count.
        return 1;
    }

    /**
     * Callback called whenever an item is evicted from the cache.
     *
     * @param key  The key.
     * @param item The evicted object.
     */
    protected void onItemEvicted(K key, V item)
    {
    }
}
