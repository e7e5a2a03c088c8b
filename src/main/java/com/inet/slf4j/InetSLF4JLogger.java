/*
 * Adapts an inet logger to the SLF4J Logger interface, so SLF4J calls end up in the inet logging
 * system. Every public logging overload passes its level, template, arguments and any explicit
 * throwable to one private helper per level. The helper checks the inet logger's level, then
 * builds the text with getMessage and picks the throwable with getThrowable. Markers are accepted
 * but never used. Trace is routed to the inet debug level, and a per-thread flag set during
 * formatting suppresses trace output made while a message is being built.
 */
package com.inet.slf4j;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.Marker;
import org.slf4j.helpers.MessageFormatter;

/**
 * Bind the common logging api of the inet products to the SLF4j api
 *
 */
public class InetSLF4JLogger implements Logger {

    /**
     * Receives every call that passes a level check; all enablement answers come from it too.
     */
    private final com.inet.logging.Logger logger;

    /**
     * Static, so it is shared by all instances, but it is per thread: non-null only while
     * getMessage is formatting on that thread.
     */
    private static final ThreadLocal<Object> isCalling = new ThreadLocal<>();

    /**
     * Create a new Logger reference.
     * 
     * @param logger the underlying inet logger
     */
    InetSLF4JLogger( @Nonnull com.inet.logging.Logger logger ) {
        // Package-private, so instances are made in this package, by InetSLF4JLoggerFactory's
        // getLogger.
        this.logger = logger;
    }

    /**
     * The level is checked first, so a disabled level costs no formatting; the same pattern holds
     * for error, info and warn.
     */
    private void toDebug( Throwable th, String msg, Object... args ) {
        if( !logger.isDebug() ) {
            return;
        }
        logger.debug( getMessage( msg, args ), getThrowable( th, args ) );
    }

    /**
     * Gated by isError, and sent to error with the formatted text and the chosen throwable.
     */
    private void toError( Throwable th, String msg, Object... args ) {
        if( !logger.isError() ) {
            return;
        }
        logger.error( getMessage( msg, args ), getThrowable( th, args ) );
    }

    /**
     * Gated by isInfo; the throwable may be null when neither th nor a trailing argument supplies
     * one.
     */
    private void toInfo( Throwable th, String msg, Object... args ) {
        if( !logger.isInfo() ) {
            return;
        }
        logger.info( getMessage( msg, args ), getThrowable( th, args ) );
    }

    /**
     * Checking the flag first means a trace call made from an argument's toString during
     * formatting on the same thread is dropped; debug, info, warn and error calls made there are
     * not blocked.
     */
    private void toTrace( Throwable th, String msg, Object... args ) {
        // use debug log for trace; skipped while a message is being formatted
        if( isCalling.get() == null && logger.isDebug() ) {
            logger.debug( getMessage( msg, args ), getThrowable( th, args ) );
        }
    }

    /**
     * Gated by isWarning, the inet name for the SLF4J warn level.
     */
    private void toWarn( Throwable th, String msg, Object... args ) {
        if( !logger.isWarning() ) {
            return;
        }
        logger.warn( getMessage( msg, args ), getThrowable( th, args ) );
    }

    /**
     * Substitutes {} placeholders, e.g. "a {} b" with [1] gives "a 1 b". A null template becomes
     * "null". A trailing Throwable is no argument; the callers pass it on as the throwable. With
     * no arguments, or if formatting throws, the template is returned unchanged, placeholders
     * included.
     */
    private static String getMessage( String msg, Object... args ) {
        String message = msg != null ? msg : "null";
        if( args != null && args.length > 0 ) {
            try {
                // Set before arrayFormat because formatting calls toString on the arguments, which
                // may themselves log.
                isCalling.set( Boolean.TRUE );
                message = MessageFormatter.arrayFormat( message, args ).getMessage();
            } catch( Exception e ) {
                // ignore
            } finally {
                // Cleared in finally so the flag is reset even when formatting throws, otherwise
                // all later traces on this thread would be lost.
                isCalling.set( null );
            }
        }
        return message;
    }

