/*
 * Abstract base for object store descriptions. It holds a catalog key and a scope, and subclasses
 * must supply both through the single protected constructor. The local and S3 stores extend it and
 * add their own connection details.
 */
package io.trino.spi.cedrusdata.oxide.store;

public abstract class OxideObjectStore
{
    private final String catalogKey;
    private final OxideObjectStoreScope scope;

    protected OxideObjectStore(String catalogKey, OxideObjectStoreScope scope)
    {
        this.catalogKey = catalogKey;
        this.scope = scope;
    }

    public String catalogKey()
    {
        return catalogKey;
    }

    public OxideObjectStoreScope scope()
    {
        return scope;
    }
}
