package c.a;

/**
 * Stand-in for javax.inject's Provider: each call returns an instance.
 */
public interface a_2 {
    Object a();
}
