package c.b;

/**
 * Memoizing provider: the wrapped provider runs at most once, and its result is cached in instance.
 */
public final class DoubleCheck<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {

  /**
   * Sentinel meaning "not yet created"; it lets null be cached as a real value.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile javax.inject.Provider<T> provider;

  public volatile Object instance = UNINITIALIZED;

  /**
   * Wraps the given provider so that its value is created only once; a provider that is already
   * wrapped is returned unchanged.
   */
  public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> provider(P provider) {
    // Null is refused at once, so get() never finds a missing provider on first use.
    if (provider == null) throw new NullPointerException();

    // Wrapping a DoubleCheck again would only put a second lock around the same cached value.
    if (provider instanceof DoubleCheck) {
      return provider;
    }
    return new DoubleCheck<T>(provider);
  }

  public DoubleCheck(javax.inject.Provider<T> provider) {
    this.provider = provider;
  }

  @Override
  public T get() {
    // instance is volatile and is read once into a local, so the checks and the return use the same
    // value.
    Object[] localInstance = {instance};
    if (localInstance[0] == UNINITIALIZED) {
      // must be double-checked: logic that creates the instance can make recursive calls to this
      // method
      synchronized (this) {
        localInstance[0] = instance;
        if (localInstance[0] == UNINITIALIZED) {
          // This runs under the lock, so concurrent first calls create one instance. Java locks
          // are reentrant, so a recursive call from the same thread can enter here and store its
          // value first.
          T val = provider.get();
          // Fails if a recursive call already stored a different instance while provider.get() ran.
          instance = reentrantCheck(instance, val);
          localInstance[0] = instance;

          // The provider is no longer needed once the instance exists.
          provider = null;
        }
      }
    }
    // The value came from provider.get(), so it is a T or null, and the unchecked cast holds.
    return (T) localInstance[0];
  }

  /**
   * Returns val when previous is still the sentinel or is the same object; otherwise it throws.
   */
  public static Object reentrantCheck(Object previous, Object val) {
    boolean initialized = previous != UNINITIALIZED;
    // This compares identity, not equals(), so two equal but distinct values still throw.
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