    /**
     * The throwable to log: th if given, else a trailing Throwable in args, which getMessage leaves
     * out of the message; else null.
     */
    private static Throwable getThrowable( Throwable th, Object... args ) {
        return th != null ? th : MessageFormatter.getThrowableCandidate( args );
    }

    @Override
    public void debug( String msg ) {
        // No arguments, so the template is logged unchanged, any {} included.
        toDebug( null, msg );
    }

    @Override
    public void debug( String msg, Object arg ) {
        toDebug( null, msg, arg );
    }

    @Override
    public void debug( String msg, Object... args ) {
        // The caller's array becomes the argument list itself. For example, ("x {} {}", [1, ex])
        // logs "x 1 {}" with ex as throwable.
        toDebug( null, msg, args );
    }

    @Override
    public void debug( String msg, Throwable t ) {
        // With no arguments the text stays as given: debug("x {}", ex) logs "x {}" with ex
        // attached.
        toDebug( t, msg );
    }

    @Override
    public void debug( Marker marker, String msg ) {
        // The marker is ignored; this behaves exactly like debug(msg), as do all other marker
        // overloads.
        toDebug( null, msg );
    }

    @Override
    public void debug( String format, Object arg1, Object arg2 ) {
        // Both values form the argument array; debug("a {} b", 1, ex) logs "a 1 b" and attaches
        // ex.
        toDebug( null, format, arg1, arg2 );
    }



    @Override
    public void debug( Marker marker, String msg, Object arg ) {
        toDebug( null, msg, arg );
    }

    @Override
    public void debug( Marker marker, String msg, Object... args ) {
        toDebug( null, msg, args );
    }

    @Override
    public void debug( Marker marker, String msg, Throwable t ) {
        toDebug( t, msg );
    }

    @Override
    public void debug( Marker marker, String format, Object arg1, Object arg2 ) {
        toDebug( null, format, arg1, arg2 );
    }
 
    @Override
    public void error( String msg ) {
        toError( null, msg );
    }

    @Override
    public void error( String format, Object arg ) {
        toError( null, format, arg );
    }

    @Override
    public void error( String msg, Object... args ) {
        toError( null, msg, args );
    }

    @Override
    public void error( String msg, Throwable t ) {
        toError( t, msg );
    }

    @Override
    public void error( Marker marker, String msg ) {
        toError( null, msg );
    }

    @Override
    public void error( String format, Object arg1, Object arg2 ) {
        toError( null, format, arg1, arg2 );
    }



    @Override
    public void error( Marker marker, String msg, Object arg ) {
        toError( null, msg, arg );
    }

    @Override
    public void error( Marker marker, String msg, Object... args ) {
        toError( null, msg, args );
    }

    @Override
    public void error( Marker marker, String msg, Throwable t ) {
        toError( t, msg );
    }

    @Override
    public void error( Marker marker, String format, Object arg1, Object arg2 ) {
        toError( null, format, arg1, arg2 );
    }

    @Override
    public String getName() {
        // Every instance returns this class's name, whatever name was passed to the factory.
        return InetSLF4JLogger.class.getName();
    }

    @Override
    public void info( String msg ) {
        toInfo( null, msg );
    }

    @Override
    public void info( String format, Object arg ) {
        toInfo( null, format, arg );
    }

    @Override
    public void info( String msg, Object... args ) {
        toInfo( null, msg, args );
    }

    @Override
    public void info( String msg, Throwable t ) {
        toInfo( t, msg );
    }

    @Override
    public void info( Marker marker, String msg ) {
        toInfo( null, msg );
    }

    @Override
    public void info( String format, Object arg1, Object arg2 ) {
        toInfo( null, format, arg1, arg2 );
    }



    @Override
    public void info( Marker marker, String msg, Object arg ) {
        toInfo( null, msg, arg );
    }

    @Override
    public void info( Marker marker, String msg, Object... args ) {
        toInfo( null, msg, args );
    }

