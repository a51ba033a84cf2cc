/*
 * Declares a single query, isActive, which each implementer answers with its own yes or no.
 */
package net.midalor.grandpatable.about;

interface ActiveCheck {
	boolean isActive();
}
