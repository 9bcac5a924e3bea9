/*
 * Immutable pair of the new table handle and the column assignments that complex projection
 * pushdown returns.
 */
package io.trino.spi.connector;

import java.util.List;

public record CedrusDataComplexProjectionApplicationResult<T>(
        T handle,
        List<Assignment> assignments)
{
}
