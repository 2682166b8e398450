package com.pridatro.ljd.logger;

public final class LoggerFactory {

    /**
     * Return a logger named according to the name parameter, using the
     * {@link ILoggerFactory} from {@link #getILoggerFactory()}.
     *
     * @param name The name of the logger.
     * @return logger
     */
    public static Logger getLogger(String name) {
        ILoggerFactory iLoggerFactory = getILoggerFactory();
        return iLoggerFactory.getLogger(name);
    }

    /**
     * Return a logger named after the class passed as parameter; equivalent to
     * {@link #getLogger(String)} with clazz.getName().
     *
     * @param clazz the returned logger will be named after clazz
     * @return logger
     */
    public static Logger getLogger(Class<?> clazz) {
        // Throws NullPointerException when clazz is null.
        Logger logger = getLogger(clazz.getName());
        return logger;
    }

    /**
     * Creates a fresh AndroidLoggerFactory on each call. There is no binding step, no fallback and
     * no shared instance to configure.
     */
    public static ILoggerFactory getILoggerFactory() {
        ILoggerFactory boundFactory = new AndroidLoggerFactory();
        return boundFactory;
    }
}
