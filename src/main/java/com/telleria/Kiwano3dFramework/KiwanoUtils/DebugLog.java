/*
 * Static console logger with one shared on/off switch: the IfEnabled methods print a tagged line
 * only while enabled, print and printClass always print, and update adds frame time and, each time
 * the total passes 2.5, dumps the messages and objects lists if enabled, then restarts.
 */
package com.telleria.Kiwano3dFramework.KiwanoUtils;

import com.badlogic.gdx.utils.Array;

public class DebugLog {

    private static boolean enabled = false;

    static Array buffer = new Array(20);
    static Array messages = new Array(20);
    static Array objects = new Array(20);

    static float elapsed = 0;

    public static void update(float deltatime){
        elapsed += deltatime;

        // The limit is 2.5 in deltatime units, and the reset below runs even while disabled, so
        // time never piles up.
        if (elapsed > 1.5f + 1){

            if (enabled){
                for (String msg : (Iterable<String>) messages){
                    System.out.println("-----= " + msg + " =-----");
                }

                for (Object obj : objects){
                    System.out.println("-----= " + obj.toString() + " =-----");
                }
            }

            elapsed = 0;
        }
    }

    public static void logIfEnabled(Object source, String msg){
        logClassIfEnabled(source.getClass(), msg);
    }

    public static void logClassIfEnabled(Class clazz, String msg){
        if (enabled){
            System.out.println("-----= " + clazz.getSimpleName() + ": " + msg + " =-----");
        }
    }

    public static void print(Object source, String msg){
        printClass(source.getClass(), msg);
    }

    public static void printClass(Class clazz, String msg){
        System.out.println("-----= " + clazz.getSimpleName() + ": " + msg + " =-----");
    }

}
