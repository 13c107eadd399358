/*
 * Names the ad placements; CONTENT is the only one declared here.
 */
package com.mivorio.dev677622.app704912;

final class AdClientType {
    enum Placement {
        CONTENT
    }
}
