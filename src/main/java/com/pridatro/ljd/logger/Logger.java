/*
 * Declares a named logger with four levels; only error carries a Throwable.
 */
package com.pridatro.ljd.logger;

/**
 * A named logger, as handed out by LoggerFactory.
 */
public interface Logger {
    String getName();

    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    void error(String msg, Throwable t);
}
