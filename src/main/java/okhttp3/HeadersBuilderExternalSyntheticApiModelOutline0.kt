/*
 * Static helpers that create an incomplete CompletableFuture, do nothing, or read a ClassValue's
 * entry for a class.
 */
package okhttp3

import java.util.concurrent.CompletableFuture

object HeadersBuilderExternalSyntheticApiModelOutline0 {
  @JvmStatic
  fun newCompletableFuture(): CompletableFuture<Any> = CompletableFuture()

  @JvmStatic
  fun noOp() {}

  /**
   * ClassValue.get computes the entry on first lookup for a class, then returns the cached one.
   */
  @JvmStatic
  fun getCachedValue(cache: ClassValue<*>, clazz: Class<*>): Any? = cache.get(clazz)
}
