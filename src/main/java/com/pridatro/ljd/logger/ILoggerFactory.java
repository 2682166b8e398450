package com.pridatro.ljd.logger;

/**
 * AndroidLoggerFactory implements this, and LoggerFactory uses it for every lookup.
 */
public interface ILoggerFactory {

    /**
     * Return an appropriate {@link Logger} instance by name.
     *
     * @param name the name of the {@link Logger} instance to be returned
     * @return Logger instance
     */
    public Logger getLogger(String name);
}
