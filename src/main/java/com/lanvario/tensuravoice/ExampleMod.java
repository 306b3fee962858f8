package com.lanvario.tensuravoice;

public final class ExampleMod  {
    public static final String MOD_ID = "tensuravoice";


    /**
     * Empty bootstrap; ExampleModFabric calls it, so common setup belongs here.
     */
    public static void init() {
    }
}
