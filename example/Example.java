import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plays the application's part: logs one message through SLF4J.
 * Usage: Example LEVEL TEMPLATE [ARG ...], LEVEL one of trace, debug, info, warn, error.
 */
public class Example {

    public static void main( String[] args ) {
        Logger logger = LoggerFactory.getLogger( Example.class );
        String template = args[1];
        Object[] arguments = Arrays.copyOfRange( args, 2, args.length );
        switch( args[0] ) {
            case "trace":
                logger.trace( template, arguments );
                break;
            case "debug":
                logger.debug( template, arguments );
                break;
            case "info":
                logger.info( template, arguments );
                break;
            case "warn":
                logger.warn( template, arguments );
                break;
            case "error":
                logger.error( template, arguments );
                break;
            default:
                throw new IllegalArgumentException( "unknown level: " + args[0] );
        }
    }
}
