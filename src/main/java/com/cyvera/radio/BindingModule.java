/*
 * Empty abstract class with no members; AppComponent lists it among its modules.
 */
package com.cyvera.radio;

abstract class BindingModule {}
