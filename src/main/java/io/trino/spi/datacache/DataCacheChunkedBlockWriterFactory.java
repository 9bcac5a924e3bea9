/*
 * Creates a chunked writer once the number of pages to write is known.
 */
package io.trino.spi.datacache;

import java.io.IOException;

public interface DataCacheChunkedBlockWriterFactory
{
    DataCacheChunkedBlockWriter createWriter(int pageCount)
            throws IOException;
}
