/*
 * Named factory that builds a ProductivityTool from a string-to-string configuration map.
 */
package io.trino.spi.productivity;

import io.trino.spi.Experimental;

import java.util.Map;

@Experimental(eta = "2027-01-01")
public interface ProductivityToolFactory
{
    String getName();

    ProductivityTool create(Map<String, String> config);
}