    @Override
    public void info( Marker marker, String msg, Throwable t ) {
        toInfo( t, msg );
    }

    @Override
    public void info( Marker marker, String format, Object arg1, Object arg2 ) {
        toInfo( null, format, arg1, arg2 );
    }

    @Override
    public boolean isDebugEnabled() {
        // Reads the inet level on each call, so changes to the inet configuration take effect at
        // once.
        return logger.isDebug();
    }

    @Override
    public boolean isDebugEnabled( Marker marker ) {
        return logger.isDebug();
    }

    @Override
    public boolean isErrorEnabled() {
        return logger.isError();
    }

    @Override
    public boolean isErrorEnabled( Marker marker ) {
        return logger.isError();
    }

    @Override
    public boolean isInfoEnabled() {
        return logger.isInfo();
    }

    @Override
    public boolean isInfoEnabled( Marker marker ) {
        return logger.isInfo();
    }

    @Override
    public boolean isTraceEnabled() {
        // Trace has no inet level of its own, so it reports the debug setting, matching toTrace's
        // routing.
        return logger.isDebug();
    }

    @Override
    public boolean isTraceEnabled( Marker marker ) {
        return logger.isDebug();
    }

    @Override
    public boolean isWarnEnabled() {
        return logger.isWarning();
    }

    @Override
    public boolean isWarnEnabled( Marker marker ) {
        return logger.isWarning();
    }

    @Override
    public void trace( String msg ) {
        // Written at debug level when debug is on, unless formatting is in progress on this
        // thread.
        toTrace( null, msg );
    }

    @Override
    public void trace( String format, Object arg ) {
        toTrace( null, format, arg );
    }

    @Override
    public void trace( String msg, Object... args ) {
        toTrace( null, msg, args );
    }

    @Override
    public void trace( String msg, Throwable t ) {
        // The explicit throwable is passed as th, so getThrowable returns it without looking at
        // arguments.
        toTrace( t, msg );
    }

    @Override
    public void trace( Marker marker, String msg ) {
        toTrace( null, msg );
    }

    @Override
    public void trace( String format, Object arg1, Object arg2 ) {
        toTrace( null, format, arg1, arg2 );
    }



    @Override
    public void trace( Marker marker, String msg, Object arg ) {
        toTrace( null, msg, arg );
    }

    @Override
    public void trace( Marker marker, String msg, Object... args ) {
        toTrace( null, msg, args );
    }

    @Override
    public void trace( Marker marker, String msg, Throwable t ) {
        toTrace( t, msg );
    }

    @Override
    public void trace( Marker marker, String format, Object arg1, Object arg2 ) {
        toTrace( null, format, arg1, arg2 );
    }

    @Override
    public void warn( String msg ) {
        // Goes through toWarn, which logs only if the inet logger's warning level is on.
        toWarn( null, msg );
    }

    @Override
    public void warn( String format, Object arg ) {
        toWarn( null, format, arg );
    }

    @Override
    public void warn( String msg, Object... args ) {
        toWarn( null, msg, args );
    }

    @Override
    public void warn( String msg, Throwable t ) {
        toWarn( t, msg );
    }

    @Override
    public void warn( Marker marker, String msg ) {
        toWarn( null, msg );
    }

    @Override
    public void warn( String format, Object arg1, Object arg2 ) {
        toWarn( null, format, arg1, arg2 );
    }


    @Override
    public void warn( Marker marker, String msg, Object arg ) {
        toWarn( null, msg, arg );
    }

    @Override
    public void warn( Marker marker, String msg, Object... args ) {
        toWarn( null, msg, args );
    }

    @Override
    public void warn( Marker marker, String msg, Throwable t ) {
        toWarn( t, msg );
    }

    @Override
    public void warn( Marker marker, String format, Object arg1, Object arg2 ) {
        // Like the other two-argument forms, a trailing Throwable in arg2 is logged as the
        // throwable rather than being placed into the text.
        toWarn( null, format, arg1, arg2 );
    }
}
