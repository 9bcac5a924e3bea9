/*
 * Object store on a local path; the base class holds the catalog key and scope, and this subclass
 * adds only the path.
 */
package io.trino.spi.cedrusdata.oxide.store;

public class OxideLocalObjectStore
        extends OxideObjectStore
{
    private final String path;

    public OxideLocalObjectStore(String catalogKey, OxideObjectStoreScope scope, String path)
    {
        super(catalogKey, scope);
        this.path = path;
    }

    public String path()
    {
        return path;
    }
}
