/*
 * Interface that extends DataSource and declares no members of its own.
 */
package com.mivorio.dev677622.app704912;

public interface ExtendedDataSource extends DataSource {
}
