/*
 * Extends Plugin with an optional productivity tool factory; the default returns an empty
 * Optional, so a plugin need not override it.
 */
package io.trino.spi.productivity;

import io.trino.spi.Experimental;
import io.trino.spi.Plugin;

import java.util.Optional;

public interface CedrusDataPlugin
        extends Plugin
{
    @Experimental(eta = "2027-01-01")
    default Optional<ProductivityToolFactory> getProductivityTool()
    {
        return Optional.empty();
    }
}
