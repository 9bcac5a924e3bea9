/*
 * Union pushdown result: the merged table handle, its column assignments, and whether to
 * precalculate statistics.
 */
package io.trino.spi.connector;

import java.util.List;

public record CedrusDataUnionApplicationResult<T>(
        T handle,
        List<Assignment> assignments,
        boolean precalculateStatistics)
{
}
