package app.registry;

import b4.b_2;
import b4.c_2;
import b4.d_2;
import b4.e_2;
import b4.f_2;
import b4.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared mutable state held in public static fields; the lists are plain ArrayLists, so callers
 * must coordinate access across threads.
 */
public class Registry {

    public static e_2 core = new e_2();
    public static List<b_2> requests = new ArrayList<>();
    public static List<g_2> interceptors = new ArrayList<>();
    public static List<b4.a_2> listeners = new ArrayList<>();
    public static List<d_2> callbacks = new ArrayList<>();
    public static f_2 store = new f_2();
    public static c_2 settings = new c_2();

}
