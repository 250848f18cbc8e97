/*
 * Holds one process-wide atomic flag, which starts as false.
 */
package app.timezone;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadState
{
    public static final AtomicBoolean loaded = new AtomicBoolean();
}
