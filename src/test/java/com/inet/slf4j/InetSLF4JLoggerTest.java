/*
 * Checks, through the SLF4J facade alone, which logger factory SLF4J finds, that one logger is
 * given per name, how messages, arguments and throwables are formatted, how the SLF4J levels map
 * onto java.util.logging levels, and that disabled levels skip formatting. Each test first calls
 * capture to attach a collecting handler to the java.util.logging logger of a name. It then logs
 * through the returned SLF4J logger and asserts on the collected records in order. JUnit makes a
 * new instance per test by default, so records and julLoggers start empty in each one.
 */
package com.inet.slf4j;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MarkerFactory;

/**
 * Runs each job as an application does, through org.slf4j.LoggerFactory, and reads what reaches
 * java.util.logging.
 */
public class InetSLF4JLoggerTest {

    /**
     * The records that reach the java.util.logging loggers that {@link #capture} set up.
     */
    private final List<LogRecord> records = new ArrayList<>();

    /**
     * Those loggers, held here so that java.util.logging keeps their levels.
     */
    private final List<java.util.logging.Logger> julLoggers = new ArrayList<>();

    /**
     * Sets the level on the java.util.logging logger, routes its records into records, and returns
     * the SLF4J logger of the same name.
     */
    private Logger capture( String name, Level level ) {
        java.util.logging.Logger jul = java.util.logging.Logger.getLogger( name );
        jul.setLevel( level );
        // Without this, the root logger's handlers would also publish each record.
        jul.setUseParentHandlers( false );
        jul.addHandler( new Handler() {
            @Override
            public void publish( LogRecord record ) {
                records.add( record );
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        } );
        julLoggers.add( jul );
        return LoggerFactory.getLogger( name );
    }

    /**
     * The message is compared as the record holds it, so placeholders must already be filled
     * before the record reaches java.util.logging.
     */
    private void assertRecord( int index, Level level, String message ) {
        assertEquals( level, records.get( index ).getLevel() );
        assertEquals( message, records.get( index ).getMessage() );
    }

    @Test
    public void discovery() {
        assertInstanceOf( InetSLF4JLoggerFactory.class, LoggerFactory.getILoggerFactory() );
    }

    @Test
    public void loggerLookup() {
        Logger first = capture( "lookup.first", Level.INFO );
        Logger second = capture( "lookup.second", Level.INFO );
        // Asking for the same name again gives the identical instance.
        assertSame( first, LoggerFactory.getLogger( "lookup.first" ) );
        assertNotSame( first, second );
        first.info( "one" );
        second.info( "two" );
        assertEquals( "lookup.first", records.get( 0 ).getLoggerName() );
        assertEquals( "one", records.get( 0 ).getMessage() );
        assertEquals( "lookup.second", records.get( 1 ).getLoggerName() );
        assertEquals( "two", records.get( 1 ).getMessage() );
    }

    @Test
    public void messages() {
        Logger logger = capture( "messages", Level.INFO );
        IllegalStateException ex = new IllegalStateException( "boom" );
        logger.info( "a {}", 1 );
        logger.warn( "a {} b {}", 1, 2 );
        logger.error( "a {} b {} c {}", 1, 2, 3 );
        // A lone throwable as the last argument becomes the record's thrown value and fills no
        // placeholder, so the message keeps "{}".
        logger.error( "failed {}", ex );
        logger.info( MarkerFactory.getMarker( "M" ), "marked {}", 4 );
        // A null message arrives as the text "null".
        logger.info( null );
        // Here "x" fills the placeholder and the trailing exception is attached as the thrown
        // value.
        logger.error( "failed for {}", "x", ex );
        assertRecord( 0, Level.INFO, "a 1" );
        assertRecord( 1, Level.WARNING, "a 1 b 2" );
        assertRecord( 2, Level.SEVERE, "a 1 b 2 c 3" );
        assertRecord( 3, Level.SEVERE, "failed {}" );
        assertSame( ex, records.get( 3 ).getThrown() );
        // The last argument 3 is an Integer, so no throwable is attached.
        assertNull( records.get( 2 ).getThrown() );
        assertRecord( 4, Level.INFO, "marked 4" );
        assertRecord( 5, Level.INFO, "null" );
        assertRecord( 6, Level.SEVERE, "failed for x" );
        assertSame( ex, records.get( 6 ).getThrown() );
        assertEquals( 7, records.size() );
    }

    @Test
    public void traceAsDebug() {
        // Trace records arrive at FINE, the same level as debug.
        Logger logger = capture( "trace", Level.FINE );
        Object tracing = new Object() {
            @Override
            public String toString() {
                logger.trace( "inner" );
                return "arg";
            }
        };
        // Formatting this call runs toString, which logs again. The test expects that nested call
        // to leave no record, and "later" shows that logging still works afterwards.
        logger.trace( "outer {}", tracing );
        logger.trace( "later" );
        assertRecord( 0, Level.FINE, "outer arg" );
        assertRecord( 1, Level.FINE, "later" );
        assertEquals( 2, records.size() );
    }

    @Test
    public void levelChecks() {
        Logger logger = capture( "levels", Level.INFO );
        assertFalse( logger.isTraceEnabled() );
        assertFalse( logger.isDebugEnabled() );
        assertTrue( logger.isInfoEnabled() );
        assertTrue( logger.isWarnEnabled() );
        assertTrue( logger.isErrorEnabled() );
        List<String> formatted = new ArrayList<>();
        // Debug is off at INFO, so toString must never be called. The formatted list stays empty.
        logger.debug( "off {}", new Object() {
            @Override
            public String toString() {
                formatted.add( "called" );
                return "arg";
            }
        } );
        assertEquals( 0, records.size() );
        assertEquals( 0, formatted.size() );

        // Lowering the level afterwards is seen by the same SLF4J logger, so the enabled checks
        // read the current level at each call.
        julLoggers.get( 0 ).setLevel( Level.FINE );
        assertTrue( logger.isTraceEnabled() );
        assertTrue( logger.isDebugEnabled() );
    }
}
