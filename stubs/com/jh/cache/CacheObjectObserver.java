/* Stand-in for the platform's cache observer. */
package com.jh.cache;

public interface CacheObjectObserver {
    void update(CacheState cacheState);

    void error(String errorMessage);
}
