/*
 * Factory that builds a fresh AndroidLogger on every getLogger call, with no caching by name.
 */
package com.pridatro.ljd.logger;

public class AndroidLoggerFactory implements ILoggerFactory {

    public AndroidLoggerFactory() {
    }

    @Override
    public Logger getLogger(String name) {
        Logger simpleLogger = new AndroidLogger(name);

        return simpleLogger;
    }
}
