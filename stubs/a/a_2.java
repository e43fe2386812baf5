package a;

/**
 * Stand-in for Dagger's members injector: fills the injected fields of the instance passed in.
 */
public interface a_2 {
    void a(Object instance);
}
