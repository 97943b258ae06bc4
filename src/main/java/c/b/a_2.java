package c.b;

/**
 * Memoizing provider: the wrapped provider runs at most once, and its result is cached in b.
 */
public final class a_2<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {

  /**
   * Sentinel meaning "not yet created"; it lets null be cached as a real value.
   */
  public static final Object c = new Object();

  public volatile javax.inject.Provider<T> a;

  public volatile Object b = c;

  /**
   * Wraps the given provider so that its value is created only once; a provider that is already
   * wrapped is returned unchanged.
   */
  public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> a(P provider) {
    if (provider == null) throw new NullPointerException();

    if (provider instanceof a_2) {
      return provider;
    }
    return new a_2<T>(provider);
  }

  public a_2(javax.inject.Provider<T> provider) {
    this.a = provider;
  }

  @Override
  public T get() {
    // b is volatile and is read once into a local, so the checks and the return use the same
    // value.
    Object[] localInstance = {b};
    if (localInstance[0] == c) {
      // must be double-checked: logic that creates the instance can make recursive calls to this
      // method
      synchronized (this) {
        localInstance[0] = b;
        if (localInstance[0] == c) {
          T val = a.get();
          // Fails if a recursive call already stored a different instance while a.get() ran.
          b = a(b, val);
          localInstance[0] = b;

          // The provider is no longer needed once the instance exists.
          a = null;
        }
      }
    }
    return (T) localInstance[0];
  }

  /**
   * Returns val when previous is still the sentinel or is the same object; otherwise it throws.
   */
  public static Object a(Object previous, Object val) {
    boolean initialized = previous != c;
    if (initialized && previous != val) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + previous
              + " & "
              + val
              + ". This is likely due to a "
              + "circular dependency.");
    }
    return val;
  }
}
