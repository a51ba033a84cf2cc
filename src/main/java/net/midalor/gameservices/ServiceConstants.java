/*
 * Final class with no members; it holds no constants as written.
 */
package net.midalor.gameservices;

public final class ServiceConstants {
}
