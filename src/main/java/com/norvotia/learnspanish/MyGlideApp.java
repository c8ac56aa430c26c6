package com.norvotia.learnspanish;

/**
 * Empty subclass; everything is inherited from u1.a_2.
 */
public final class MyGlideApp extends u1.a_2 {

}
