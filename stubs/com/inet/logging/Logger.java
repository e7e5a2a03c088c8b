/*
 * Stand-in for the inet logging API, which can't be had here. It hands on to java.util.logging:
 * debug is FINE, info is INFO, warning is WARNING and error is SEVERE.
 */
package com.inet.logging;

import java.util.logging.Level;

/**
 * A logger that writes to the java.util.logging logger of the same name.
 */
public class Logger {

    /**
     * Held here so that java.util.logging, which keeps its loggers weakly, keeps its level settings.
     */
    private final java.util.logging.Logger julLogger;

    Logger( String name ) {
        julLogger = java.util.logging.Logger.getLogger( name );
    }

    public boolean isDebug() {
        return julLogger.isLoggable( Level.FINE );
    }

    public boolean isInfo() {
        return julLogger.isLoggable( Level.INFO );
    }

    public boolean isWarning() {
        return julLogger.isLoggable( Level.WARNING );
    }

    public boolean isError() {
        return julLogger.isLoggable( Level.SEVERE );
    }

    public void debug( String msg, Throwable th ) {
        julLogger.log( Level.FINE, msg, th );
    }

    public void info( String msg, Throwable th ) {
        julLogger.log( Level.INFO, msg, th );
    }

    public void warn( String msg, Throwable th ) {
        julLogger.log( Level.WARNING, msg, th );
    }

    public void error( String msg, Throwable th ) {
        julLogger.log( Level.SEVERE, msg, th );
    }
}
