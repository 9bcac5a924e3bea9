/*
 * Warning codes a connector can raise. Each builds its WarningCode once, from its numeric code and
 * its constant name.
 */
package io.trino.spi.connector;

import io.trino.spi.WarningCode;
import io.trino.spi.WarningCodeSupplier;

public enum CedrusDataStandardWarningCode
        implements WarningCodeSupplier
{
    CEDRUSDATA_LICENSE(2049),
    CEDRUSDATA_MATERIALIZED_VIEW_REWRITE(2050);

    private final WarningCode warningCode;

    CedrusDataStandardWarningCode(int code)
    {
        // name() gives the constant's identifier, so CEDRUSDATA_LICENSE becomes a WarningCode with
        // 2049 and the name "CEDRUSDATA_LICENSE".
        warningCode = new WarningCode(code, name());
    }

    @Override
    public WarningCode toWarningCode()
    {
        return warningCode;
    }
}
