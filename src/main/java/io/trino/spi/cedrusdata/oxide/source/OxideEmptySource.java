/*
 * Singleton source that carries no data; the private constructor makes INSTANCE the only object.
 */
package io.trino.spi.cedrusdata.oxide.source;

public class OxideEmptySource
        implements OxideSource
{
    public static final OxideEmptySource INSTANCE = new OxideEmptySource();

    private OxideEmptySource()
    {
    }
}
