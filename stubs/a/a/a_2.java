package a.a;

/**
 * Stand-in for Dagger's Factory: a provider that a module method backs.
 */
public interface a_2 extends c.a.a_2 {
}
