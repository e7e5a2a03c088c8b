package com.inet.slf4j;

import com.inet.logging.LogManager;
import com.inet.logging.Logger;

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
     * concurrent first calls may create two equivalent wrappers.
     */
    private Map<Logger, org.slf4j.Logger> loggers = Collections.synchronizedMap( new WeakHashMap<>() );

    @Override
    public org.slf4j.Logger getLogger( @Nonnull String name ) {
        Logger crLogger = LogManager.getLogger( name );
        org.slf4j.Logger logger = loggers.get( crLogger );
        if( logger == null ) {
            logger = new InetSLF4JLogger( crLogger );
            loggers.put( crLogger, logger );
        }
        return logger;
    }

}
