/*
 * Supplies one shared instance whose two accessors both return ContextMap.EMPTY, giving a logging
 * context with no entries.
 */
package app.logging;

import org.apache.logging.log4j.spi.g_2;

/**
 * 这是1个空的上下文，可以作为1个Log日志中的基础上下文
 */
public final class EmptyLoggingContext implements g_2
{

    public static final EmptyLoggingContext INSTANCE = new EmptyLoggingContext();

    @Override
    public final ContextMap a()
    {
        return ContextMap.EMPTY;
    }

    @Override
    public final ContextMap getContext()
    {
        return ContextMap.EMPTY;
    }

}
