/*
 * An interface with no members, so implementers take on no methods by declaring it.
 */
package com.mivorio.dev677622.app704912;

public interface DataSource {
}
