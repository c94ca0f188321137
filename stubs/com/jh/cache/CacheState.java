/* Stand-in for the platform's cache states. */
package com.jh.cache;

public enum CacheState {
    CHANGEED, CLEAR
}
