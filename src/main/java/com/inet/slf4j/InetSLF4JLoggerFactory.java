package com.inet.slf4j;

import com.inet.logging.LogManager;
import com.inet.logging.Logger;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nonnull;

import org.slf4j.ILoggerFactory;

/**
 * ILoggerFactory instance.
 *
 */
public class InetSLF4JLoggerFactory implements ILoggerFactory {

    /**
     * Caches one wrapper per inet logger. get and put are each synchronized but not together, so
     * concurrent first calls may create two equivalent wrappers. The wrapper is held weakly, since
     * it holds its inet logger and would otherwise keep the weak key from being cleared.
     */
    private Map<Logger, WeakReference<org.slf4j.Logger>> loggers = Collections.synchronizedMap( new WeakHashMap<>() );

    @Override
    public org.slf4j.Logger getLogger( @Nonnull String name ) {
        Logger crLogger = LogManager.getLogger( name );
        WeakReference<org.slf4j.Logger> ref = loggers.get( crLogger );
        org.slf4j.Logger logger = ref != null ? ref.get() : null;
        if( logger == null ) {
            logger = new InetSLF4JLogger( crLogger );
            loggers.put( crLogger, new WeakReference<>( logger ) );
        }
        return logger;
    }

}
