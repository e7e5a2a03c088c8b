/*
 * Stand-in for the inet logging API, which can't be had here. It hands on to java.util.logging.
 */
package com.inet.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives out the inet loggers, one instance per name.
 */
public class LogManager {

    private static final Map<String, Logger> LOGGERS = new ConcurrentHashMap<>();

    /**
     * Get the logger of the given name; the same name always gives the same instance.
     *
     * @param name the logger name, also the name of the java.util.logging logger written to
     * @return the logger
     */
    public static Logger getLogger( String name ) {
        return LOGGERS.computeIfAbsent( name, Logger::new );
    }
}
