/*
 * Immutable description of an S3 object store connection. It holds an optional endpoint and
 * region, the addressing style, credentials with an optional session token, and an optional KMS
 * key id. It also holds flags for exclusive create and requester-pays, a retry count, optional
 * timeouts in nanoseconds, connection pool limits and a parallelism level. The constructor stores
 * each argument unchanged and every getter returns its field, so no defaulting or validation
 * happens in this class.
 */
package io.trino.spi.cedrusdata.oxide.store;

import java.util.Optional;

public class OxideS3ObjectStore
        extends OxideObjectStore
{
    private final Optional<String> endpoint;
    private final Optional<String> region;
    private final boolean pathStyleAccess;
    /**
     * Credentials are held as plain strings and returned as they were given; anything that logs or
     * prints this object should leave these fields out.
     */
    private final String accessKey;
    private final String secretKey;
    private final Optional<String> token;
    private final Optional<String> kmsKeyId;
    private final boolean exclusiveCreate;
    private final boolean requesterPays;
    private final int maxErrorRetries;
    /**
     * Timeouts are in nanoseconds; an empty Optional means no value was given here.
     */
    private final Optional<Long> connectTimeoutNanos;
    private final Optional<Long> readTimeoutNanos;
    private final int poolMaxConnections;
    private final Optional<Long> poolIdleConnectionTimeoutNanos;
    /**
     * The int counts (retries, pool size, parallelism) are stored unchecked, so zero or negative
     * values pass through as given.
     */
    private final int parallelism;

    public OxideS3ObjectStore(
            String catalogKey,
            OxideObjectStoreScope scope,
            Optional<String> endpoint,
            Optional<String> region,
            boolean pathStyleAccess,
            String accessKey,
            String secretKey,
            Optional<String> token,
            Optional<String> kmsKeyId,
            boolean exclusiveCreate,
            boolean requesterPays,
            int maxErrorRetries,
            Optional<Long> connectTimeoutNanos,
            Optional<Long> readTimeoutNanos,
            int poolMaxConnections,
            Optional<Long> poolIdleConnectionTimeoutNanos,
            int parallelism)
    {
        // Catalog key and scope go to the base class; every other argument is kept in this
        // subclass.
        super(catalogKey, scope);
        this.endpoint = endpoint;
        this.region = region;
        this.pathStyleAccess = pathStyleAccess;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.token = token;
        this.kmsKeyId = kmsKeyId;
        this.exclusiveCreate = exclusiveCreate;
        this.requesterPays = requesterPays;
        this.maxErrorRetries = maxErrorRetries;
        this.connectTimeoutNanos = connectTimeoutNanos;
        this.readTimeoutNanos = readTimeoutNanos;
        this.poolMaxConnections = poolMaxConnections;
        this.poolIdleConnectionTimeoutNanos = poolIdleConnectionTimeoutNanos;
        this.parallelism = parallelism;
    }

    public Optional<String> endpoint()
    {
        return endpoint;
    }

    public Optional<String> region()
    {
        return region;
    }

    public boolean pathStyleAccess()
    {
        return pathStyleAccess;
    }

    public String accessKey()
    {
        return accessKey;
    }

    public String secretKey()
    {
        return secretKey;
    }

    public Optional<String> token()
    {
        return token;
    }

    public Optional<String> kmsKeyId()
    {
        return kmsKeyId;
    }

    public boolean exclusiveCreate()
    {
        return exclusiveCreate;
    }

    public boolean requesterPays()
    {
        return requesterPays;
    }

    public int maxErrorRetries()
    {
        return maxErrorRetries;
    }

    public Optional<Long> connectTimeoutNanos()
    {
        return connectTimeoutNanos;
    }

    public Optional<Long> readTimeoutNanos()
    {
        return readTimeoutNanos;
    }

    public int poolMaxConnections()
    {
        return poolMaxConnections;
    }

    public Optional<Long> poolIdleConnectionTimeoutNanos()
    {
        return poolIdleConnectionTimeoutNanos;
    }

    public int parallelism()
    {
        return parallelism;
    }
}
