package com.anthonycr.b;

/**
 * Stand-in for the task type: running it runs a(), then b().
 */
public abstract class c_2 implements Runnable {

    public abstract void a();

    public abstract void b();

    @Override
    public final void run() {
        a();
        b();
    }
}
