/*
 * Declares an interface with no members of its own, so its whole contract is what it inherits from
 * a_2.
 */
package com.cyvera.radio.view;

public interface ArkView extends quametix.studios.android.arkhitekton.view.a_2 {
}
