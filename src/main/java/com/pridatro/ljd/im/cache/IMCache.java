/*
 * Process-wide LRU cache holding up to 1000 entries keyed by strings. Key builds those strings by
 * concatenation, and getInstance lazily creates the single instance under a class lock.
 */
package com.pridatro.ljd.im.cache;

public class IMCache extends LruCache<CharSequence, Object>{

    private static IMCache instance;

    private IMCache(){
        super(1000);
    }

    public static IMCache getInstance(){
        if(instance == null){
            synchronized (IMCache.class){
                if(instance == null){
                    instance = new IMCache();
                }
            }
        }
        return instance;
    }

    @Override
    public Object get(CharSequence key) {
        return super.get(key);
    }

    public static class Key{
        /**
         * build returns a String, so two Keys appended from the same parts give equal map keys.
         */
        private StringBuilder sb = new StringBuilder();

        public static Key news(){
            return new Key();
        }

        public Key append(String value){
            sb.append(value);
            return this;
        }

        public CharSequence build(){
            return sb.toString();
        }
    }
}
