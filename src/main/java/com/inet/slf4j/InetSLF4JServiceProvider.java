package com.inet.slf4j;

import com.inet.annotations.InternalApi;

import org.slf4j.ILoggerFactory;
import org.slf4j.helpers.NOP_FallbackServiceProvider;
import org.slf4j.spi.SLF4JServiceProvider;

/**
 * Bind the common logging api of the inet products to the SLF4j facade.
 *
 */
@InternalApi
public class InetSLF4JServiceProvider extends NOP_FallbackServiceProvider implements SLF4JServiceProvider {

    private final ILoggerFactory loggerFactory = new InetSLF4JLoggerFactory();

    @Override
    public ILoggerFactory getLoggerFactory() {
        return loggerFactory;
    }

    /**
     * Nothing to set up: the factory is created with the provider, so getLoggerFactory works
     * before initialize.
     */
    @Override
    public void initialize() {
    }
}
