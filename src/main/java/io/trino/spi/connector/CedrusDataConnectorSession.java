/*
 * Session extension that tells whether the query runs on a single node and uses preferred write
 * partitioning, and lets a caller register completion listeners and futures for when the query
 * finishes.
 */
package io.trino.spi.connector;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public interface CedrusDataConnectorSession
        extends ConnectorSession
{
    boolean isSingleNodeExecution();

    boolean isUsePreferredWritePartitioning();

    void addQueryCompletionListener(Consumer<QueryCompletionInfo> listener);

    void addQueryFinishingFuture(CompletableFuture<Void> future);
}
