package provider;

/** Hands out an instance of T each time it is asked (a hand-written dependency provider). */
public interface InstanceProvider<T> {
    T get();
}
